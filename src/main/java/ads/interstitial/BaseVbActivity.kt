/*
 * Abstract base activity over a ViewBinding type whose subclasses must supply setupViews, and
 * whose markAccepted sets TaskStatusStore.accepted to true.
 */
package ads.interstitial

import app.config2.ActivityCallbacks
import androidx.viewbinding.ViewBinding

abstract class BaseVbActivity<VB : ViewBinding> : ActivityCallbacks<VB>() {
    abstract fun setupViews()

    fun markAccepted() {
        TaskStatusStore.accepted = true
    }
}
