/*
 * Reacts to an ad loader on behalf of one fragment: a loaded ad triggers a further preload and is
 * then displayed inside the fragment's root view, while the no-ad case is ignored.
 */
package app.norvafen

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.api.FlyweightAd
import app.ads.loader.AdSlotManager
import app.ads.loader.OnAdLoadListener

class AdLoadListenerC(private val fragment: BaseBindingFragment<*>) : OnAdLoadListener {
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // When the ad has loaded, preload slot 1020 and show the ad
        AdSlotManager.lazyInstance.preloadAdDefaults(1020)
        // The block waits until the fragment reaches the resumed state, so requireActivity and the
        // binding are read only then.
        fragment.lifecycleScope.launchWhenResumed {
            adFlyweight.show(
                fragment.requireActivity(),
                fragment.binding.root as ViewGroup,
                null
            )
        }
    }

    override fun onNoAd() {
        // Do nothing
    }
}
