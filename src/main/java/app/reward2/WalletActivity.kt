package app.reward2

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.account.WeChatLoginHelper
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCallback
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.norvafen.DialogLauncher
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.core.EventBus
import app.core.ServiceLocator
import app.dialog.AdLoader
import app.events.AdEvent
import app.loading.LoadingCallback
import app.loading.binding.LayoutBinding
import app.logging.AnalyticsLogger
import app.ralvito.AppServices
import app.text2.StringLookup
import app.toast.ToastHelper

class WalletActivity : BaseDialogActivity() {
    /**
     * The binding is inflated through ViewBindingInflater only on first access, so any earlier
     * read of binding triggers the inflation. Later reads return the same instance.
     */
    private val lazyBindLayout by lazy(ViewBindingInflater(this))
    /**
     * LoadingViewModel is taken from this activity's ViewModelStore using its default factory. The
     * extras producer is null, so the activity's default creation extras are always used.
     */
    private val loadingVM by ViewModelLazy(
        LoadingViewModel::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactory(this),
        ViewModelCreationExtras(null, this)
    )
    /**
     * The progress dialog is built on first access from AdCallbackFactory and this activity. Later
     * calls to getProgressDialog return that same dialog.
     */
    private val lazyWithdrawDialog by lazy {
        AdProgressViewCallback.createProgressDialog(AdCallbackFactory, this, 0L)
    }

    /**
     * The getLoadingViewModel, retrieveBinding and getProgressDialog overrides hand the lazily
     * created objects to BaseDialogActivity.
     */
    override fun getLoadingViewModel() = loadingVM

    override fun retrieveBinding() = lazyBindLayout

    override fun getProgressDialog() = lazyWithdrawDialog

    /**
     * When an ad loads, the hint dialog is dismissed before the ad is shown. The ad is then
     * rendered into binding.adContainer with a fresh RewardAdCallback.
     */
    inner class AdShowListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            dismissHintDialog()
            adFlyweight.show(this@WalletActivity, binding.adContainer, RewardAdCallback())
        }

        inner class RewardAdCallback : AdCallback {

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
            }

            override fun onAdFailed(adError: ApiError) {
                AnalyticsLogger.logEvent("", "", ToastHelper.instance)
            }

            /**
             * The steps run in a fixed order. The tracking arguments are validated, the hint
             * dialog is dismissed, a text dialog is shown, and the task position is submitted.
             * Finally a follow-up load is started through AdLoader.
             */
            override fun onAdTracked(
                uuid: String,
                slotId: Int,
                platformId: Int,
                adId: String,
                price: Long,
                adActivityTime: Long,
                requestId: String,
            ) {
                AdArgsValidator.validateTrackingArgs(
                    "",
                    "",
                    uuid,
                    "",
                    "",
                    adId,
                    "",
                    "",
                    requestId
                )
                dismissHintDialog()
                showSearchDialogText(StringLookup.get("", ""))
                // The AdEvent carries uuid, slotId, platformId, adId, price and adActivityTime,
                // but not requestId.
                AppServices.instance.submitTaskPosition(
                    StringLookup.get("", ""),
                    AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                )
                val marker = EmptyMarker()
                val eventBus = ServiceLocator.instance.get(EventBus::class.java)
                val name = EmptyMarker::class.java.name
                // The EmptyMarker class name is passed twice, together with a new marker instance
                // and the EventBus resolved from ServiceLocator.
                AdLoader.loadAd(
                    "",
                    "",
                    name,
                    eventBus,
                    name,
                    marker,
                    0L
                )

            }

        }

        /**
         * Without an ad, the event is logged and the hint dialog is closed so it does not stay on
         * screen.
         */
        override fun onNoAd() {
            AnalyticsLogger.logEvent("", "", ToastHelper.instance)
            dismissHintDialog()
        }

    }

    /**
     * AdCallbackFactory is a singleton function object, and each invoke returns a new
     * LoadingCallback.
     */
    object AdCallbackFactory : () -> LoadingCallback {
        override fun invoke(): LoadingCallback {
            return LoadingCallback()
        }
    }

    /**
     * On confirm, an analytics event is sent and login starts on the host activity.
     * requireActivity throws if the fragment is detached, and the cast throws if the host is not a
     * BaseDialogActivity. Confirm and cancel both dismiss with state loss, so dismissal is allowed
     * after state is saved.
     */
    class ConfirmDismissListener(
        private val fragment: EmpowerFragment,
    ) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            Analytics.sendEvent(StringLookup.get("", ""))
            WeChatLoginHelper.instance.startLogin(fragment.requireActivity() as BaseDialogActivity<*, *>)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * The inflater is tied to the activity's layoutInflater, so it must run after the activity
     * exists, as the lazy delegate ensures.
     */
    class ViewBindingInflater(
        private val activity: AppCompatActivity,
    ) : () -> ViewBinding {
        override fun invoke() = LayoutBinding.inflate(activity.layoutInflater)
    }

    /**
     * DefaultViewModelFactory reads defaultViewModelProviderFactory on each invoke, so
     * ViewModelLazy gets the activity's current factory.
     */
    class DefaultViewModelFactory(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }

    }

    /**
     * This listener behaves the same as ConfirmDismissListener, sending the event, starting login
     * and dismissing the fragment.
     */
    class EmpowerConfirmListener(
        private val fragment: EmpowerFragment,
    ) : EmpowerFragment.OnEmpowerListener {
        override fun onEmpowerConfirmed() {
            Analytics.sendEvent(StringLookup.get("", ""))
            val wechatLoginHelper = WeChatLoginHelper.instance
            wechatLoginHelper.startLogin(fragment.requireActivity() as BaseDialogActivity<*, *>)
            fragment.dismissAllowingStateLoss()
        }

        override fun cancel() {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * ViewModelStoreProvider returns the activity's ViewModelStore, which scopes the view model to
     * this activity.
     */
    class ViewModelStoreProvider(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }

    }

    /**
     * When the ad loads, the shared progress dialog is dismissed. After tracking validation, the
     * withdraw sheet opens only when showSheet is true.
     */
    class DismissingRewardCallback(
        private val wallet: WalletActivity,
        private val showSheet: Boolean,
    ) : AdCallback {
        override fun onAdOpened() {
        }

        override fun onAdLoaded() {
            wallet.getProgressDialog().dismissAllowingStateLoss()
        }

        override fun onAdFailed(adError: ApiError) {
        }

        override fun onAdTracked(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String,
        ) {
            AdArgsValidator.validateTrackingArgs(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            if (showSheet) {
                showWithdrawSheet(wallet)
            }
        }

    }

    /**
     * Creation extras come from extrasProducer first. If the producer is null, or it returns null,
     * the activity's default extras are used instead.
     */
    class ViewModelCreationExtras(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity,
    ) :
        Function0<CreationExtras> {
        override fun invoke(): CreationExtras {
            val defaultViewModelCreationExtras: CreationExtras?
            val extrasProducer = this.extrasProducer
            if (extrasProducer != null) {
                defaultViewModelCreationExtras = extrasProducer.invoke()
                if (defaultViewModelCreationExtras != null) {
                    return defaultViewModelCreationExtras
                }
            }
            return activity.defaultViewModelCreationExtras
        }

    }

    /**
     * The reward dialog is created for num, and the same supportFragmentManager is passed to
     * DialogLauncher in two argument positions.
     */
    private fun showRewardDialog(num: Int) {
        val dialogFragment = com.app.mobile.ui.core.DialogHelper.createRewardDialog(num)
        val manager = supportFragmentManager
        DialogLauncher.createDialog(
            "",
            "",
            manager,
            "",
            "",
            dialogFragment,
            manager
        )
    }

}
