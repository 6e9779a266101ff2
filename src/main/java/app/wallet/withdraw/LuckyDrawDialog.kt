/*
 * Runs a lucky-draw dialog: it shows a three-column prize grid, moves the highlight as the view
 * model emits indices, and animates the lights, the content and the confirm button. Tapping
 * confirm works out a reward from the wallet state in the arguments and starts the draw with this
 * dialog as the listener. When the draw reports back through onAction, the dialog opens the
 * withdraw dialog, a wallet-item dialog or the over-limit dialog, then dismisses itself.
 * underLimit is set on confirm and read in onAction, so confirm must run first.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config2.BaseDialogFragment
import app.config2.GridSpacingItemDecoration
import ElviNex.TaskPositionReward
import app.loading.OnActionListener
import app.loading.binding.AdRequest
import app.logging.LoggingService
import app.reward2.AppDatabase
import app.reward2.CoinState
import app.reward2.CoinStateConverter
import app.reward2.Quotas
import app.reward2.WalletItemConverter
import app.reward2.WalletItemEntity
import app.event.EventDispatcher
import app.service.ServiceLocator
import config.RewardSettings
import app.text2.StringCodec
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

class LuckyDrawDialog : BaseDialogFragment<AdRequest>(), OnActionListener {

    companion object {

        /**
         * Set by launch and never cleared in this file, so once a launch has started, later calls
         * return early.
         */
        var launching = false

        fun launch(fragmentManager: FragmentManager, fakeNoviceWalletItemData: WalletItemEntity? = null) {
            LoggingService.log(StringCodec.decode("", "") + launching)
            if (launching) {
                return
            }
            launching = true
            // The novice dialog is shown 500 ms later from a global coroutine, not tied to any
            // lifecycle.
            GlobalScope.launch {
                delay(500)
                showNoviceDialog(fragmentManager, fakeNoviceWalletItemData)
            }

        }
    }

    internal var pageIndex = 0
    internal val adapter by lazy { PickerAdapter(requireContext()) }
    /**
     * Scales the confirm button from 1 to 0.9 and back, forever; it is started only when the entry
     * animation ends.
     */
    private val pulseAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                (it.animatedValue as Float).let { scale ->
                    binding.btnConfirm.scaleX = scale
                    binding.btnConfirm.scaleY = scale
                }
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }
    private val viewModel: LuckyDrawViewModel by viewModels()

    private var walletInfo: CoinState? = null
    private var itemData: WalletItemEntity? = null
    var underLimit: Boolean = false

    private fun onConfirmClicked(view: View) {
        // Disabling the button keeps a second tap from starting another draw.
        view.isEnabled = false
        pulseAnimator.cancel()
        binding.btnConfirm.let { button ->
            button.scaleX = 1f
            button.scaleY = 1f
        }

        // Example: coin 40 and pageIndex 2 give 42, which counts as under the limit only if
        // Quotas.limit.value is above 42.
        val pageNo = (walletInfo?.coin ?: 0) + pageIndex
        underLimit = pageNo < Quotas.limit.value
        LoggingService.log(
            StringCodec.decode("", "") + pageIndex + StringCodec.decode("", "") +
                Quotas.limit.value + StringCodec.decode("", "") + underLimit
        )
        // The full coin count is used only when withdrawing is allowed and the user is under the
        // limit; otherwise the reward is 0.
        val count = when {
            walletInfo?.additional?.canWithDraw == true && underLimit && walletInfo != null -> {
                walletInfo!!.coin
            }

            else -> 0
        }
        RewardSettings.current()
        // count × 100 / 10000 is truncated, so coin 250 gives 25000 / 10000 = 2.5, then 2.
        val reward = (count.times(100).div(10000.0f)).toInt()
        LoggingService.log(
            StringCodec.decode("", "") + walletInfo.toString() + StringCodec.decode("", "") + reward
        )
        RewardSettings.current()
        // Passing this dialog as the listener lets the view model's result come back through
        // onAction.
        viewModel.startDraw(reward, this)
        Quotas.recordDraw()
        val event = TaskPositionReward("", 0)
        ServiceLocator.get(EventDispatcher::class.java).post(
            TaskPositionReward::class.java.name,
            event,
            0L
        )
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onPulseUpdate(animator: ValueAnimator) {
        (animator.animatedValue as Float).let { scale ->
            binding.contentLayout.scaleX = scale
            binding.contentLayout.scaleY = scale
            binding.contentLayout.alpha = scale
        }
    }

    override fun getScreenName() =
        StringCodec.decode("", "")

    override fun getDimAmount() = 0f

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AdRequest.inflate(inflater, container, false)

    override fun onViewReady() {
        // Either value is null when its argument is missing, and onAction branches on both.
        itemData = WalletItemConverter.parse(arguments?.getString(StringCodec.decode("", "")))
        walletInfo = CoinStateConverter.parse(arguments?.getString(StringCodec.decode("", "")))
        binding.recyclerView.adapter = adapter
        val spacing = resources.getDimension(R.dimen.I607cIcc1cc).toInt()
        // Three columns, with the same spacing horizontally and vertically.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, spacing, spacing, false)
        )

        lifecycleScope.launchWhenCreated {
            viewModel.prizes.collect { prizes ->
                adapter.updateItems(prizes, true)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Each emitted index is highlighted and scrolled into view, so the animation can move
            // across the grid.
            viewModel.highlightIndex.collect { index ->
                adapter.setSelectedIndex(index)
                binding.recyclerView.scrollToPosition(index)
            }
        }
        lifecycleScope.launchWhenCreated {
            AppDatabase.walletItemDao().observeAll().collect(ItemListCollector(this@LuckyDrawDialog))
        }


        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
        // alternates the two light views every 250 ms
        lifecycleScope.launchWhenCreated {
            delay(250)
            while (true) {
                if (binding.lightsOn.visibility == View.VISIBLE) {
                    binding.lightsOn.visibility = View.INVISIBLE
                    binding.lightsOff.visibility = View.VISIBLE
                } else {
                    binding.lightsOn.visibility = View.VISIBLE
                    binding.lightsOff.visibility = View.INVISIBLE
                }
                delay(250)
            }
        }

        // Entry animation: the content grows from 0.3 to full size over 300 ms, with an overshoot.
        ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener(::onPulseUpdate)
            interpolator = OvershootInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The button pulse starts only after the entry animation ends, so the two
                    // never run at the same time.
                    pulseAnimator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    override fun onAction() {
        // walletInfo and underLimit were set on confirm; if either check fails, the over-limit
        // branch runs.
        if (walletInfo != null && underLimit) {
            if (itemData == null) {
                // With no saved item, the wallet state is stored as a new row first, so the flag
                // query below can find it.
                lifecycleScope.launch(Dispatchers.IO) {
                    walletInfo?.let {
                        val daoItem = WalletItemConverter.fromWalletItem(it)
                        AppDatabase.walletItemDao().insert(daoItem)
                    }
                    delay(500)
                    // items is null when there is no flag; the withdraw dialog gets it as is.
                    val items = walletInfo?.additional?.flag?.let { AppDatabase.walletItemDao().getByFlag(it) }
                    // The withdraw dialog is queued until the fragment is resumed, so it is not
                    // shown while the fragment is stopped.
                    lifecycleScope.launchWhenResumed {
                        showWithdrawDialog(items, this@LuckyDrawDialog)
                    }
                    dismissAllowingStateLoss()
                }


            } else {
                lifecycleScope.launchWhenResumed {
                    delay(500)
                    // The user type picks between the two wallet-item dialogs, and both get the
                    // same itemData.
                    if (DialogHelper.getUserType() == StringCodec.decode("", "")) {
                        VariantWalletItemDialog.newInstance(itemData!!)
                            .show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
                    } else {
                        WalletItemDialog.newInstance(itemData!!)
                            .show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
                    }
                    dismissAllowingStateLoss()
                }

            }
        } else {
            // After a 500 ms pause, the over-limit dialog replaces this one.
            lifecycleScope.launchWhenResumed {
                delay(500)
                OverLimitDialog()
                    .show(requireActivity().supportFragmentManager, StringCodec.decode("", ""))
                dismissAllowingStateLoss()
            }
        }
    }
}
