package app.reward2

import account.Account
import account.GuideConfirmListener
import ad.AdPreLoadManager
import ad.AdShowListener
import adsdk.AdFlyweight
import analytics.AnalyticsLogger
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.DialogActionListener
import base.WithdrawDecoration
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createCoinDialog
import com.binioter.guideview.GuideBuilder
import databinding.W3nScreenWithdrawBinding
import eventbus.EventBusCore
import eventbus.EventBusProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginEvent
import login.WithdrawLogin
import report.EventReporters
import sound.SoundPlayHelper
import statusbar.StatusBarUtils
import strings.StringDecoder
import toast.Toasts
import util.ToastHelper
import util.roundFloat

class WithdrawActivity : BaseActivity(), View.OnClickListener, GuideListener, WithdrawResultListener,
    GuideConfirmListener {

    override val binding: W3nScreenWithdrawBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        W3nScreenWithdrawBinding.inflate(layoutInflater)
    }

    override val viewModel: WithdrawViewModel by viewModels()

    private var guideMode = false
    private var fromDeepLink = false
    private var guideDone = false
    private var adPending = false

    private val adapter by lazy {
        CoinMallAdapter(this, this)
    }

    override fun getScreenName(): String = StringDecoder.decode("", "")

    // The content view comes from the view binding, not from a layout id
    override fun getLayoutId(): Int = -1

    override fun initData() {}

    override fun initContent() {
        StatusBarUtils.setStatusBarLight(this, true)
        window.setDimAmount(0f)
        window.setLayout(-1, -1)

        guideMode = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        fromDeepLink = intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false

        val targetCoins = parseTargetCoins(intent?.getStringExtra(StringDecoder.decode("", "")))
        targetCoins?.let { viewModel.setTargetCoins(it) }

        if (guideMode) {
            lifecycleScope.launch {
                delay(400)
                if (fromDeepLink) {
                    showGuideOnList()
                    playCoinAnimation()
                } else {
                    showGuideOnButton()
                }
            }
        } else {
            playCoinAnimation()
        }

        binding.coinInfo.setOnClickListener(this)
        binding.history.setOnClickListener(this)
        binding.withdrawButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            WithdrawDecoration(
                rightSpace = resources.getDimension(R.dimen.withdraw_item_space).toInt()
            )
        )

        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this,
            LoginEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginEvent ->
            WithdrawLogin.onLoginEvent(this@WithdrawActivity, event, this@WithdrawActivity)
        }

        lifecycleScope.launchWhenCreated {
            CoinUpdates.flow.collect {
                AdCoinCollector.updateCoinCount(this@WithdrawActivity, it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.walletItems.collect { adapter.submitList(it) }
        }

        AdPreLoadManager.instance.preLoadAd(1020)
        AdPreLoadManager.instance.preLoadAd(1030)
    }

    override fun onWalletItem(walletItemData: WalletItemData?) {
        if (adPending && !fromDeepLink) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            AdPreLoadManager.instance.showAd(1030, listener = object : AdShowListener {
                override fun onAdFailed() {
                    hideGuide()
                    adPending = false
                }

                override fun onAdShow(adFlyweight: AdFlyweight) {
                    adFlyweight.show(this@WithdrawActivity, binding.adContainer, EmptyAdListener())
                    hideGuide()
                    adPending = false
                }
            }, scope = lifecycleScope)
        } else {
            AnalyticsLogger.logEvent(
                StringDecoder.decode("", ""),
                params = mapOf(
                    StringDecoder.decode("", "") to walletItemData?.coin
                )
            )
            AdPreLoadManager.instance.preLoadAd(1030)
            if (Account.isLogin) {
                if (walletItemData != null) {
                    viewModel.withdraw(walletItemData, this)
                }
            } else {
                WithdrawLogin.startLogin(this)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.closeButton) {
            finish()
        } else if (v == binding.coinInfo) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            val instance = PageDialogFragment()
            instance.show(supportFragmentManager, StringDecoder.decode("", ""))
        } else if (v == binding.history) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            startActivity(Intent(this@WithdrawActivity, WithdrawHistoryActivity::class.java))
        } else if (v == binding.withdrawButton) {
            showSearchDialogText(StringDecoder.decode("", ""))
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            AdPreLoadManager.instance.showAd(2000, listener = object : AdShowListener {
                override fun onAdFailed() {
                    hideGuide()
                    EventReporters.withdraw("", "", ToastHelper)
                    guideDone = false
                }

                override fun onAdShow(adFlyweight: AdFlyweight) {
                    hideGuide()
                    adFlyweight.show(
                        this@WithdrawActivity,
                        binding.adContainer,
                        AdListenerImpl(this@WithdrawActivity)
                    )
                }
            }, scope = lifecycleScope)
        }
    }

    override fun onConfirm() {
        adPending = true
        hideGuide()
    }

    override fun onSkip() {}

    override fun onCancel() {
        hideGuide()
        EventReporters.withdraw("", "", ToastHelper)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (guideMode) {
            val event = WithdrawListEmptyEvent("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(WithdrawListEmptyEvent::class.java.name, event, 0L)
        } else {
            val event = WithdrawApplyEvent("")
            EventBusProvider.get(EventBusCore::class.java)
                .postEvent(WithdrawApplyEvent::class.java.name, event, 0L)
        }
    }

    override fun onWithdrawResult(withdrawErrorCode: WithdrawErrorCode, walletItem: WalletItemData) {
        when (withdrawErrorCode) {
            WithdrawErrorCode.SUCCESS -> {
                hideGuide()
                EventReporters.withdraw("", "", ToastHelper)
            }

            WithdrawErrorCode.START_WITHDRAW -> {
                showConfirmDialog(walletItem)
            }

            WithdrawErrorCode.FAILED -> {
                showSearchDialogText(StringDecoder.decode("", ""))
                val listener = object : DialogActionListener {
                    override fun onAction(activity: FragmentActivity) {
                        AdPreLoadManager.instance.showAd(1030, listener = object : AdShowListener {
                            override fun onAdFailed() {
                                hideGuide()
                                EventReporters.withdraw("", "", ToastHelper)
                                adPending = false
                            }

                            override fun onAdShow(adFlyweight: AdFlyweight) {
                                hideGuide()
                                adFlyweight.show(
                                    this@WithdrawActivity,
                                    binding.adContainer,
                                    AdListenerImpl(this@WithdrawActivity)
                                )
                            }
                        }, scope = lifecycleScope)
                    }
                }
                WithdrawHintDialog().apply { dismissListener = listener }
                    .show(supportFragmentManager, StringDecoder.decode("", ""))
                AdPreLoadManager.instance.preLoadAd(1030)
            }

            WithdrawErrorCode.COIN_DISCONTENT -> {
                hideGuide()
                EventReporters.withdraw("", "", ToastHelper)
            }

            WithdrawErrorCode.VIEW_COUNT_DISCONTENT -> {
                hideGuide()
                Toasts.show(StringDecoder.decode("", "") + ((walletItem.additional?.needViewCount ?: 0) - AdViewCountChecker.getAdViewCount()) + StringDecoder.decode("", ""))
            }

            WithdrawErrorCode.LOGIN_DAY_DISCONTENT -> {
                hideGuide()
                Toasts.show(
                    StringDecoder.decode("", "") + ((walletItem.additional?.needLoginDay ?: 0) - viewModel.loginDays.value) + StringDecoder.decode("", "")
                )
            }
        }
    }

    private fun showGuideOnList() {
        GuideBuilder().AAgg884gg3g(
            arrayOf(
                binding.recyclerView[0].findViewById<View>(R.id.item_withdraw_button)
            )
        ).A3Ay568yyyy(150).A833ffAff5f(20).AAc3ccc710c(true)
            .A872eeeeA3e(10).AAaa3aa54a(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                }

                override fun onDismiss() {
                    AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
                    AdPreLoadManager.instance.preLoadAd(1030)
                    if (!Account.isLogin) {
                        WithdrawLogin.startLogin(this@WithdrawActivity)
                    }
                }
            }).A254xxxAxx1(WithdrawGuideSpec()).A3549hhhAhh().A9y690yyyyA(this)
    }

    private fun showGuideOnButton() {
        GuideBuilder().AAgg884gg3g(binding.withdrawButton)
            .A3Ay568yyyy(150).A833ffAff5f(20).A872eeeeA3e(10).AAaa3aa54a(
                object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                    }

                    override fun onDismiss() {
                        AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
                        guideDone = true
                        binding.withdrawButton.performClick()
                        playCoinAnimation()
                    }
                }).A254xxxAxx1(ButtonGuideSpec()).A3549hhhAhh().A9y690yyyyA(this)
    }

    private fun playCoinAnimation() {
        val animator =
            ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f, 0.8f, 1.0f).apply {
                duration = 1500
                interpolator = LinearInterpolator()
                addUpdateListener { invalidationAnimator ->
                    val value = invalidationAnimator.animatedValue as Float
                    binding.withdrawButton.scaleX = value
                    binding.withdrawButton.scaleY = value
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            animation.start()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        animator.start()
    }

    private fun showConfirmDialog(walletItemData: WalletItemData) {
        hideGuide()
        EventReporters.withdraw("", "", ToastHelper)
        SoundPlayHelper.playSound(R.raw.withdraw_coin_sound)
        adapter.resetAndGetNext(walletItemData.additional?.coin)
        val listener = AdLoaderCallbackItem(walletItemData)
        val dialog = createCoinDialog(
            walletItemData.coin.div(10000f).roundFloat(1).toString()
        )
        dialog.setOnConfirmListener(listener)
        dialog.show(supportFragmentManager, StringDecoder.decode("", ""))
    }
}
