/*
 * Binds weather forecasts to item_forecast rows: a horizontal 24-hour list and a vertical 7-day
 * list. Both adapters share ForecastHolder and a base adapter that sets the layout manager on
 * attach and inflates the rows. The hourly list hides each row's range bar. The daily list draws
 * each day's low and high as progress within a range shared by the whole week, which updateRange
 * sets.
 */
package app.browser.core.AdScopeSupport.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.core.util.weatherIconOf
import com.briteren.R
import com.briteren.weather.data.DailyFcst
import com.briteren.weather.data.HourlyFcst

class ForecastHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.requireViewById(R.id.tv_item_title)
    val icon: ImageView = view.requireViewById(R.id.iv_item_icon)
    val value: TextView = view.requireViewById(R.id.tv_item_value)
    val range: ProgressBar = view.requireViewById(R.id.pb_item_range)
}

/** A forecast list laid out in [orientation], one item_forecast row each. */
abstract class ForecastAdapter(private val context: Context, private val orientation: Int) :
    RecyclerView.Adapter<ForecastHolder>() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Setting the layout manager on attach lets each adapter fix its list's orientation,
        // replacing any manager the RecyclerView had.
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ForecastHolder(LayoutInflater.from(context).inflate(R.layout.item_forecast, parent, false))
}

/** The 24-hour list. */
class Forecast24hAdapter(context: Context) : ForecastAdapter(context, LinearLayoutManager.HORIZONTAL) {
    private val hours = mutableListOf<HourlyFcst>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<HourlyFcst>) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // don't show until the next updateData.
        hours.clear()
        hours.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ForecastHolder, position: Int) {
        val hour = hours[position]
        holder.title.text = hour.hour
        holder.icon.setImageResource(weatherIconOf(hour.code))
        holder.value.text = "${hour.temp}°"
        holder.range.visibility = View.GONE
    }

    override fun getItemCount() = hours.size
}

/** The 7-day list; each day's bar spans the week's range from updateRange. */
class Forecast7dAdapter(context: Context, private val days: List<DailyFcst>) :
    ForecastAdapter(context, LinearLayoutManager.VERTICAL) {
    /**
     * Both are 0 until updateRange runs, so each bar's max starts at 0.
     */
    var rangeMin = 0
    var rangeMax = 0

    @SuppressLint("NotifyDataSetChanged")
    fun updateRange(min: Int, max: Int) {
        rangeMin = min
        rangeMax = max
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ForecastHolder, position: Int) {
        val day = days[position]
        holder.title.text = day.date
        holder.icon.setImageResource(weatherIconOf(day.code_day))
        holder.value.text = "${day.low}～${day.high}°C"
        // Worked example: with a range of 10 to 30 and a day of 15 to 25, max is 20, the secondary
        // bar reaches 25-10=15 and the primary bar reaches 15-10=5. The band between them marks
        // the day's spread.
        holder.range.max = rangeMax - rangeMin
        holder.range.secondaryProgress = day.high.toInt() - rangeMin
        holder.range.progress = day.low.toInt() - rangeMin
    }

    override fun getItemCount() = days.size
}
