package app.config2

import android.app.Application
import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * A dialog (a BaseDialogFragment) that also carries other names of the framework's bases, which callers
 * import as ActivityCallbacks.X: each is its base under that name.
 */
abstract class ActivityCallbacks<VB : ViewBinding> : BaseDialogFragment<VB>() {
    abstract class BaseDialog<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
    abstract class BaseDialogFragment<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
    abstract class BindingDialog<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
    abstract class BindingDialogFragment<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
    abstract class BaseBindingDialog<VB : ViewBinding> : app.config2.BaseDialogFragment<VB>()
    abstract class BindingListAdapter<E, VB : ViewBinding>(context: Context) : app.config2.BindingListAdapter<E, VB>(context)
    open class Base(application: Application) : ResourceViewModel(application)
    open class BaseViewModel(application: Application) : ResourceViewModel(application)
    open class AppViewModel(application: Application) : ResourceViewModel(application)
    interface ActivityCallback : app.config2.ActivityCallback
    object ActivityTracker {
        fun getInstance() = app.config2.ActivityTracker.getInstance()
        @get:JvmName("instanceValue") val instance get() = getInstance()
        fun getLazyInstance() = getInstance()
    }
    // The novice reward (count, in hundredths) and the rate it is shown over (limit), as the ad dialog reads them
    object ConfigStore {
        fun getEffectiveLimits() = ConfigCache.getEffectiveLimits().let { Limits(it.noviceRewardShow, it.tokenRate) }
        class Limits(val count: Int, val limit: Int)
        // (subclasses that import app.config2.ConfigStore reach this nested one: the same reading as there)
        val effectiveLimits get() = app.config2.ConfigStore.effectiveLimits
    }

    // The same config as the novice reward dialog's count reads it: its step is the rate the reward is shown over
    companion object {
        val instance get() = this
        // the activity in front, as ActivityTracker holds it
        val currentActivity get() = app.config2.ActivityTracker.getInstance().currentActivity
        fun getEffectiveLimits() = ConfigCache.getEffectiveLimits().let { Steps(it.tokenRate) }
        // ... and as the promo dialog reads it: the novice reward over the rate it is shown over
        val effectiveLimits get() = ConfigCache.getEffectiveLimits().let { Rate(it.noviceRewardShow, it.tokenRate) }
    }
    class Steps(val stepSize: Int)
    class Rate(val virtualCoins: Int, val usdAmount: Int)
    fun interface ValueConsumer<T> : app.config2.ValueConsumer<T>
}
