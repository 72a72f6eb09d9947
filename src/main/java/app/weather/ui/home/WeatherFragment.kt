/*
 * Shows a swipeable pager with one weather page per city and keeps the pages, the dot row and the
 * header in step with a city list cached under "city". onResume reloads that cache and rebuilds
 * the pager through readCityCache and refreshPager. A one-shot AMap location fix puts the located
 * district at the head of the list through locate and saveCities, which rebuild the pager again.
 * Location only starts after the privacy tip is accepted and permission is granted, and both flags
 * are held in SPreference delegates. Background codes come from an activity-scoped view model and
 * cross-fade the old image into the new one.
 */
package app.weather.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.location.LocationManager
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.common.ext.utils.HandlerUtils
import com.valmelor.android.common.SPreference
import app.weather.base.fragment.ViewBindingFragment
import app.weather.dialog.PrivacyTipDialog
import app.browser.core.AdScopeSupport.weather.WeatherChildFragment
import app.weather.ui.adapter.CityPagerAdapter
import app.browser.core.AdScopeSupport.viewmodel.ActivityDismisser
import app.weather.utils.DisplayUtils
import app.weather.utils.LogUtils
import app.weather.utils.PermissionUtils
import app.weather.utils.SpUtils
import app.weather.utils.WeatherIconUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.briteren.R
import com.briteren.base.view.WeatherApplication
import com.briteren.databinding.FragmentWeatherBinding
import com.briteren.easybrowser.Ui.WebSettingActivity as SettingActivity
import com.briteren.weather.data.CityBean
import com.briteren.weather.view.AddCityActivity

class WeatherFragment : ViewBindingFragment<FragmentWeatherBinding>() {
    /**
     * Set by the privacy tip dialog; location requests and the add-city screen both wait on it.
     */
    private var isPrivacy by SPreference(
        "isPrivacy",
        false
    )
    /**
     * Starts true and becomes false once permission is denied, which stops the delayed automatic
     * request in onInitView.
     */
    private var isPermission by SPreference(
        "reqPermission",
        true
    )
    /**
     * When set, the next refreshPager jumps to the last page and clears the flag, so the jump
     * happens only once.
     */
    private var saveCurrentItem by SPreference(
        "saveCurrentItem",
        false
    )

    /**
     * Cleared when the GPS hint is tapped, so resuming after the permission prompt skips the
     * rebuild; set again when a location fix arrives.
     */
    private var needRefresh: Boolean = true

    /**
     * Scoped to the activity, so other fragments of that activity share this instance; its
     * liveData drives the background.
     */
    private val weatherViewModel by lazy{
        ViewModelProviders.of(requireActivity()).get(ActivityDismisser::class.java)
    }

    /**
     * One child fragment per entry of cityBeans, in the same order; refreshPager rebuilds it from
     * scratch.
     */
    private val cityList by lazy {
        mutableListOf<Fragment>()
    }
    private val cityBeans: MutableList<CityBean> = mutableListOf()
    /**
     * Index of the shown page; refreshPager clamps it when the list shrinks.
     */
    private var currentPosition: Int = 0

    /**
     * Last weather code applied to the background; changeBackground ignores a repeat of it.
     */
    private var location = ""

    companion object {
        fun newInstance(): WeatherFragment {
            return WeatherFragment()
        }
    }

    private var TAG = "WeatherFragment"


    /**
     * A grant only starts locating if a GPS or network provider is on; a denial shows the GPS hint
     * instead.
     */
    private val permissionCallback = object : PermissionUtils.Companion.Callback {
        override fun onGranted() {
            if (isGpsEnabled()) {
                startLocation()
            }
        }

        override fun onDenied() {
            binding().tvGps.visibility = View.VISIBLE
            isPermission = false
        }
    }

    /**
     * The user's answer is stored as isPrivacy, and accepting goes straight on to the permission
     * request.
     */
    private fun showTipDialog() {
        PrivacyTipDialog { isOk: Boolean ->
            isPrivacy = isOk
            if (isOk) requestLocationPermission()

        }.show(childFragmentManager, "tip_dialog")

    }

    fun isGpsEnabled(): Boolean {
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isOpenNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isOpenGPS || isOpenNetwork
    }

    /**
     * An absent or empty cache is seeded with one non-local default city and written back, so
     * refreshPager always gets at least one entry.
     */
    private fun readCityCache() {
        val cacheList: MutableList<CityBean>? = SpUtils.getList(activity, "city")
        if (cacheList == null || cacheList.isEmpty()) {
            val city = CityBean("101010100", "北京", false)
            cityBeans.clear()
            cityBeans.add(city)
            SpUtils.putList(activity, "city", cityBeans)
        } else {
            cityBeans.clear()
            cityBeans.addAll(cacheList)
        }
        refreshPager()
    }

    /**
     * The located city's code is "longitude,latitude", e.g. 116.4 and 39.9 give "116.4,39.9". Only
     * the head of the cache is checked: a local head with another district is replaced, a local
     * head with the same district is kept, and a non-local head gets the located city inserted
     * before it, e.g. [Beijing] becomes [district, Beijing]. An empty cache is left unchanged.
     */
    private fun locate(amapLocation: AMapLocation) {
        binding().tvGps.visibility = View.GONE
        val cacheList: MutableList<CityBean>? = SpUtils.getList(activity, "city")
        val locationCityName: String = amapLocation.getDistrict()
        val locationCityCode =
            amapLocation.getLongitude().toString() + "," + amapLocation.getLatitude()
        val cityBean = CityBean("", locationCityName, true, locationCityCode)
        if (cacheList != null && cacheList.isNotEmpty()) {
            val it = cacheList.iterator()
            // only the first cached city is compared with the located one
            if (it.hasNext()) {
                val next = it.next()
                if (next.isLocal) {
                    if (!amapLocation.getDistrict().equals(next.cityName)) {
                        it.remove()
                        cacheList.add(0, cityBean)
                        saveCities(cacheList)
                    }
                } else {
                    cacheList.add(0, cityBean)
                    saveCities(cacheList)
                }
            }
    }
}

/**
 * The code is parsed with toInt, so it must be numeric; the old drawable fades into the new one
 * over 100 ms.
 */
private fun changeBackground(code: String) {
    if (code == location) return
    location = code
    val resourceId =
        WeatherIconUtils.getWeatherBg(requireActivity(), code.toInt())
    val oldDrawable = binding().ivBg.drawable
    val currentDrawable = resources.getDrawable(resourceId)
    val transitionDrawable = TransitionDrawable(
        arrayOf(
            oldDrawable,
            currentDrawable
        )
    )
    binding().ivBg.setImageDrawable(transitionDrawable)
    transitionDrawable.isCrossFadeEnabled = true
    transitionDrawable.startTransition(100)
}

/**
 * Copies the list, persists it, then reloads it from storage through readCityCache, which rebuilds
 * the pager.
 */
private fun saveCities(cityBeans: MutableList<CityBean>) {
    this.cityBeans.clear()
    this.cityBeans.addAll(cityBeans)
    SpUtils.putList(activity, "city", this.cityBeans)
    readCityCache()
}

private fun refreshPager() {
    // Clamps to the last index, e.g. three cities with position 4 gives 2.
    if (currentPosition > cityBeans.size - 1) currentPosition = cityBeans.size - 1
    binding().ivLoc.visibility = if (cityBeans[currentPosition].isLocal) View.VISIBLE else View.GONE
    binding().tvLocation.text = cityBeans[currentPosition].cityName
    binding().llRound.removeAllViews()
    val size = DisplayUtils.dp2px(4f)
    val params = LinearLayout.LayoutParams(size, size)
    params.rightMargin = 10
    params.leftMargin = 10
    params.gravity = Gravity.CENTER_HORIZONTAL
    // One disabled dot per city; the current one is enabled below, and the row is hidden when
    // there is only one city.
    for (i in cityBeans.indices) {
        val radio = View(appContext)
        radio.setBackgroundResource(R.drawable.background)
        radio.isEnabled = false
        binding().llRound.addView(radio, params)
    }
    binding().llRound.getChildAt(currentPosition).isEnabled = true
    binding().llRound.visibility = if (cityBeans.size > 1) View.VISIBLE else View.GONE

    // The adapter is replaced on every rebuild, so every page is created anew.
    cityList.clear()
    for (bean in cityBeans) {
        val fragment =
            WeatherChildFragment.newInstance(bean)
        cityList.add(fragment)
    }
    binding().viewPager.adapter = CityPagerAdapter(childFragmentManager, cityList)
    // The ViewPager does not restore its own saved position; currentPosition or saveCurrentItem
    // decides the page instead.
    binding().viewPager.setSaveEnabled(false)
    // Keeps up to five pages on each side of the current one alive.
    binding().viewPager.setOffscreenPageLimit(5)

    if (saveCurrentItem) {
        saveCurrentItem = false
        binding().viewPager.currentItem = cityList.size - 1
    } else {
        binding().viewPager.currentItem = currentPosition
    }
}

private fun requestLocationPermission() {
    PermissionUtils.request(
        this,
        mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        "天气信息：获取您的位置权限，需要征得您的同意。",
        permissionCallback
    )
}

override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A result for request code 1000 triggers the permission request again.
    if (requestCode == 1000) {
        requestLocationPermission()
    }
}

override fun onResume() {
    super.onResume()
    LogUtils.d(TAG, "  onResume")
    // Rebuilds the pager from the cache unless a GPS hint tap cleared needRefresh.
    if (needRefresh) readCityCache()
}

override fun onInitView(view: FragmentWeatherBinding) {
    LogUtils.d(TAG, "  initView")
    // Saves the position under "fragment_position" and moves the enabled dot. The old dot is
    // disabled before currentPosition is overwritten, since that index is still needed.
    binding().viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            SpUtils.putInt(activity, "fragment_position", position)
            binding().ivLoc.visibility = if (cityBeans[position].isLocal) View.VISIBLE else View.GONE
            binding().tvLocation.text = cityBeans[position].cityName
            binding().llRound.getChildAt(currentPosition).isEnabled = false
            binding().llRound.getChildAt(position).isEnabled = true
            currentPosition = position
        }
    })
    binding().ivBg.setImageResource(WeatherIconUtils.getDefaultBg())
    // The observer follows this fragment's lifecycle, so codes only arrive while it is active.
    weatherViewModel.liveData().observe(this) { code: String ->
        changeBackground(code)
    }
    // The automatic request runs after 3000 ms, and only if privacy was accepted and permission
    // was not denied before.
    if (isPrivacy && isPermission) {
        HandlerUtils.postDelayed(Runnable { requestLocationPermission() }, 3000)
    }

}

override fun initListener() {
    binding().ivSetting.setOnClickListener {
        startActivity(Intent(activity, SettingActivity::class.java))
    }
    // Without accepted privacy the tip dialog comes first; with it, permission is requested
    // directly.
    binding().tvGps.setOnClickListener {
        needRefresh = false
        if (isPrivacy) {
            requestLocationPermission()
        } else {
            showTipDialog()
        }
    }
    // Opening the add-city screen also requires the privacy tip to be accepted.
    binding().ivAddCity.setOnClickListener {
        if (isPrivacy) {
            startActivity(Intent(activity, AddCityActivity::class.java))
        } else {
            showTipDialog()
        }
    }
}

/**
 * Marks AMap privacy as shown and agreed before the client is created, then asks for a
 * high-accuracy fix with a 20 s HTTP timeout. The listener destroys the client after its first
 * callback, whether it succeeded or failed, so each call yields at most one fix. Only errorCode 0
 * hides the hint, restores needRefresh and passes the fix to locate.
 */
fun startLocation() {
    AMapLocationClient.updatePrivacyShow(WeatherApplication.instance(), true, true)
    AMapLocationClient.updatePrivacyAgree(WeatherApplication.instance(), true)
    binding().tvGps.visibility = View.VISIBLE
    binding().tvGps.text = "正在获取位置"
    val client = AMapLocationClient(WeatherApplication.instance())
    val option = AMapLocationClientOption().apply {
        setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        setInterval(10000L)
        setHttpTimeOut(20000L)
    }
    client.setLocationListener(AMapLocationListener {
        LogUtils.d(TAG, "location= $it")
        if (it.errorCode == 0){
            binding().tvGps.visibility = View.GONE
            needRefresh = true
            locate(it)
        }
        client.onDestroy()
    })
    client.setLocationOption(option)
    client.startLocation()
}

}
