package app.browser.core.util

import android.util.Log
import android.widget.Toast
import com.briteren.R
import com.valmelor.android.base_api_keep.BaseApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

private val WEEK_NAMES = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

/** The weather service's date format, as in "12-16 2026". */
const val SERVICE_DATE_FORMAT = "MM-dd yyyy"

object LogUtils {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

fun String.toast() {
    Toast.makeText(BaseApplication.getContext(), this, Toast.LENGTH_SHORT).show()
}

fun weekName(): String = WEEK_NAMES[Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1]

/** The week day of a date in the weather service's format. */
fun weekOf(date: String): String {
    val calendar = Calendar.getInstance()
    calendar.time = SimpleDateFormat(SERVICE_DATE_FORMAT, Locale.US).parse(date)!!
    return WEEK_NAMES[calendar[Calendar.DAY_OF_WEEK] - 1]
}

/** The icon of a weather code; a code without an icon gets the default one. */
fun weatherIconOf(code: String): Int = try {
    R.drawable::class.java.getField("ic_weather_$code").getInt(null)
} catch (e: NoSuchFieldException) {
    R.drawable.ic_weather_default
}
