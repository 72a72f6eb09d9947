/*
 * Keeps only those of the given packages that are installed on the device and posts them, under
 * the event "app_load", to the ad service's "event/app" path. The response is not used.
 */
package ad.splash.util.view

import android.content.Context
import android.content.pm.PackageManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import sdk.ads.base.net.AdServiceClient
import java.io.IOException

/**
 * Reports to the ad service which of the config's packages are installed.
 */
object AppInstallNotifier {
    fun report(context: Context, packages: List<String>) {
        val installed = packages.filter {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and the filter turns that into false.
                context.packageManager.getPackageInfo(it, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        val params = mapOf<String, Any>("event" to "app_load", "installed" to installed)
        AdServiceClient.getInstance().post(context, "event/app", params, object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            // The response is only closed, to release its connection. Failures are ignored.
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
