/*
 * Shows a dialog from a fragment, waits, then requests an ad for slot 1020 and shows any loaded ad
 * inside the fragment's root view. adLaunchCoroutine requests only for matching channel codes and
 * hands results to AdLoadListenerC, while dialogDelayCoroutine uses an inline listener that also
 * preloads the slot.
 */
package app.norvafen

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import com.app.mobile.ui.core.DialogHelper
import kotlinx.coroutines.delay
import loader.AdLoadListener
import app.ads.loader.AdSlotManager
import text2.StringLookup

class AdLoadListenerC(private val fragment: BaseBindingFragment) : AdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // launchWhenResumed holds the show until the fragment is resumed and drops it if the
        // lifecycle is destroyed first.
        fragment.lifecycleScope.launchWhenResumed {
            fragment.adShowFallbackCoroutine(adFlyweight)
        }
    }

    /**
     * With no ad, nothing is shown or retried.
     */
    override fun onNoAd() {

    }
}

suspend fun BaseBindingFragment.adShowFallbackCoroutine(adFlyweight: FlyweightAd) {
    // The cast throws ClassCastException if the binding root is not a ViewGroup.
    adFlyweight.show(requireActivity(), getBinding().root as ViewGroup, null)
}

suspend fun BaseBindingFragment.adLaunchCoroutine() {
    val stateDialog = DialogHelper.createStateDialog()
    // The dismiss listener is attached before show, so a dismissal is never missed.
    stateDialog.onDismissListener = AdRequestShower(stateDialog)
    stateDialog.show(childFragmentManager, StringLookup.Lookup.find("", ""))
    delay(200)
    // Only the listed channel codes request the ad
    if (DialogHelper.getAppChannelCode() == StringLookup.Lookup.find("", "")
        || DialogHelper.getAppChannelCode() == StringLookup.Lookup.find("", "")
        || DialogHelper.getAppChannelCode() == StringLookup.Lookup.find("", "")
    ) {
        AdSlotManager.instance.requestAdsDefaults(1020, adListener = AdLoadListenerC(this), scope = lifecycleScope)
    }
}

suspend fun BaseBindingFragment.dialogDelayCoroutine() {
    val rewardDialog = DialogHelper.createRewardDialog(StringLookup.Lookup.find("", ""))
    val manager = requireActivity().supportFragmentManager
    // The reward dialog goes on the activity's fragment manager, not the child manager used for
    // the state dialog.
    showDialog("", "", manager, "", "", rewardDialog, manager)
    delay(2000)
    AdSlotManager.instance.requestAdsDefaults(1020, adListener = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The same slot is preloaded before this ad is shown.
            AdSlotManager.instance.preloadAdDefaults(1020)
            lifecycleScope.launchWhenResumed {
                adFlyweight.show(requireActivity(), getBinding().root as ViewGroup, null)
            }
        }

        override fun onNoAd() {

        }
    }, scope = lifecycleScope)
}
