/*
 * Shows an ad on the launch screen and reacts to its events. AdLoadListener stores the loaded ad
 * in adData, sets loadingFlow to true or false, and then runs its callback. observeLifecycle fades
 * in the ad container, calls adLoader.load and shows the ad each time the lifecycle reaches the
 * chosen state. AdEventListener reports events keyed by screenKey and hides views, and it calls
 * startLoadingFlow after a failure or a tracked ad.
 */
package app.launch2

import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdCloseable
import app.ads.api.AdEventCallback
import app.ads.api.FlyweightAd
import app.analytics.EventReporter
import app.text2.StringLookup
import app.time.UiUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.mobile.ui.core.DialogHelper
import app.dialog.BoldHintDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity
{
	object NoOpAction : () -> Unit
	{
		override fun invoke() {}
	}
	// -------------------------
// Inner Classes
// -------------------------
	internal inner class AdLoadListener(
		private val callback: () -> Unit
	) : app.ads.loader.AdLoadListener
	{
		override
		fun onAdLoaded(adFlyweight: FlyweightAd)
		{
			EventReporter.sendEvent(
				screenKey + StringLookup.lookup("", ""))
			// adData is stored before the callback runs because AdEventListener.onAdLoaded later
			// checks it for AdCloseable.
			adData = adFlyweight
			loadingFlow.value = true
			callback.invoke()
		}

		override
		fun onNoAd()
		{
			EventReporter.sendEvent(
				screenKey + StringLookup.lookup("", ""))
			// The callback still runs when there is no ad, so the caller continues either way,
			// with loadingFlow left false.
			loadingFlow.value = false
			callback.invoke()
		}
	}

	private
	suspend fun observeLifecycle(adFlyweight: FlyweightAd)
	{
		// The state is CREATED when the dialog helper's state name matches the looked-up string,
		// and STARTED otherwise.
		val state = if(DialogHelper.currentStateName() == StringLookup.lookup("", ""))
		{
			Lifecycle.State.CREATED
		}
		else
		{
			Lifecycle.State.STARTED
		}

		// repeatOnLifecycle reruns the block each time the lifecycle re-enters the state, so
		// loading and showing repeat on every return, and it cancels the block when the lifecycle
		// drops below that state.
		lifecycle.repeatOnLifecycle(state) {
			ViewCompat.animate(binding.adContainer).alpha(1f).setDuration(400L).start()
			adLoader.load()
			adFlyweight.show(
				this@LaunchActivity,
				binding.adContainer,
				this@LaunchActivity
			)
		}
	}

	object AdRequestProvider : () -> BoldHintDialog
	{
		override fun invoke(): BoldHintDialog
		{
			return BoldHintDialog.newInstance(
				StringLookup.lookup("", ""),
				StringLookup.lookup("", "")
			)
		}
	}

	// -------------------------
// Ad Listener
// -------------------------
	internal inner class AdEventListener : AdEventCallback
	{
		override fun onAdOpened()
		{
			EventReporter.sendEventWithParams(
				screenKey + StringLookup.lookup("", ""))
			setPaused(true)
		}

		override fun onAdLoaded()
		{
			UiUtils.hide(binding.adContainer)
			UiUtils.hide(binding.messageText)

			EventReporter.sendSessionEvent(
				screenKey + StringLookup.lookup("", ""))

			if(adData is AdCloseable)
			{
				// The close runs in lifecycleScope, so a destroy within the 5000 ms delay cancels
				// it, and adData is read again afterwards, so a null value skips the close.
				lifecycleScope.launch {
					delay(5000L)
					adData?.let { (it as AdCloseable).close()
					}
				}
			}
		}

		override fun onAdFailed(adError: ApiError)
		{
			UiUtils.hide(binding.messageText)
			startLoadingFlow()
		}

		override fun onAdTracked(
		                         uuid: String,
		                         slotId: Int,
		                         platformId: Int,
		                         adId: String,
		                         price: Long,
		                         adActivityTime: Long,
		                         requestId: String
		)
		{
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
			UiUtils.hide(binding.placeholder)
			EventReporter.sendDeferredEvent(
				screenKey + StringLookup.lookup("", ""))
			startLoadingFlow()
		}
	}

	class RefreshAction(private val activity: LaunchActivity) : () -> Unit
	{
		override fun invoke()
		{
			// startProcessLifecycle runs before reportStartup.
			activity.startProcessLifecycle()
			activity.reportStartup()
		}
	}
}
