package app.browser.ad.sdk.scope.view.request

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * An ad slot to fill: its activity, its placement key and its container.
 */
class AdSlotRequest {
    var activity: AppCompatActivity? = null
    var position: String? = null
    var container: ViewGroup? = null
}
