/*
 * One shared receiver from getInstance that, once registered on the application context, hears
 * each minute tick and each clock change. Each time, it stores the current time in the "time" MMKV
 * store. Once the minute reaches hourTurnTime, it also stores the current hour. hourTurnTime
 * starts at 0, so until it is set the hour is stored on every tick.
 */
package com.valmelor.android.wifimaster.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mmkv.MMKV
import java.util.Calendar

/**
 * Follows the clock: each minute tick updates the kept time; at the config's hour-turn minute the
 * kept hour turns.
 */
class TimeReceiver : BroadcastReceiver() {
    var hourTurnTime: Int = 0
    var registered = false

    override fun onReceive(context: Context, intent: Intent) {
        postUpdateTime(context)
    }

    fun register(context: Context) {
        // Stops the same instance from being registered twice.
        if (registered) return
        registered = true
        val filter = IntentFilter(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        context.applicationContext.registerReceiver(this, filter)
    }

    fun postUpdateTime(context: Context) {
        val now = Calendar.getInstance()
        val store = MMKV.mmkvWithID("time")
        store.encode(KEY_UPDATE_TIME, now.timeInMillis)
        // With hourTurnTime 30, for example, the stored hour is left alone at 14:29 and becomes 14
        // from 14:30 on.
        if (now[Calendar.MINUTE] >= hourTurnTime) {
            store.encode(KEY_HOUR, now[Calendar.HOUR_OF_DAY])
        }
    }

    companion object {
        const val KEY_UPDATE_TIME = "update_time"
        const val KEY_HOUR = "hour"
        private val instance = TimeReceiver()

        fun getInstance(): TimeReceiver = instance
    }
}
