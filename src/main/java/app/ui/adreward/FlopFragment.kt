/*
 * Runs a grid of nine flip cards backed by an ad reward flow. initViews loads two ad slots, fills
 * the grid with unflopped cards and starts the adapter's sequence. It also ties a checkbox and a
 * counter label to FlopViewModel's flows. Card taps come back through onIndexSelected, which
 * spends one count and shows a reward dialog. Only after a reward does flipCard animate the card
 * after the tapped one.
 */
package app.ui.adreward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdEventListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.norvafen.DialogHelper
import app.config2.ActivityCallback
import app.config2.ActivityTracker
import app.config2.BaseBindingFragment
import app.config2.GridSpacingItemDecoration
import app.dialog.RewardCallback
import app.logging.AnalyticsLogger
import app.text2.StringLookup
import app.time.ToastHelper
import app.time.ViewUtils
import app.ui.adreward.FlopAnimStatus.FLOP
import app.ui.adreward.FlopAnimStatus.STILLNESS
import app.ui.binding.ListItemBinding
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog
import com.app.mobile.ui.flop.FlopAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's IndexListener, so card selections arrive in onIndexSelected.
 */
internal class FlopFragment : BaseBindingFragment<ListItemBinding>(), IndexListener {

    private val viewModel: FlopViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; the fragment itself is
     * passed in to receive index callbacks.
     */
    private val adapter: FlopAdapter by lazy { FlopAdapter(requireContext(), this) }

    override fun getScreenName(): String = StringLookup.get("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListItemBinding.inflate(inflater, container, false)

    override fun initViews() {

        // Slot 1020 is requested only when the manager reports it ready for these arguments.
        if (AdSlotManager.getInstance().isReady(1020, 0, 0)) {
            AdSlotManager.getInstance().requestAds(1020, listener = object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // Shows the ad in rootLayout only while the tracker has a current activity,
                    // then preloads the same slot for the next time.
                    if (ActivityTracker.getLazyInstance().currentActivity != null) {
                        adFlyweight.show(requireActivity(), binding.rootLayout, null)
                        AdSlotManager.getInstance().preloadAd(1020)
                    }
                }

                override fun onNoAd() {
                }
            }, scope = lifecycleScope)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                resources.getDimension(R.dimen.grid_spacing).toInt(),
                false
            )
        )

        // Starts every game with nine cards that are unflopped and in STILLNESS; flipCard rebuilds
        // the same list once all are flopped.
        adapter.updateItems(
            listOf(
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS),
                FlopCard(false, STILLNESS)
            ), true
        )

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = null

        // Waits 100 ms after initViews has set the items before starting the adapter's sequence.
        lifecycleScope.launch {
            delay(100)
            adapter.startSequence()
        }

        // Mirrors floppedState into the checkbox only while resumed; the checkbox is what flipCard
        // reads to decide whether to flip.
        lifecycleScope.launchWhenResumed {
            viewModel.floppedState.collect { checked ->
                binding.checkBox.isChecked = checked
            }
        }

        // The counter label collects from the created state, so it keeps updating through pauses
        // that stop the checkbox collector.
        lifecycleScope.launchWhenCreated {
            viewModel.countState.collect { count ->
                binding.detailPanel.text = count.toString()
            }
        }

        // User toggles go back to the view model, which feeds floppedState and so the collector
        // above.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateFlopped(isChecked)
        }

        // Slot 1040 is sized from the ad_size dimension; frameLayout is shown on load and hidden
        // again on failure or once the ad is tracked.
        AdSlotManager.getInstance().requestAds(1040,
            resources.getDimension(R.dimen.ad_size)
                .toInt(),
            0, object : AdLoadListener {
                override fun onAdLoaded(adFlyweight: FlyweightAd) {

                    ViewUtils.showIfNotNull(binding.frameLayout)
                    adFlyweight.show(
                        requireActivity(),
                        binding.frameLayout,
                        object : AdEventListener {
                            override fun onAdLoaded() {
                            }

                            override fun onAdOpened() {
                            }

                            override fun onAdFailed(adError: ApiError) {
                                ViewUtils.hideIfNotNull(binding.frameLayout)
                            }

                            override fun onAdTracked(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // Only uuid, adId and requestId come from the callback; every
                                // other argument is passed as an empty string.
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
                                ViewUtils.hideIfNotNull(binding.frameLayout)
                            }
                        })
                }

                override fun onNoAd() {
                }
            }, lifecycleScope)
    }

    override fun onIndexSelected(index: Int) {

        // With no count left, the tap only logs an event and no dialog or flip happens.
        if (viewModel.countState.value == 0) {
            AnalyticsLogger.logEvent("", "", ToastHelper)
        } else {
            lifecycleScope.launchWhenResumed {
                // The count is spent before the dialog opens, so it is consumed even if the dialog
                // is dismissed without a reward.
                viewModel.decrementCount()
                // Set by the reward callback and read when the dialog is dismissed; this local is
                // shared by both callbacks through the closure.
                var rewarded = false
                val dialog = createRewardDialog(StringLookup.get("", ""))
                dialog.setOnRewardListener(object : RewardCallback {
                    override fun onReward() {
                        rewarded = true
                    }
                })

                dialog.setOnDialogDismissListener(object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        // Flips only after a reward, 700 ms later and once resumed, passing the
                        // tapped index on to flipCard.
                        if (rewarded) {
                            lifecycleScope.launchWhenResumed {
                                delay(700)
                                flipCard(index)
                            }
                        }
                    }
                })
                DialogHelper.showDialog(
                    "", "", childFragmentManager, "", "", dialog, childFragmentManager
                )
            }
        }
    }

    fun flipCard(index: Int) {
        // Acts only while the checkbox is checked; otherwise nothing changes.
        if (binding.checkBox.isChecked && !adapter.items.all { it.flopped }) {
            // Targets the card after the tapped one, wrapping around: with nine cards, index 3
            // flips 4 and index 8 flips 0.
            val nextFlip = if (index == adapter.items.size - 1) {
                0
            } else {
                index + 1
            }
            // Only the animation status is set here, and only that one item is redrawn.
            adapter.items[nextFlip].flopAnimStatus = FLOP
            adapter.notifyItemChanged(nextFlip)
        } else if (binding.checkBox.isChecked && adapter.items.all { it.flopped }) {
            adapter.updateItems(
                listOf(
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS),
                    FlopCard(false, STILLNESS)
                ), true
            )
        }
    }
}
