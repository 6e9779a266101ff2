/*
 * Shows the user's profile screen with nickname, avatar, task count and an animated coin balance,
 * and opens help and settings. Views are filled once from GameState in initViews. Two coroutines
 * collecting UserSession.userInfoFlow and WalletManager.amountFlow keep them current, and onResume
 * re-renders the balance. Gated actions go through requireLoginThen, and an AuthResult arriving on
 * the event bus can lead to a reward ad load for slot 2000. The fragment is itself the ad
 * listener, so the results of the loads it starts come back to onAdLoaded, onAdFailed, onNoAd and
 * onAdTracked.
 */
package app.profile

import android.animation.ValueAnimator
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.AccountViewModel
import app.account.AuthResult
import app.ad.error.ApiError
import app.ads.api.AdFlyweight
import app.ads.api.AdRequestCallback
import app.ads.loader.AdLoadListener
import app.ads.loader.AdManager
import app.analytics.EventReporter
import app.channel.lookup.ChannelManager
import app.config2.BaseBindingFragment
import app.config2.BaseDialogActivity
import app.dialog.SliderDialogFragment
import app.dialog.toDisplayAmount
import app.eventbus.AccountHost
import app.eventbus.EventBus
import app.events.AdEvent
import app.format.formatNumber
import app.loading.LoadingDialog
import app.loading.binding.ProfileBinding
import app.pool.GameState
import app.pool.LogWriter
import app.registry.AppRegistry
import app.reward2.WalletManager
import app.screen.getScreenWidth
import app.session.ServerClock
import Dddd114Ddd6.SessionManager
import app.statusbar.StatusBarUtils
import app.ralvito.AppServices
import app.text2.StringLookup
import app.toast.ToastUtil
import DallaRex.DialogCallbacks
import app.user.UserSession
import coil.load
import coil.transform.CircleCropTransformation
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import ui.widget.NumberUpdateListener

/**
 * Its own DialogCallbacks methods are empty; the AuthResult handler passes a separate anonymous
 * DialogCallbacks object instead.
 */
class ProfileFragment : BaseBindingFragment<ProfileBinding>(), AdLoadListener, AdRequestCallback, DialogCallbacks {

    private var loadingDialog: LoadingDialog? = null
    private var adSlotId: Int? = null
    /**
     * Starts as a looked-up default and is replaced in initViews by the argument value when one
     * exists; onAdTracked sends it with every tracked ad.
     */
    private var source = StringLookup.lookup("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }


    override fun initViews() {
        // Slot 2000 is the same slot that startCountdown and loadRewardAd later load.
        AdManager.getInstance().preloadAdDefaults(slotId = 2000)
        val params = binding.ivAvatar.layoutParams as ConstraintLayout.LayoutParams
        // A top margin equal to the status bar height keeps the avatar below the status bar.
        params.setMargins(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)
        source = arguments?.getString(StringLookup.lookup("", "")) ?: StringLookup.lookup("", "")

        binding.tvNickname.text = GameState.nickname
        binding.tvAvatarName.text = GameState.nickname
        binding.tvTaskCount.text = String.format(StringLookup.lookup("", ""), GameState.completedTaskCount.toString())
        binding.avatar.setOnClickListener { requireLoginThen { requestVerifyCode() } }
        // Collection is suspended while the lifecycle is below CREATED, and null user infos are
        // skipped.
        lifecycleScope.launchWhenCreated {
            UserSession.userInfoFlow.collect { info ->
                info?.let { onUserInfo(it) }
            }
        }
        binding.btnCopyId.setOnClickListener {
            EventReporter.logEvent(StringLookup.lookup("", ""))
            // A zero wallet amount only shows a toast and leaves the balance text unchanged.
            if (WalletManager.amountFlow.value == 0) {
                ToastUtil.show(StringLookup.lookup("", ""))
                return@setOnClickListener
            }
            binding.tvBalance.text = GameState.money.formatNumber()
        }
        binding.btnSettings.setOnClickListener { openAppSettings() }
        binding.ivAvatar.load(GameState.avatarUrl) {
            transformations(CircleCropTransformation())
            crossfade(true)
        }
        binding.tvHighlight.text = buildHighlightedTitle()
        setUnderlinedLink()
        binding.btnHelp.setOnClickListener {
            EventReporter.logEvent(StringLookup.lookup("", ""))
            showHelpDialog()
        }
        lifecycleScope.launchWhenCreated {
            WalletManager.amountFlow.collect { level ->
                if (binding.tvBalanceAmount.text.isEmpty()) {
                    binding.tvBalanceAmount.text = (level / AppServices.getCoinConfig().getRate()).toString()
                } else {
                    // animate from the amount currently shown to the new one
                    val view = binding.tvBalanceAmount
                    // The start value is parsed from the displayed text, so that text has to parse
                    // as a Float.
                    val animator = ValueAnimator.ofFloat(view.text.toString().toFloat(), AppServices.toDisplayAmount(level))
                        .setDuration(400L)
                    val pattern = StringLookup.lookup("", "") + StringLookup.lookup("", "")
                    animator.interpolator = AccelerateInterpolator()
                    // The listener receives each animated value together with the combined
                    // pattern.
                    animator.addUpdateListener(NumberUpdateListener(view, pattern))
                    animator.start()
                }
            }
        }
        binding.tvBalanceAmount.text = GameState.money.formatNumber()
        // The subscription is keyed by the AuthResult class name, and results are delivered on
        // Main.immediate only while this fragment is at least STARTED.
        EventBus.getInstance(AccountHost::class.java).subscribe(
            this,
            AuthResult::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate, false
        ) { result: AuthResult ->
            AccountViewModel.handleAuthResult(requireActivity() as BaseDialogActivity, result, object : DialogCallbacks {
                // Confirming the dialog that handleAuthResult shows reports an event and requests
                // the slot 2000 reward ad.
                override fun onConfirm() {
                    EventReporter.reportEvent(StringLookup.lookup("", ""))
                    loadRewardAd()
                }

                override fun onCancel() {}
                override fun onSkip() {}
                override fun onDismiss2() {}
            })
        }
    }

    /**
     * Joins the channel, the time since the clock sync and the session id with looked-up
     * separators into one line for LogWriter.
     */
    private fun logDeviceInfo() {
        val head = StringLookup.lookup("", "")
        val channel = ChannelManager.getChannel()
        val sep = StringLookup.lookup("", "")
        AppRegistry.getInstance().getClock()
        val time = ServerClock.elapsedSinceSync()
        val sep2 = StringLookup.lookup("", "")
        AppRegistry.getInstance().getSession()
        val msgx = head + channel + sep + time + sep2 + SessionManager.getSessionId()
        LogWriter.logWrite(StringLookup.lookup("", "") + msgx)
    }

    private fun buildHighlightedTitle(): SpannableString {
        val res = requireContext().resources
        val fulltext = StringLookup.lookup("", "")
        val special = StringLookup.lookup("", "") // 要高亮的
        val ssb = SpannableString(fulltext)
        val gold = ResourcesCompat.getColor(res, R.color.highlight_text, requireContext().theme)
        val goldColorSpan = ForegroundColorSpan(gold)
        // The span covers the first occurrence of the highlighted text, and
        // SPAN_INCLUSIVE_INCLUSIVE means text inserted at either edge would also be colored.
        val startIndex = fulltext.indexOf(special)
        ssb.setSpan(goldColorSpan, startIndex, startIndex + special.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return ssb
    }

    /**
     * The login state is logged as an event parameter before branching, and a logged-out user's
     * action is not queued: only the login flow starts.
     */
    private fun requireLoginThen(yesLogin: () -> Unit) {
        val isLoggedIn = UserSession.isLoggedIn()
        EventReporter.logEvent(
            StringLookup.lookup("", ""),
            params = mapOf(StringLookup.lookup("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            yesLogin()
        } else {
            AccountViewModel.startLogin(requireActivity() as BaseDialogActivity)
            EventReporter.reportEvent(StringLookup.lookup("", ""))
        }
    }

    private fun requestVerifyCode() {
        // An empty balance text returns from the whole function. Otherwise the slider dialog is
        // always shown, sometimes after a toast. For example, with enough money and 20 tasks no
        // toast appears; with enough money and 10 tasks the below-17 toast appears first.
        binding.tvBalance.text?.let {
            if (TextUtils.isEmpty(binding.tvBalance.text)) {
                ToastUtil.show(StringLookup.lookup("", ""))
                return
            }
            if (GameState.hasEnoughMoney()) {
                if (GameState.completedTaskCount < 17) {
                    ToastUtil.show(StringLookup.lookup("", ""))
                }
            } else {
                ToastUtil.show(StringLookup.lookup("", ""))
            }
            val dialog = SliderDialogFragment.create().apply {
                // Confirming the slider leads through startCountdown to a slot 2000 ad load.
                onConfirm = {
                    startCountdown()
                }
            }
            dialog.show(childFragmentManager, StringLookup.lookup("", ""))
        }
    }

    override fun onAdOpened() {
    }

    /**
     * These DialogCallbacks overrides do nothing when this fragment is the callback.
     */
    override fun onSkip() {

    }

    override fun onDismiss2() {

    }

    override fun onConfirm() {

    }

    override fun onCancel() {

    }

    override fun loadAds() {
        // The banner uses slot 1040, sized to the screen width, with the dimension resource
        // converted to whole pixels for the height.
        AdManager.getInstance().loadBanner(1040, requireActivity().getScreenWidth(), resources.getDimension(R.dimen.ad_banner_height).toInt())
        // a roll of 1 or 5 picks an extra ad slot
        val randomInt = (1..5).random()
        when (randomInt) {
            1 -> adSlotId = 1030
            5 -> adSlotId = 1020
        }
        adSlotId?.let { AdManager.getInstance().loadAd(it) }
    }

    override fun onAdLoaded(adFlyweight: AdFlyweight) {
        // Every outcome, whether loaded, failed or no ad, calls showHostLoader; a loaded ad is
        // shown inside scrollView with this fragment as its callback.
        showHostLoader()
        adFlyweight.show(requireActivity(), binding.scrollView, this)
    }

    override fun onAdFailed(adError: ApiError) {
        ToastUtil.show(StringLookup.lookup("", ""))
        showHostLoader()
    }

    override fun onNoAd() {
        ToastUtil.show(StringLookup.lookup("", ""))
        showHostLoader()
    }

    override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
        EventReporter.reportEvent(StringLookup.lookup("", ""))
        // The AdEvent is built from the tracking fields except requestId, and it is submitted
        // under the current source.
        AppServices.submitTaskPosition(source, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime))
    }

    /**
     * Only non-empty fields overwrite GameState and the views, so a response with a blank avatar
     * or nickname keeps the old one on screen.
     */
    private fun onUserInfo(response: GetUinfo.GetUserInfoResp?) {
        response?.let {
            if (it.avatar.isNotEmpty()) {
                GameState.avatarUrl = it.avatar
                binding.ivAvatar.load(GameState.avatarUrl) {
                    transformations(CircleCropTransformation())
                    crossfade(true)
                }
            }
            if (it.nickname.isNotEmpty()) {
                GameState.nickname = it.nickname
                binding.tvNickname.text = GameState.nickname
                binding.tvAvatarName.text = GameState.nickname
            }

        }
    }

    /**
     * Makes the same request as loadRewardAd, but reports an event first.
     */
    private fun startCountdown() {
        EventReporter.reportEvent(StringLookup.lookup("", ""))
        AdManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
    }

    private fun loadRewardAd() {
        AdManager.getInstance().loadAd(2000, listener = this, scope = lifecycleScope)
    }

    private fun showLoadingDialog() {
        // A single instance is created lazily and reused; if it is already added, it is dismissed
        // before show so that it is never shown twice.
        if (loadingDialog == null) loadingDialog = LoadingDialog()
        if (loadingDialog?.isAdded == true) loadingDialog?.dismissAllowingStateLoss()
        loadingDialog?.show(childFragmentManager, StringLookup.lookup("", ""))
    }

    private fun dismissLoadingDialog() {
        // Dismisses only when the dialog exists and is attached, so calling this with nothing
        // shown does nothing.
        if (loadingDialog != null && loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume writes the formatted money value directly, with no animation, so changes
        // made on other screens appear.
        binding.tvBalanceAmount.text = GameState.money.formatNumber()
    }

    private fun showHelpDialog() {
        HelpDialog().show(childFragmentManager, StringLookup.lookup("", ""))
    }

    private fun setUnderlinedLink() {
        // The whole help string is underlined, from index 0 to its length.
        SpannableString(requireContext().resources.getString(R.string.help_text)).apply {
            setSpan(
                UnderlineSpan(),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.btnHelp.text = this
        }
    }

    private fun openAppSettings() {
        Intent().apply {
            // The implicit action is the package name plus a looked-up suffix; if no activity
            // matches it, startActivity throws ActivityNotFoundException.
            action = requireActivity().packageName + StringLookup.lookup("", "")
            startActivity(this)
        }
    }

    override fun getScreenName(): String {
        return StringLookup.lookup("", "")
    }

    companion object {
        /**
         * JvmStatic lets Java callers use ProfileFragment.newInstance(); it sets no arguments, so
         * source keeps its default value.
         */
        @JvmStatic
        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
