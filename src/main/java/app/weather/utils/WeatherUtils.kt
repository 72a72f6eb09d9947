/*
 * Small helpers for the weather screens: a dp-to-pixel conversion using the system density,
 * logging, a saved city list kept as Gson JSON in the app's settings file, a drawable lookup by
 * weather code, and a headless fragment that asks for runtime permissions. PermissionUtils.request
 * either answers at once when every permission is already held, or adds a new PermissionUtils to
 * the caller's child fragment manager. That fragment asks in onCreate, removes itself when the
 * result arrives, and then reports to the callback.
 */
package app.weather.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.common.util.prefs.SettingsPrefs
import com.briteren.R
import com.briteren.weather.data.CityBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DisplayUtils {
    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

object LogUtils {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** The saved city list and the weather pages' kept values, in the app's settings. */
object SpUtils {
    /**
     * Values come from the SettingsPrefs file. A key with nothing stored returns a new empty
     * mutable list rather than null.
     */
    fun getList(context: Context?, key: String): MutableList<CityBean> {
        val json = SettingsPrefs.getInstance().prefs().getString(key, null) ?: return mutableListOf()
        // The anonymous TypeToken carries the full MutableList<CityBean> type, so Gson builds
        // CityBean elements instead of generic maps.
        return Gson().fromJson(json, object : TypeToken<MutableList<CityBean>>() {}.type)
    }

    fun putList(context: Context?, key: String, list: List<CityBean>) {
        // Replaces the whole stored list with the JSON of the given list; there is no merge with
        // the old value.
        SettingsPrefs.getInstance().prefs().edit().putString(key, Gson().toJson(list)).apply()
    }

    fun putInt(context: Context?, key: String, value: Int) {
        // Writes into the same settings file as the city list, so int keys share that file's key
        // space.
        SettingsPrefs.getInstance().prefs().edit().putInt(key, value).apply()
    }
}

/** Backgrounds by weather code: 0 clear, 1-2 cloudy, 3-12 rain, 13-17 snow. */
object WeatherIconUtils {
    /**
     * Maps code ranges to a background. For example, code 5 falls in 3..12 and gives bg_rain;
     * negative codes and codes above 17 fall to bg_default.
     */
    fun getWeatherBg(context: Context, code: Int): Int = when (code) {
        0 -> R.drawable.bg_sunny
        in 1..2 -> R.drawable.bg_cloudy
        in 3..12 -> R.drawable.bg_rain
        in 13..17 -> R.drawable.bg_snow
        else -> R.drawable.bg_default
    }

    fun getDefaultBg(): Int = R.drawable.bg_default
}

/**
 * Asks for permissions on a fragment's behalf, telling the user why first; the answer comes to the
 * callback.
 */
class PermissionUtils : Fragment() {
    /**
     * Held only in memory, not in the arguments bundle. The callback?. calls below do nothing when
     * it is null.
     */
    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission list comes from the arguments that request() sets; a fragment with no
        // arguments makes requireArguments throw.
        val permissions = requireArguments().getStringArray(KEY_PERMISSIONS)!!
        // Fragment.requestPermissions routes the result to this fragment's own
        // onRequestPermissionsResult under REQUEST_CODE.
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results carrying any other request code are ignored and the fragment stays attached.
        if (requestCode != REQUEST_CODE) return
        // Removes itself before reporting, so a finished request leaves no fragment behind.
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied, as does any single refused permission.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback?.onGranted()
        } else {
            callback?.onDenied()
        }
    }

    companion object {
        /**
         * Tag under which the requester is added to the calling fragment's child fragment manager.
         */
        const val TAG = "permission_request"
        private const val KEY_PERMISSIONS = "permissions"
        /**
         * Request code that lets onRequestPermissionsResult pick out this fragment's own result.
         */
        private const val REQUEST_CODE = 1001

        interface Callback {
            fun onGranted()
            fun onDenied()
        }

        fun request(fragment: Fragment, permissions: MutableList<String>, reason: String, callback: Callback) {
            val context = fragment.requireContext()
            // An empty list passes all() and is granted at once, with no request made.
            if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
                callback.onGranted()
                return
            }
            // Shows the reason as a short toast just before the system permission dialog appears.
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show()
            val requester = PermissionUtils()
            requester.callback = callback
            requester.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, permissions.toTypedArray()) }
            // Added with no view; the transaction runs the requester's onCreate, which issues the
            // request.
            fragment.childFragmentManager.beginTransaction().add(requester, TAG).commitAllowingStateLoss()
        }
    }
}
