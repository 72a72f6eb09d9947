/*
 * Runs a runnable on the main thread after a delay, using one handler bound to the main looper for
 * every call.
 */
package app.common.ext.utils

import android.os.Handler
import android.os.Looper

object HandlerUtils {
    private val main = Handler(Looper.getMainLooper())

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        main.postDelayed(runnable, delayMillis)
    }
}
