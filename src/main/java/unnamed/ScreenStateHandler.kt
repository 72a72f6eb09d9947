/*
 * Polls screen and keyguard state on this looper every two seconds and turns changes into
 * app-defined broadcasts. Each message 1002 compares fresh readings with the stored ones,
 * broadcasts on screen-off, screen-on and unlock transitions, then posts itself again; polling
 * starts only once message 1002 is first posted.
 */
package unnamed

import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import com.ss.aa.rf.selfBroadcast.SelfBroadcastReceiver
import java.lang.ref.WeakReference

class ScreenStateHandler(looper: Looper, context: Context) : Handler(looper) {
    /**
     * Held weakly so a pending message does not keep the context alive.
     */
    @JvmField
    val contextRef = WeakReference(context)
    /**
     * Starting true means the first poll sends SCREEN_OFF only if the screen is already off, never
     * SCREEN_ON.
     */
    @JvmField
    var wasScreenOn = true
    /**
     * Starting false means the first poll can never send USER_PRESENT.
     */
    @JvmField
    var wasLocked = false
    override fun handleMessage(msg: Message) {
        val context = contextRef.get()
        if (msg.what == 1002) {
            val pm = context!!.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isScreenOn = pm.isScreenOn
            // 只负责检测并发广播
            if (wasScreenOn && !isScreenOn) {
                val intent = Intent("com.facetype.browser.action.SCREEN_OFF")
                context.sendBroadcast(intent)
            } else if (!wasScreenOn && isScreenOn) {
                val intent = Intent("com.facetype.browser.action.SCREEN_ON")
                context.sendBroadcast(intent)
            }
            wasScreenOn = isScreenOn

            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isLocked = km.inKeyguardRestrictedInputMode()
            // Fires on a locked-then-unlocked pair of polls; the explicit component delivers it
            // only to SelfBroadcastReceiver.
            if (wasLocked && !isLocked) {
                val intent = Intent("com.facetype.browser.action.USER_PRESENT")
                intent.component =
                    ComponentName(context, SelfBroadcastReceiver::class.java)
                context.sendBroadcast(intent)
            }
            wasLocked = isLocked
            // Reposting keeps the loop alive, so changes surface up to two seconds late, and a
            // lock and unlock within one interval is missed.
            sendEmptyMessageDelayed(1002, 2000)
        }
    }
}
