/*
 * Shows a full-screen, undimmed dialog that displays a coin amount and lets the user either
 * confirm it or ask to double it, loading ads along the way. The static launch builds the intent,
 * and initContent reads its extras, drops the doubling offer below the threshold, renders through
 * updateViews, and, except on first loading, places a banner ad in adFrame. Choosing to double
 * calls scheduleAutoFinish, which requests an ad with the activity as its own AdLoadListener, and
 * that ad is shown in adLayout. A failed or missing ad falls back to handleClose. The needDouble,
 * coins and isFirstLoading fields are shared by every path, and finish reads them to decide
 * whether to post a CoinAmount event and show the promo popup.
 */
package app.reward2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ad.error.ApiError
import app.ads.api.AdArgsValidator
import app.ads.api.AdStateListener
import app.ads.api.FlyweightAd
import app.ads.loader.AdLoadListener
import app.ads.loader.AdSlotManager
import app.analytics.AnalyticsLogger
import app.config2.BaseDialogActivity
import app.config2.ActivityCallbacks.BaseViewModel
import app.display.ScreenUtils
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.events.AdEvent
import app.loading.binding.RewardAdBinding
import app.ralvito.AppServices
import app.ralvito.CoinAmount
import ElviNex.TaskPositionReward
import app.text2.StringLookup.StringDecoder
import app.time.ViewUtils
import app.window.WindowUtils
import com.app.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class RewardAdActivity : BaseDialogActivity(), View.OnClickListener, AdLoadListener {
    companion object {
        /**
         * Doubling is offered and a formatted amount is shown only when coins reach this value.
         * For example, 99 coins never offers doubling, while 100 keeps it if the caller asked for
         * it.
         */
        const val DOUBLE_THRESHOLD = 100

        @JvmField
        val EXTRA_COINS = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_NEED_DOUBLE = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TASK_POSITION = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FIRST_LOADING = StringDecoder.decode("", "")

        /**
         * A null context starts nothing. A context that is not an Activity gets
         * FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity outside an
         * activity task.
         */
        fun launch(context: Context?, needDouble: Boolean, coins: Int, taskPosition: String, isFirstLoading: Boolean = false) {
            context?.let {
                it.startActivity(Intent(it, RewardAdActivity::class.java).apply {
                    if (it !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra(StringDecoder.decode("", ""), coins)
                    putExtra(StringDecoder.decode("", ""), needDouble)
                    putExtra(StringDecoder.decode("", ""), taskPosition)
                    putExtra(StringDecoder.decode("", ""), isFirstLoading)
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                })
            }
        }
    }

    private val viewModel by viewModels<BaseViewModel>()
    private val viewBinding by lazy { RewardAdBinding.inflate(layoutInflater) }
    /**
     * Rewritten by updateViews and handleClose after launch; finish reads it to decide whether
     * coins are posted and the popup shown.
     */
    private var needDouble = false
    private var coins = 0
    private var isFirstLoading = false
    /**
     * Set only by the close button, just before finish.
     */
    private var userClosed = false
    /**
     * Guards scheduleAutoFinish so repeated action-button taps issue one ad request.
     */
    private var autoFinishScheduled = false
    private var taskPosition: String = ""

    override fun getBinding(): RewardAdBinding = viewBinding

    override fun getPresenter(): BaseViewModel = viewModel

    override fun getScreenName(): String = StringDecoder.decode("", "")

    override fun initContent() {
        WindowUtils.setFullscreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each extra falls back to a default when the intent is null or lacks it.
        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringDecoder.decode("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false
        // For example, a request to double 50 coins becomes false here, while 150 coins keeps it
        // true.
        if (needDouble) {
            needDouble = coins >= DOUBLE_THRESHOLD
        }
        getBinding().closeButton.setOnClickListener(this)
        getBinding().actionButton.setOnClickListener(this)
        updateViews(needDouble)
        // This banner request has its own anonymous listener, so its ad goes into adFrame and
        // never reaches the activity's onAdLoaded or onNoAd. The frame is revealed on load and
        // hidden again on failure or once the ad is tracked.
        if (!isFirstLoading) {
            AdSlotManager.getLazyInstance().requestAds(
                1040,
                ScreenUtils.getScreenWidth(this),
                resources.getDimension(R.dimen.reward_ad_height).toInt(),
                object : AdLoadListener {
                    override fun onAdLoaded(adFlyweight: FlyweightAd) {
                        ViewUtils.showView(getBinding().adFrame)
                        adFlyweight.showInto(
                            this@RewardAdActivity, getBinding().adFrame, object : AdStateListener {
                                override fun onAdOpened() {
                                }

                                override fun onAdFailed(adError: ApiError) {
                                    ViewUtils.hideView(getBinding().adFrame)
                                }

                                override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                                    AdArgsValidator.validateTrackingArgs(
                                        "", "", uuid, "", "", adId, "", "", requestId
                                    )
                                    ViewUtils.hideView(getBinding().adFrame)
                                }

                                override fun onAdLoaded() {
                                }
                            }
                        )
                    }

                    override fun onNoAd() {
                    }
                },
                lifecycleScope
            )
        }
        // The handler runs on the main dispatcher while the activity is at least STARTED. It then
        // waits until resumed and 600 ms more, adds the reward to coins and starts a fresh
        // instance with the total. For example, 200 plus a reward of 50 relaunches with 250, with
        // needDouble equal to this instance's isFirstLoading and the new instance not
        // first-loading. Finally it finishes this instance, and finish applies its own posting
        // rules to the updated total.
        ServiceLocator.get(EventBus::class.java).subscribe(
            this,
            TaskPositionReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { msg: TaskPositionReward ->
            lifecycleScope.launchWhenResumed {
                delay(600L)
                coins += msg.taskReward
                if (isFirstLoading) {
                    RewardAdActivity.launch(this@RewardAdActivity, true, coins, StringDecoder.decode("", ""))
                } else {
                    RewardAdActivity.launch(this@RewardAdActivity, false, coins, StringDecoder.decode("", ""))
                }
                finish()
            }
        }
    }

    /**
     * Reached when the doubling ad fails or none is available. It removes the loading text. A
     * first-loading instance simply closes, while any other instance withdraws the doubling offer
     * so the action button becomes a plain confirm that finishes on the next tap.
     */
    fun handleClose() {
        dismissSearchDialog()
        if (isFirstLoading) {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            finish()
        } else {
            AnalyticsLogger.logEvent(StringDecoder.decode("", ""))
            needDouble = false
            updateViews(false)
        }
    }

    /**
     * Receives ads requested with this activity as listener, from scheduleAutoFinish and from
     * updateViews during first loading. Once the ad is tracked, it shows dialog text and submits
     * the task position with an AdEvent built from the tracking fields.
     */
    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        adFlyweight.showInto(
            this@RewardAdActivity, getBinding().adLayout, object : AdStateListener {
                override fun onAdOpened() {
                }

                override fun onAdFailed(adError: ApiError) {
                    handleClose()
                }

                override fun onAdTracked(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                    AdArgsValidator.validateTrackingArgs(
                        "", "", uuid, "", "", adId, "", "", requestId
                    )
                    showSearchDialogText(StringDecoder.decode("", ""))
                    AppServices.submitTaskPosition(
                        taskPosition, AdEvent(uuid, slotId, platformId, adId, price, adActivityTime)
                    )
                }

                override fun onAdLoaded() {
                }
            }
        )
    }

    override fun onNoAd() {
        handleClose()
    }

    /**
     * Called only from the action button while doubling is on. A user who already closed the
     * screen just finishes here.
     */
    fun scheduleAutoFinish() {
        if (userClosed) {
            finish()
        } else if (autoFinishScheduled) {
            return
        } else {
            autoFinishScheduled = true
            showSearchDialogText(StringDecoder.decode("", ""))
            AdSlotManager.getLazyInstance().requestAds(2000, 0, 0, this)
        }
    }

    /**
     * The show argument replaces needDouble, so this call also decides which label the action
     * button gets.
     */
    fun updateViews(show: Boolean) {
        needDouble = show
        if (isFirstLoading) {
            getBinding().hiddenView.visibility = View.INVISIBLE
        }
        // At or above the threshold, coins divided by 10000 as a float feed the format string. For
        // example, 2500 coins passes 0.25.
        val coinText = if (coins >= DOUBLE_THRESHOLD) String.format(
            StringDecoder.decode("", ""),
            coins.toFloat() / 10000
        ) else StringDecoder.decode("", "")
        val spannableString = SpannableString(coinText)
        // Text from the start up to the first space is enlarged to 25 dip, since the true flag
        // makes the size device-independent.
        spannableString.setSpan(
            AbsoluteSizeSpan(25, true),
            0,
            coinText.indexOf(" "),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        getBinding().coinsText.text = spannableString
        if (needDouble) {
            getBinding().actionButton.setText(R.string.reward_double_button)
        } else {
            getBinding().actionButton.setText(R.string.reward_confirm_button)
        }
        // Every call on a first-loading instance requests an ad here. The call from initContent
        // therefore starts that request immediately.
        if (isFirstLoading) {
            showSearchDialogText(StringDecoder.decode("", ""))
            AdSlotManager.getLazyInstance().requestAds(2000, 0, 0, this)
        }
    }

    override fun finish() {
        val lastCoins: Int
        // Coins are posted only when no doubling is pending, the amount is positive and this is
        // not a first-loading instance.
        if (!needDouble && coins > 0) {
            lastCoins = coins
            if (!isFirstLoading) {
                ServiceLocator.get(EventBus::class.java)
                    .postDelayed(CoinAmount::class.java.name, CoinAmount(lastCoins), 0L)
            }
        }
        super.finish()
        // The popup is posted after 200 ms on the main looper, after super.finish, so it opens
        // from whichever activity is on top once this one closes. Unlike the post above, it does
        // not require positive coins.
        if (!needDouble && !isFirstLoading) {
            Handler(Looper.getMainLooper()).postDelayed({
                PromoPopup.showFromTopActivity(
                    R.mipmap.reward_popup_icon,
                    R.mipmap.reward_popup_image,
                    R.string.reward_popup_title,
                    R.string.reward_popup_message,
                    null
                )
            }, 200L)
        }
    }

    /**
     * Views are matched by identity against the binding. Close finishes at once even while
     * doubling is pending, so in that case finish posts no coins and shows no popup.
     */
    override fun onClick(view: View?) {
        if (view === getBinding().closeButton) {
            userClosed = true
            finish()
            return
        }
        if (view === getBinding().actionButton) {
            if (needDouble) scheduleAutoFinish() else finish()
        }
    }

}
