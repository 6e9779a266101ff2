/*
 * Shows a full-screen, non-cancelable withdrawal dialog where the user picks an amount from a
 * grid, sees their coin balance and task progress, and withdraws directly or earns the withdrawal
 * by watching a reward ad. The click handlers either call handleWithdraw or request an ad with
 * RewardAdListener; a loaded ad is shown with RewardAdCallback, whose tracked event withdraws the
 * selected item through WalletManager and reports to RewardWithdrawCallback. The claim button's
 * pulseAnimator is cancelled before each ad request and restarted by ButtonAnimUpdate when the ad
 * flow ends, fails or a child dialog closes. The balance text and the grid follow flows and
 * event-bus events while the dialog lives, and onDestroyView stops every animator.
 */
package app.reward2

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.loader.AdSlotManager
import app.analytics.Analytics
import app.config2.ActivityCallback
import app.config2.BaseDialogActivity
import app.config2.BindingDialogFragment
import app.config2.GridSpacingItemDecoration
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.eventbus.EventBusCore
import app.eventbus.ScopeViewModelProvider
import app.loading.binding.DialogRewardBinding2
import app.logging.AnalyticsLogger
import app.login.AccountManager
import DallaRex.DialogCallbacks
import app.reward2.v3.WithdrawConfirmDialog
import app.store2.TimeSource
import app.ralvito.RalviToStore
import app.ralvito.AppServices
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.api.AdEventListener
import app.ad.error.ApiError
import app.eventbus.ServiceLocator
import app.eventbus.EventBus
import app.time.roundDouble
import app.wallet.withdraw.retriedListener
import ElviNex.TaskPositionReward
import app.time.LogChannel
import app.time.expandTouchDelegate
import app.time.floorToHour
import app.time.setInvisibleIfNotNull
import app.web.WebPageActivity
import app.window.WindowUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.mobile.ui.core.DialogHelper
import com.app.mobile.ui.core.R

/**
 * 提现视频广告弹框
 */
class WithdrawRewardDialog :
    BindingDialogFragment<DialogRewardBinding2>(),
    ItemWithdrawCallback,
    DialogCallbacks {
    private val viewModel by viewModels<WalletListViewModel>()

    /**
     * Created lazily because requireContext() only works once the fragment is attached; this
     * dialog is passed as the item callback, so a selection in the grid lands in onItemWithdraw.
     */
    val adapter: WalletListAdapter2 by lazy {
        WalletListAdapter2(requireContext(), this@WithdrawRewardDialog)
    }

    // 脉冲缩放动画
    val pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        // One cycle lasts 1300 ms and grows the button by 10% and back, restarting from 1f each
        // time.
        duration = 1300
        interpolator = BounceInterpolator() // 弹性效果
        // Writes to binding, which only exists while the view does, so onDestroyView cancels this
        // animator and ButtonAnimUpdate only starts it when view is non-null.
        addUpdateListener {
            val scale = it.animatedValue as Float
            binding.claimButton.scaleX = scale
            binding.claimButton.scaleY = scale
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE // 无限循环
    }

    /**
     * Holds the three looping animators started in onViewReady so onDestroyView can cancel them;
     * pulseAnimator stays separate because it is started and stopped many times.
     */
    private val animators = ArrayList<ValueAnimator>()

    /**
     * 是否新手Dialog
     */
    private val isNovice: Boolean by lazy {
        // Read from the arguments that newInstance writes, and false when the dialog was created
        // without arguments.
        arguments?.getBoolean(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")) ?: false
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = DialogRewardBinding2.inflate(inflater, parent, false)

    override fun getScreenName(): String = L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")

    /**
     * No dimming behind the dialog; together with the MATCH_PARENT width and height it covers the
     * whole screen.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onViewReady() {
        dialog?.window?.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
        // Neither an outside touch nor back closes the dialog, so it only goes away through
        // explicit dismiss calls such as the daily check path.
        setOutsideTouchCancelable(false)
        isCancelable = false  // 设置对话框不可取消
        binding.helpView.setOnClickListener {
            WebPageActivity.open(requireContext(), L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        }
        binding.dailyCheckButton.setOnClickListener {
            // 签到时间与当前周期次日的起始时间相同则直接关闭
            if (RalviToStore.getSigningTime() == floorToHour(TimeSource.serverElapsedMillis()) + 86400000) {
                dismissAllowingStateLoss()
            } else {
                val dailyCheckInDialog = SignInDialog()
                val bundle = Bundle()
                bundle.putBoolean(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), true)
                dailyCheckInDialog.arguments = bundle
                // The sign-in dialog's onAttached closes this one; state loss is allowed because
                // the callback may arrive after state has been saved.
                dailyCheckInDialog.callback = object : ActivityCallback {
                    override fun onAttached(activity: FragmentActivity) {
                        dismissAllowingStateLoss()
                    }
                }
                dailyCheckInDialog.show(
                    requireActivity().supportFragmentManager,
                    L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", "")
                )
            }
        }
        // Auth results from the event bus go to WeChatLoginHelper with this dialog; the cast
        // requires the host activity to be a BaseDialogActivity or it throws.
        ScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { result: AuthResult ->
            WeChatLoginHelper.handleAuthResult(
                requireActivity() as BaseDialogActivity,
                result,
                this@WithdrawRewardDialog
            )
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect {
                // Balance shown is the raw amount divided by the coin config rate, e.g. 3000 with
                // a rate of 10000 shows "0.3".
                binding.amountText.text = (it.toFloat() / RalviToStore.getCoinConfig().rate).toString()
            }
        }
        // Sets the same text synchronously from the flow's current value rather than waiting for
        // the collector above.
        val amount = WalletManager.amountFlow.value.toFloat()
        binding.amountText.text = (amount / RalviToStore.getCoinConfig().rate).toString()
        val count = WalletManager.getTaskProgress()
        // Progress is a percentage of five tasks: 3 finished tasks give 60.
        binding.progressBar.progress = count * 100 / 5
        binding.taskCountText.text = getString(R.string.Ac5cc604Acc, count, 5)
        binding.tipText.text = getString(R.string.Cs1sCs520ss, 5)
        lifecycleScope.launchWhenCreated {
            AppDatabase.instance.withdrawItemDao().observeAll().collect {
                // Every emission of the withdraw item table redraws the whole grid; the emitted
                // list itself is not handed to the adapter.
                adapter.notifyDataSetChanged()
            }
        }
        binding.recyclerView.adapter = adapter
        // The spacing dimension is truncated to whole pixels and used for both spacing arguments.
        val space = resources.getDimension(R.dimen.A6174Arrrrr).toInt()
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                space,
                space,
                false
            )
        )
        binding.claimButton.setOnClickListener {
            // The pulse stops while an ad is requested; RewardAdListener and RewardAdCallback
            // restart it if no ad comes or the ad fails. Every request here and the preload in
            // handleWithdraw use the same first argument, 2000.
            cancelButtonAnimUpdate()
            AdSlotManager.instance.requestAds(
                2000,
                listener = RewardAdListener(),
                scope = lifecycleScope
            )
        }
        // 放大缩小动画
        ValueAnimator.ofFloat(1f, 0.9f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.withdrawButton.scaleX = scale
                binding.withdrawButton.scaleY = scale
            }
            // REVERSE makes the withdraw button shrink to 0.9 and grow back, 350 ms each way.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 350
        }.also(animators::add).start()

        // 缩放动画
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                binding.coinView.scaleX = scale
                binding.coinView.scaleY = scale
            }
            // The coin view shrinks to nothing and back, so it vanishes once every 700 ms round
            // trip.
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 350
        }.also(animators::add).start()

        // 平移动画
        ValueAnimator.ofFloat(50f).apply {
            addUpdateListener {
                val translate = it.animatedValue as Float
                // The same value on both axes moves the pulse view diagonally.
                binding.pulseView.translationX = translate
                binding.pulseView.translationY = translate
            }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 350
        }.also(animators::add).start()
        // Same signing-time test as the daily check button: when it matches, the claim button
        // shows a different image, is disabled, and end() leaves its scale at 1f.
        if (RalviToStore.getSigningTime() == floorToHour(TimeSource.serverElapsedMillis()) + 86400000) {
            binding.claimButton.setImageResource(R.drawable.Ei3i566Eiii)
            binding.claimButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.claimButton.setImageResource(R.drawable.EjEj3133jjj)
            binding.claimButton.isEnabled = true
            pulseAnimator.start()
        }
        // The claim view behaves exactly like the claim button.
        binding.claimView.setOnClickListener {
            cancelButtonAnimUpdate()
            AdSlotManager.instance.requestAds(
                2000,
                listener = RewardAdListener(),
                scope = lifecycleScope
            )
        }
        binding.withdrawButton.setOnClickListener {
            // Clicks are ignored while the selected position is beyond the item list. Ordinary
            // items withdraw at once when the balance covers their cash and their flag is present,
            // and otherwise start an ad; huge or novice items are gated on five finished tasks.
            if (adapter.selectedPosition < adapter.items.size) {
                if (!adapter.items[adapter.selectedPosition].isHuge &&
                    !adapter.items[adapter.selectedPosition].isNovice
                ) { // 大额特殊处理
                    if (WalletManager.amountFlow.value >= adapter.items[adapter.selectedPosition].cash &&
                        adapter.items[adapter.selectedPosition].flag != null
                    ) { // 够的钱
                        handleWithdraw() // 提现
                    } else {  // 不够的钱
                        cancelButtonAnimUpdate()
                        AdSlotManager.instance.requestAds(
                            2000,
                            listener = RewardAdListener(),
                            scope = lifecycleScope
                        )
                    }
                } else {
                    // 任务次数达到5次后走提现流程
                    if (WalletManager.getTaskProgress() >= 5) {
                        // With five or more tasks, direct withdrawal needs a task state whose cash
                        // is covered by cashFlow (not amountFlow), a count above 0 and a
                        // withdrawable flag; e.g. cash 500, cashFlow 600, count 1, withdrawable
                        // withdraws and returns, while count 0 falls through to
                        // WithdrawConfirmDialog.
                        val state = WalletManager.getTaskState()
                        if (state != null && WalletManager.cashFlow.value >= state.cash) {
                            if ((WalletManager.getTaskState()?.count ?: 0) > 0 &&
                                WalletManager.getTaskState()?.flag?.withdrawable == true
                            ) {
                                handleWithdraw() // 提现
                                return@setOnClickListener
                            }
                        }
                        // 提现最后一步的弹窗
                        WithdrawConfirmDialog.launch(
                            childFragmentManager,
                            adapter.items[adapter.selectedPosition]
                        )
                    } else {
                        // Under five tasks a state dialog receives the task state as JSON text;
                        // with no task state the safe call yields null and toString() stores the
                        // text "null". Closing that dialog starts an ad.
                        val dialog = DialogHelper.createStateDialog()
                        dialog.arguments = Bundle().apply {
                            putString(
                                L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""),
                                WalletManager.getTaskState()?.toJson().toString()
                            )
                        }
                        dialog.setDismissListener {
                            cancelButtonAnimUpdate()
                            AdSlotManager.instance.requestAds(
                                2000,
                                listener = RewardAdListener(),
                                scope = lifecycleScope
                            )
                        }
                        dialog.show(childFragmentManager, L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                    }
                }
            }
        }
        // Task reward events, handled from STARTED on, redraw the grid inside lifecycleScope.
        ScopeViewModelProvider.getViewModel(EventBusCore::class.java).observeEvent(
            this,
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { _: TaskPositionReward ->
            lifecycleScope.launch {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the update listeners from writing to the destroyed binding, and
        // clearing keeps the list from growing when the view is created again and onViewReady adds
        // three more.
        animators.forEach { it.cancel() }
        animators.clear()
        pulseAnimator.cancel()
    }

    override fun onItemWithdraw(withdrawItemData: WithdrawItem) {
        // When the balance covers the chosen item and its flag is present, the reward layout gets
        // a larger touch area and the withdraw button a different image; otherwise the layout is
        // hidden. The grid is then redrawn to show the new selection.
        if (WalletManager.amountFlow.value >= withdrawItemData.cash && withdrawItemData.flag != null) { // 够的钱
            binding.rewardLayout.expandTouchDelegate()
            binding.withdrawButton.setImageResource(R.drawable.Ekkk652kk3E)
        } else {
            binding.withdrawButton.setImageResource(R.drawable.EkEkkk6k189)
            setInvisibleIfNotNull(binding.rewardLayout)
        }

        adapter.notifyDataSetChanged()
    }

    override fun onDismiss2() {
        // Closing a child dialog built with these callbacks restarts the pulse; cancelling also
        // logs an event, while confirm and skip do nothing.
        ButtonAnimUpdate()
    }

    override fun onCancel() {
        ButtonAnimUpdate()
        AnalyticsLogger.logEvent("", "", LogChannel.DEFAULT)
    }

    override fun onConfirm() {}

    override fun onSkip() {}

    companion object {
        /**
         * Keeping the flag in arguments lets it survive fragment recreation, where the lazy
         * isNovice reads it back.
         */
        fun newInstance(isNovice: Boolean = false): WithdrawRewardDialog {
            val fragment = WithdrawRewardDialog()
            val args = Bundle()
            args.putBoolean(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""), isNovice)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 提现
     */
    fun handleWithdraw() {
        // Logged-in users get a hint and a SpinnerDialog whose retry callback logs an event and
        // requests the ad; logged-out users are sent to WeChat login, which requires a
        // BaseDialogActivity host.
        Analytics.sendEvent(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
        if (AccountManager.isLoggedIn()) {
            showHint(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            val callback = object : ActivityCallback {
                override fun onAttached(activity: FragmentActivity) {
                    Analytics.trackEvent(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                    AdSlotManager.instance.requestAds(
                        2000,
                        listener = RewardAdListener(),
                        scope = lifecycleScope
                    )
                }
            }

            val errorDialog = SpinnerDialog()
            errorDialog.retriedListener = callback
            errorDialog.show(childFragmentManager, L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            // Starts loading with the same 2000 argument that the retry callback's request uses,
            // right after the spinner is shown.
            AdSlotManager.instance.preloadAd(2000)
        } else {
            Analytics.sendEvent(L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
            WeChatLoginHelper.startLogin(requireActivity() as BaseDialogActivity)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal posts an EmptyComponent event with no delay, so observers on the bus
        // learn that the dialog has closed.
        val component = EmptyComponent("")
        ScopeViewModelProvider.getViewModel(EventBusCore::class.java)
            .postEvent(EmptyComponent::class.java.name, component, 0L)
    }

    private fun ButtonAnimUpdate() {
        // Ad and dialog callbacks may arrive after the view is gone, and the pulse listener writes
        // to binding, hence the view check; start() on a running animator restarts it.
        if (view != null) pulseAnimator.start()
    }

    /**
     * cancel() leaves the button at whatever scale it had reached.
     */
    private fun cancelButtonAnimUpdate() = pulseAnimator.cancel()

    // The reward ad watched for a withdraw (WithdrawRewardDialog.kt's RewardAdListener, AdShowCallback.2): shown in
    // adContainer; when it counts the selected item is withdrawn; without one the claim button pulses again
    inner class RewardAdListener : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
            // The ad is shown inside adContainer, and its events go to RewardAdCallback;
            // requireActivity() throws if the dialog is no longer attached.
            adFlyweight.show(requireActivity(), binding.adContainer, RewardAdCallback())
        }

        override fun onNoAd() {
            ButtonAnimUpdate()
        }
    }

    inner class RewardAdCallback : AdEventListener {
        override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
            // A tracked ad pays for the withdrawal of the item selected at that moment; if the
            // selection is out of range only the pulse restarts. Opened and loaded events are
            // ignored, and a failure restarts the pulse.
            if (adapter.selectedPosition < adapter.items.size) {
                WalletManager.withdrawItem(adapter.items[adapter.selectedPosition], RewardWithdrawCallback())
            } else {
                ButtonAnimUpdate()
            }
        }

        override fun onAdOpened() {}
        override fun onAdLoaded() {}
        override fun onAdFailed(adError: ApiError) {
            ButtonAnimUpdate()
        }
    }

    private inner class RewardWithdrawCallback : WithdrawCallback {
        override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, withdrawItemData: WithdrawItem) {
            // The pulse restarts whatever the result. On SUCCESS, while an activity is attached, a
            // cash dialog shows the item's cash divided by the coin store rate, passed through
            // roundDouble(1).
            ButtonAnimUpdate()
            if (withdrawErrorCode == WithdrawErrorCode.SUCCESS) {
                activity?.run {
                    DialogHelper.createCashDialog((withdrawItemData.cash / AppServices.coinStore().getRate()).toDouble().roundDouble(1).toString())
                        .show(supportFragmentManager, L9rrrLr767r.A9mAmmm367m_2.A254xxxAxx1("", ""))
                }
                // For an enabled selected item the ad count is refreshed and the task reward and
                // wallet refresh events are posted so other screens update.
                if (adapter.items[adapter.selectedPosition].enabled) {
                    WalletManager.refreshAdCount()
                    ServiceLocator.get(EventBus::class.java).post(TaskPositionReward::class.java.name, TaskPositionReward("", 0), 0L)
                    ServiceLocator.get(EventBus::class.java).post(WalletRefreshEvent::class.java.name, WalletRefreshEvent(), 0L)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Full-screen mode is applied again on every resume, for example after coming back from
        // the web page opened by the help view.
        WindowUtils.setFullscreen(requireActivity(), true)
    }
}
