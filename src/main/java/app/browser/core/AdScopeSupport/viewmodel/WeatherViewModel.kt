/*
 * Sends weather, forecast and calendar requests as JSON to the weather service and publishes each
 * answer on its own LiveData. Every failure goes to one error stream. Each request method goes
 * through post, which builds the URL from baseUrl, serializes the request with Gson, enqueues the
 * call on a shared OkHttp client and parses the answer into the requested class. Values are set
 * with postValue, so observers get them on the main thread.
 */
package app.browser.core.AdScopeSupport.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.browser.core.AppConfig
import app.common.util.prefs.SettingsPrefs
import com.briteren.weather.data.CalendarBean
import com.briteren.weather.data.ForestBean
import com.briteren.weather.data.GoodArticle
import com.briteren.weather.data.ReqCalendarBean
import com.briteren.weather.data.ReqForestBean
import com.briteren.weather.data.ReqWeatherBean
import com.briteren.weather.data.SuggestionBean
import com.briteren.weather.data.WeatherHour
import com.briteren.weather.data.WeatherNow
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * A city page's weather requests to the weather service, and their answers.
 */
class WeatherViewModel : ViewModel() {
    /** What the weather service answers for a city's current weather. */
    class WeatherAll(
        val now: WeatherNow?, val hourly: WeatherHour?, val suggestion: SuggestionBean?,
        val articles: List<GoodArticle>?
    )

    private val gson = Gson()
    private val now = MutableLiveData<WeatherNow>()
    /**
     * Unlike the other LiveData, this one accepts null, because requestWeather posts the hourly
     * part even when the answer lacks it.
     */
    private val hour = MutableLiveData<WeatherHour?>()
    private val suggestion = MutableLiveData<SuggestionBean>()
    private val articles = MutableLiveData<List<GoodArticle>>()
    private val forecast = MutableLiveData<ForestBean>()
    private val forecast2d = MutableLiveData<ForestBean>()
    private val calendar = MutableLiveData<CalendarBean>()
    private val error = MutableLiveData<Exception>()

    fun nowData(): LiveData<WeatherNow> = now
    fun hourData(): LiveData<WeatherHour?> = hour
    fun suggestionData(): LiveData<SuggestionBean> = suggestion
    fun articlesData(): LiveData<List<GoodArticle>> = articles
    fun forecastData(): LiveData<ForestBean> = forecast
    fun forecast2dData(): LiveData<ForestBean> = forecast2d
    fun calendarData(): LiveData<CalendarBean> = calendar
    fun errorData(): LiveData<Exception> = error

    /**
     * Only the parts present in the answer are posted, so a missing now, suggestion or articles
     * leaves the previous value in place. Hourly is posted even when it is null.
     */
    fun requestWeather(req: ReqWeatherBean) = post("weather/now", req, WeatherAll::class.java) {
        it.now?.let(now::postValue)
        hour.postValue(it.hourly)
        it.suggestion?.let(suggestion::postValue)
        it.articles?.let(articles::postValue)
    }

    fun requestForecast(req: ReqForestBean) = post("weather/forecast", req, ForestBean::class.java, forecast::postValue)

    /**
     * This uses the same path as requestForecast; the only difference is which LiveData receives
     * the answer.
     */
    fun requestDaily(req: ReqForestBean) = post("weather/forecast", req, ForestBean::class.java, forecast2d::postValue)

    fun requestCalendar(req: ReqCalendarBean) = post("calendar", req, CalendarBean::class.java, calendar::postValue)

    private fun <T> post(path: String, body: Any, type: Class<T>, onAnswer: (T) -> Unit) {
        val request = Request.Builder().url("${baseUrl()}/$path")
            .post(gson.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = error.postValue(e)

            override fun onResponse(call: Call, response: Response) {
                try {
                    val text = response.body!!.string()
                    // A non-2xx status becomes an exception such as "HTTP 404: <body>", so it
                    // reaches the error stream the same way a parse failure does.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $text")
                    onAnswer(gson.fromJson(text, type))
                } catch (e: Exception) {
                    error.postValue(e)
                }
            }
        })
    }

    companion object {
        /** The setting that points the weather requests at another service. */
        const val KEY_BASE_URL = "weather_base_url"
        /**
         * One client is shared by every instance, so its connection pool outlives any single view
         * model.
         */
        private val client = OkHttpClient()

        /**
         * A saved weather_base_url setting takes precedence over AppConfig.apiBaseUrl. The value
         * is read again on each request, so a change applies to the next call.
         */
        fun baseUrl(): String = SettingsPrefs.getInstance().prefs().getString(KEY_BASE_URL, null) ?: AppConfig.apiBaseUrl
    }
}
