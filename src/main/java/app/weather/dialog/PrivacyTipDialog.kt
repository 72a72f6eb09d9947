package app.weather.dialog

import com.agreement.dialog.AdShowStrategy

/**
 * The privacy tip shown before locating; [onAnswer] gets whether the user agreed.
 */
class PrivacyTipDialog(onAnswer: (Boolean) -> Unit) : AdShowStrategy() {
    init {
        initViews(object : Callback() {
            override fun onResult(agreed: Boolean) = onAnswer(agreed)
        })
    }
}
