/*
 * Shows the weather page for one city passed in through newInstance, filling its sections from a
 * WeatherViewModel that belongs to this fragment. initData sends the current-weather, 7-day, 2-day
 * and calendar requests and registers one observer per result stream. Each observer hands its data
 * to a bind method that writes into the view binding, and several of them hide their section when
 * the data is null. The current weather code is also pushed into an activity-scoped
 * ActivityDismisser, both when now-data arrives and again on resume. The three ad containers are
 * filled through showAd whenever they are not visible, at init and on every resume.
 */
package app.browser.core.AdScopeSupport.weather

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.browser.ad.sdk.config.position.AdPosition
import app.browser.ad.sdk.scope.view.listener.AdShowListener
import app.browser.ad.sdk.scope.view.request.AdSlotRequest
import app.browser.core.AdScopeSupport.adapter.Forecast24hAdapter
import app.browser.core.AdScopeSupport.adapter.Forecast7dAdapter
import app.browser.core.AdScopeSupport.viewmodel.ActivityDismisser
import app.browser.core.AdScopeSupport.viewmodel.WeatherViewModel
import app.browser.core.base.fragment.BaseBindingFragment
import app.weather.utils.SpUtils as CacheUtils
import app.browser.core.util.LogUtils
import app.browser.core.util.toast
import app.browser.core.util.weekName
import app.browser.core.util.weekOf
import com.briteren.databinding.FragmentWeatherChildBinding
import com.briteren.weather.data.CalendarBean
import com.briteren.weather.data.CityBean
import com.briteren.weather.data.DailyFcst
import com.briteren.weather.data.ForestBean
import com.briteren.weather.data.GoodArticle
import com.briteren.weather.data.ReqCalendarBean
import com.briteren.weather.data.ReqForestBean
import com.briteren.weather.data.ReqForestData
import com.briteren.weather.data.ReqWeatherBean
import com.briteren.weather.data.SuggestionBean
import com.briteren.weather.data.WeatherHour
import com.briteren.weather.data.WeatherNow
import com.briteren.weather.view.WeatherWarningActivity
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope
import java.util.Calendar

class WeatherChildFragment : BaseBindingFragment<FragmentWeatherChildBinding>() {

    private var logTag = "WeatherChildFragment"
    /**
     * Day of month (1 to 31), set in onStart and 0 before that; observeArticles uses it to pick
     * one article for each calendar day.
     */
    private var day: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(param: CityBean): WeatherChildFragment {
            return WeatherChildFragment().also { fragment ->
                val bundle = Bundle()
                // The key "param_city" must match the one read back in onBindingCreated.
                bundle.putSerializable("param_city", param)
                fragment.arguments = bundle
            }
        }
    }

    /**
     * Set in onBindingCreated from the arguments; if the fragment was not built through
     * newInstance, it stays unset and the first read in initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCity: CityBean
    private lateinit var forecast24hAdapter: Forecast24hAdapter
    private lateinit var mForecastAdapter7d: Forecast7dAdapter

    /**
     * Scoped to this fragment, so each city page keeps its own requests and results.
     */
    private val weatherViewModel: WeatherViewModel by lazy {
        ViewModelProviders.of(this)[WeatherViewModel::class.java]
    }

    /**
     * Scoped to the activity instead, so every WeatherChildFragment in the same activity writes to
     * one shared instance.
     */
    private val weatherCodeModel: ActivityDismisser by lazy {
        ViewModelProviders.of(requireActivity())[ActivityDismisser::class.java]
    }

    private var weatherCode: String? = null

    /**
     * The same list object is handed to Forecast7dAdapter in onBindingCreated, and bindForecast7d
     * refills it in place rather than replacing it.
     */
    private val dailyFcsts: ArrayList<DailyFcst> by lazy { ArrayList<DailyFcst>() }

    // Loads an ad into every ad slot that is not shown yet
    private fun refreshAds(refresh: Boolean) {
        // Visibility is the only check, so a slot whose container is GONE or INVISIBLE is
        // requested again on each call.
        if (viewBinding.flAdv1.visibility != View.VISIBLE) {
            showAd(AdPosition.IN_WEATHER_FLOW_ONE, viewBinding.flAdv1)
        }
        if (viewBinding.flAdv2.visibility != View.VISIBLE) {
            showAd(AdPosition.IN_WEATHER_FLOW_TWO, viewBinding.flAdv2)
        }
        if (viewBinding.flAdv3.visibility != View.VISIBLE) {
            showAd(AdPosition.IN_WEATHER_FLOW_THREE, viewBinding.flAdv3)
        }
    }

    private fun observeNow(now: WeatherNow) {
        bindNow(now)
    }

    private fun observeHourly(hour: WeatherHour?) {
        // A null hourly result hides the whole 24-hour section instead of leaving stale rows.
        hour?.let {
            viewBinding.layoutForecast24h.layout24hour.visibility = View.VISIBLE
            forecast24hAdapter.updateData(it.hourly_fcsts)
        } ?: run {
            viewBinding.layoutForecast24h.layout24hour.visibility = View.GONE
        }
    }

    private fun observeForecast7d(bean: ForestBean) {
        bindForecast7d(bean)
    }

    private fun observeDaily2d(bean: ForestBean) {
        bindDaily2d(bean)
    }

    private fun observeSuggestion(bean: SuggestionBean) {
        bindSuggestion(bean)
    }

    private fun observeCalendar(bean: CalendarBean) {
        bindCalendar(bean)
    }

    private fun observeArticles(list: List<GoodArticle>) {
        LogUtils.log(logTag, "day=  $day")
        // The article index is the day of month minus one: on the 5th, list[4] is shown, and its
        // title is prefixed with a dash.
        viewBinding.layoutArticle.tvTitle.text = "——".plus(list[day - 1].title)
        viewBinding.layoutArticle.tvContent.text = list[day - 1].content
    }

    /**
     * The exception is not inspected, so every error shows the same fixed toast.
     */
    private fun onError(e: Exception) {
        // “请检查当前网络设置”
        "请检查当前网络设置".toast()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(logTag, "  onResume")
        // The weather code model is scoped to the activity and shared by its fragments, so resuming
        // re-saves this fragment's code. It stays null until the first bindNow.
        weatherCode?.let {
            weatherCodeModel.saveCode(it)
        }
        refreshAds(false)
    }

    override fun onStart() {
        super.onStart()
        // Calendar.MONTH is zero-based, so March is 2 and is displayed as 3.
        val instance = Calendar.getInstance()
        day = instance[Calendar.DATE]
        viewBinding.tvDate.text = "${instance[Calendar.MONTH] + 1}月${day}日 ${weekName()}"
    }

    override fun initData() {
        LogUtils.log(logTag, "  initData")
        // The weather request sends the city's area code together with its lonlat.
        weatherViewModel.requestWeather(
            ReqWeatherBean(
                mCity.areaCode,
                mCity.lonlat
            )
        )
        // The 7-day and 2-day requests differ only in the third ReqForestData value and the
        // boolean flag; their results arrive on separate streams, forecastData and forecast2dData.
        weatherViewModel.requestForecast(
            ReqForestBean(
                arrayListOf(ReqForestData(mCity.areaCode, mCity.lonlat, "7")),
                false
            )
        )
        weatherViewModel.requestDaily(
            ReqForestBean(
                arrayListOf(ReqForestData(mCity.areaCode, mCity.lonlat, "2")),
                true
            )
        )
        weatherViewModel.requestCalendar(ReqCalendarBean("1"))

        // The fragment itself, not its view lifecycle, is passed as the owner for every observer.
        weatherViewModel.nowData().observe(this, ::observeNow)
        weatherViewModel.articlesData().observe(this, ::observeArticles)
        weatherViewModel.hourData().observe(this, ::observeHourly)
        weatherViewModel.suggestionData().observe(this, ::observeSuggestion)
        weatherViewModel.forecastData().observe(this, ::observeForecast7d)
        weatherViewModel.forecast2dData().observe(this, ::observeDaily2d)
        weatherViewModel.calendarData().observe(this, ::observeCalendar)
        weatherViewModel.errorData().observe(this, ::onError)

        // The refresh flag is passed here and by onResume, but refreshAds only looks at container
        // visibility.
        refreshAds(true)
    }

    override fun onBindingCreated(view: FragmentWeatherChildBinding) {
        arguments?.let {
            // The cast expects a CityBean under this key; a missing key yields null and the cast
            // throws.
            mCity = it.getSerializable("param_city") as CityBean
        }
        // 这里做初始化
        mForecastAdapter7d = Forecast7dAdapter(requireContext(), dailyFcsts)
        // Both adapters must exist before initData's observers fire, because observeHourly and
        // bindForecast7d call into them directly.
        viewBinding.layoutForecast7d.rvForecast7.adapter = mForecastAdapter7d
        forecast24hAdapter = Forecast24hAdapter(requireContext())
        viewBinding.layoutForecast24h.rvForecastHour.adapter = forecast24hAdapter
    }

    override fun bindListeners() {
        viewBinding.tvWarning.setOnClickListener {
            onWarningClick(it)
        }
    }

    private fun bindNow(now: WeatherNow) {
        // Reads the cached city list on every now-data update, not just on the first one.
        val list = CacheUtils.getList(activity, "city")
        // This expects the cached "city" list to be non-empty. A first entry with no area code is
        // replaced by the location that the located page's own response reports.
        val cityBean = list[0]
        // The first entry is rewritten only when both the cached first city and this page's city
        // lack an area code, and the result is written back under the same "city" key.
        if (cityBean.areaCode.isNullOrEmpty() && mCity.areaCode.isNullOrEmpty()) {
            list.removeAt(0)
            list.add(0, CityBean(now.location.areacode, now.location.name, true))
            CacheUtils.putList(activity, "city", list)
        }

        // Stored here so onResume can save it to the shared model again when this page becomes
        // active.
        weatherCode = now.realtime.code
        weatherCodeModel.saveCode(now.realtime.code)
        viewBinding.tvTemperature.text = now.realtime.temp
        viewBinding.tvUnit.visibility = View.VISIBLE
        viewBinding.tvText.text = now.realtime.text

        viewBinding.ivIcon.setImageResourceName(now.realtime.code)

        // Direction and class are joined with no separator between them.
        viewBinding.layoutGuide.windBrief.text = now.realtime.wind_dir + now.realtime.wind_class
        viewBinding.layoutGuide.humidityBrief.text = now.realtime.rh
        viewBinding.layoutGuide.waterVolumeBrief.text = now.realtime.prec
        viewBinding.layoutGuide.bodyTemBrief.text = now.realtime.feels_like

    }

    private fun bindCalendar(bean: CalendarBean?) {
        bean?.let {
            viewBinding.layoutCalendar.layoutCalendar.visibility = View.VISIBLE
            // Only the first record is shown; an empty records list would throw
            // IndexOutOfBoundsException.
            val perCalendar = it.records[0]

            viewBinding.layoutCalendar.tvLunarCalendar.text = "${perCalendar.lunar}【农历】"
            viewBinding.layoutCalendar.tvLunarYear.text =
                "${perCalendar.ganzhiYear} ${perCalendar.ganzhiMonth} ${perCalendar.ganzhiDay}  |"
            // slice(0..4) keeps the first five characters of the date, while weekOf below receives
            // the full date string.
            viewBinding.layoutCalendar.tvDate.text =
                perCalendar.date.slice(0..4)
            viewBinding.layoutCalendar.tvWeek.text = weekOf(date = perCalendar.date)

            viewBinding.layoutCalendar.tvFitting.text = perCalendar.fitting
            viewBinding.layoutCalendar.tvTaboo.text = perCalendar.taboo
            viewBinding.layoutCalendar.tvSolarTerm.text =
                "${perCalendar.solarTerm}(第${perCalendar.stDays}天)  |  ${perCalendar.nextSt}(还有${perCalendar.nextstDays}天)"
            viewBinding.layoutCalendar.tvPzTaboo.text = "*彭祖百忌：${perCalendar.moreDetail.pzTaboo}"
        } ?: run {
            viewBinding.layoutCalendar.layoutCalendar.visibility = View.GONE
        }
    }

    private fun bindSuggestion(bean: SuggestionBean?) {
        bean?.let {
            viewBinding.layoutGuide.layoutGuide.visibility = View.VISIBLE
            // Only the first index group is read; details whose names match none of the four cases
            // are ignored, and briefs missing from the response leave those views unchanged.
            val indexes = it.indexes[0]
            indexes.details.forEach { detail ->
                when (detail.name) {
                    "穿衣指数" -> {
                        viewBinding.layoutGuide.dressingBrief.text = detail.brief
                    }
                    "晨练指数" -> {
                        viewBinding.layoutGuide.exerciseBrief.text = detail.brief

                    }
                    "紫外线指数" -> {
                        viewBinding.layoutGuide.uvBrief.text = detail.brief
                    }
                    "洗车指数" -> {
                        viewBinding.layoutGuide.carWashBrief.text = detail.brief
                    }
                }
            }
        } ?: run {
            viewBinding.layoutGuide.layoutGuide.visibility = View.GONE
        }
    }

    private fun bindForecast7d(bean: ForestBean?) {

        bean?.let {
            viewBinding.layoutForecast7d.layout7day.visibility = View.VISIBLE
            // The first day's low and high seed the range, so the loop below only has to widen it.
            val daily = it.records[0].daily_fcsts[0]
            // Clear before addAll so that repeated results replace the rows rather than appending
            // to them.
            dailyFcsts.clear()
            dailyFcsts.addAll(it.records[0].daily_fcsts)

            // Example: lows 3, 1, 4 and highs 10, 12, 9 give min 1 and max 12, which the adapter
            // receives as its range.
            var min = daily.low.toInt()
            var max = daily.high.toInt()
            dailyFcsts.forEach { fcst ->
                min = fcst.low.toInt().coerceAtMost(min)
                max = fcst.high.toInt().coerceAtLeast(max)
            }
            mForecastAdapter7d.updateRange(min, max)

        } ?: run {
            viewBinding.layoutForecast7d.layout7day.visibility = View.GONE
        }
    }

    private fun bindDaily2d(bean: ForestBean) {
        // Entry 0 fills the today views, and it also supplies the low and high shown in tvMinMax
        // below.
        val recordDay = bean.records[0].daily_fcsts[0]
        viewBinding.layoutForecast2d.tvTodayStatus.text = recordDay.text_day
        viewBinding.layoutForecast2d.tvTodayMaxAndMin.text =  "${recordDay.low}～${recordDay.high}°C"
        viewBinding.layoutForecast2d.ivTodayStatus.setImageResourceName(recordDay.code_day)

        // Despite its name, recordNight is the second daily entry, and it fills the tomorrow views
        // with its daytime text and code.
        val recordNight = bean.records[0].daily_fcsts[1]
        viewBinding.layoutForecast2d.tvTomorrowStatus.text = recordNight.text_day
        viewBinding.layoutForecast2d.tvTomorrowMaxAndMin.text =
            "${recordNight.low}～${recordNight.high}°C"
        viewBinding.layoutForecast2d.ivTomorrowStatus.setImageResourceName(recordNight.code_day.toString())
        viewBinding.tvMinMax.text = "最低${bean.records[0].daily_fcsts[0].low}°C  最高${bean.records[0].daily_fcsts[0].high}°C"
    }

    private fun onWarningClick(view: View) {
        // The clicked view is unused, and the activity is started with no extras, so it receives
        // no city from this page.
        startActivity(Intent(activity, WeatherWarningActivity::class.java))
    }

    private fun showAd(position: String, pl: ViewGroup) {
        // A new AutoConfigAdViewScope is created for each request, so each slot gets its own
        // instance.
        val adView = AutoConfigAdViewScope()
        val adConfig = AdSlotRequest().apply {
            activity = requireActivity() as AppCompatActivity
            this.position = position
            container = pl
        }
        // The safe call means nothing is shown and no listener fires when scopeOf returns null.
        scopeOf(adView)?.show(adConfig,
            object : AdShowListener {
                // Every callback in this listener only logs, so the loading state and completion
                // do not change the page.
                override fun onComplete() {
                    Log.e("adtest", "onComplete: ")
                }
                override fun hideLoading() {
                    Log.e("adtest", "hideLoading: ")
                }
                override fun showLoading() {
                    Log.e("adtest", "showLoading: ")
                }
                override fun toNextAndFinish() {
                    Log.e("adtest", "toNextAndFinish: ")
                }

            })
    }
}
