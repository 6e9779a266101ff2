/*
 * Chooses which reward, ad, cash or loading dialog a screen gets, and shows some of them, based on
 * a config value read through AppRegistry and DeviceHelper. Each getter starts the registry and
 * then reads that value. Each factory compares the value against StringLookup results with a
 * Kotlin when, takes the first branch that matches, and falls back to an else default. The show
 * methods build dialogs through those factories, preload ads through AdSlotManager, and either
 * show through a FragmentManager or start AdActivity. The Activity extensions use coroutines on
 * the main thread to add short-lived overlays to the window's decor view.
 */
package com.app.mobile.ui.core

import app.ads.loader.AdSlotManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import binding.BannerBinding
import binding.ToastBinding
import Dddd114Ddd6.DeviceHelper
import app.dialog.BaseRewardDialog
import app.dialog.CoinAdDialogFragment
import dialog.CoinTaskDialog
import dialog.CoinTaskRewardDialog
import app.dialog.TaskRewardDialog
import dialogbase.BaseConfigDialog
import app.config2.CompletionCallback
import app.config2.ConfigurableBindingFragment
import app.config2.WithdrawFragment
import ads.interstitial.AdActivity
import ads.interstitial.AdCountdownDialog
import ads.interstitial.AdDialogFragment
import ads.interstitial.AnimatedLoadingDialog
import ads.interstitial.NoviceRewardDialog
import interstitial.PlainAdDialog
import ads.interstitial.PromoDialogFragment
import ads.interstitial.PromoDialogFragment2
import ads.interstitial.RewardDialogFragment
import ads.interstitial.RewardDialogFragment2
import ads.interstitial.RewardDialogFragment3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.loading.DimmedLoadingDialog
import app.loading.LoadingDialogA
import loading.LoadingDialogB
import loading.LoadingDialogC
import app.loading.LoadingDialogFragment
import app.loading.TransparentLoadingDialog
import app.reward2.AdDialogFragment2
import app.reward2.CashDialog
import app.reward2.CashDialogFragment
import app.reward2.CashDialogFragment2
import app.reward2.CoinRewardDialog
import app.reward2.CoinRewardFragment
import popup.ContinueRewardDialog
import app.reward2.RewardAdDialog
import app.reward2.RewardAdFragment
import app.reward2.WithdrawRewardDialog
import registry.AppRegistry
import reward.RewardDialog
import text.StringLookup
import app.time.AppContextHolder
import util.ViewUtils

/**
 * Has no fields, so every choice is made again from the config value on each call. A value that
 * changes between calls can therefore pick a different dialog.
 */
object DialogHelper {

/*
 * 以下取值函数实现相同，均读取同一个配置值
 */

fun getPlatform(): String? {
    // init() runs on every call and not only the first, since nothing here checks whether it
    // already ran. The read on the next line always follows it.
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getUserLevel(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getDeviceBrand(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getDeviceModel(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getOsVersion(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getLocale(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getRegion(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getAppVersion(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getAppChannel(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

fun getNetworkType(): String? {
    AppRegistry.instance().init()
    return DeviceHelper.getConfigValue()
}

// The same config value under the other names callers read it by
fun currentStateName(): String? = getUserLevel()
fun getKey(): String? = getUserLevel()
fun getVariant(): String? = getUserLevel()
fun getLoginType(): String? = getUserLevel()
fun getUserName(): String? = getUserLevel()
fun getUserType(): String? = getUserLevel()
fun getDialogKey(): String? = getUserLevel()
fun currentLocale(): String? = getUserLevel()

// app.norvafen's showDialog, under each name a screen shows its dialog by
fun showDialog(text: String, key: String, manager: FragmentManager, tagText: String, tagKey: String,
               dialog: BaseRewardDialog<*>, fragmentManager: FragmentManager) =
    app.norvafen.showDialog(text, key, manager, tagText, tagKey, dialog, fragmentManager)
fun show(text: String, key: String, manager: FragmentManager, tagText: String, tagKey: String,
         dialog: BaseRewardDialog<*>, fragmentManager: FragmentManager) =
    showDialog(text, key, manager, tagText, tagKey, dialog, fragmentManager)
fun makeDialog(text: String, key: String, manager: FragmentManager, tagText: String, tagKey: String,
               dialog: BaseRewardDialog<*>, fragmentManager: FragmentManager) =
    showDialog(text, key, manager, tagText, tagKey, dialog, fragmentManager)

/**
 * Always returns a new RewardDialog, whatever the config value.
 */
fun createBasicDialog(): BaseConfigDialog<*> {
    return RewardDialog()
}


/**
 * 按手机品牌创建弹窗
 */
fun createNoviceDialog(isNovice: Boolean = false): BaseConfigDialog<*> {
    // Branches are checked top to bottom and the first equal lookup wins. isNovice reaches only
    // WithdrawRewardDialog, and the other branches ignore it.
    return when (getDeviceBrand()) {
        StringLookup.lookup("", ""),
        StringLookup.lookup("", ""),
        StringLookup.lookup("", "") -> WithdrawRewardDialog.newInstance(isNovice)
        StringLookup.lookup("", "") -> CoinRewardDialog()
        StringLookup.lookup("", "") -> CoinRewardFragment()
        else -> CoinRewardDialog()
    }
}

/**
 * 按用户等级创建金币任务弹窗
 */
fun createCoinTaskFragment(coinNum:Int, taskPosition: String? = null): BaseRewardDialog<*> {
    // coinNum and taskPosition go unchanged to whichever dialog is picked. taskPosition stays null
    // unless the caller passes one.
    return when (getUserLevel()) {
        StringLookup.lookup("", "") -> CoinTaskDialog.newInstance(coinNum, taskPosition)
        else -> CoinTaskRewardDialog.newInstance(coinNum, taskPosition)
    }
}

/**
 * 按用户等级创建任务弹窗
 */
fun createTaskFragment(taskPosition: String, novice: Boolean = false): BaseRewardDialog<*> {
    return when (getUserLevel()) {
        StringLookup.lookup("", "") -> CoinAdDialogFragment.newInstance(taskPosition, novice)
        else -> TaskRewardDialog.newInstance(taskPosition, novice)
    }
}

fun createBindingFragment(): ConfigurableBindingFragment<*> {
    // Three keys share AdDialogFragment2, and one key gives ContinueRewardDialog. Any other value,
    // including null, gets RewardAdFragment.
    return when (getPlatform()) {
        StringLookup.lookup("", ""),
        StringLookup.lookup("", ""),
        StringLookup.lookup("", "") -> AdDialogFragment2()
        StringLookup.lookup("", "") -> ContinueRewardDialog()
        else -> RewardAdFragment()
    }
}

/**
 * Always a new RewardAdDialog, with no config check.
 */
fun createSimpleDialog(): ConfigurableBindingFragment<*> {
    return RewardAdDialog()
}

/**
 * 按平台创建默认弹窗，未匹配时按包名选择
 */
fun createDefaultDialog(): BaseConfigDialog<*> {
    // Six platform keys map to fixed dialogs. For any other value, the package name of
    // AppContextHolder.context decides between NoviceRewardDialog and PlainAdDialog. That path
    // needs the context to be set, because the !! throws a NullPointerException when it is null.
    return when (getPlatform()) {
        StringLookup.lookup("", "") -> RewardDialogFragment3.newInstance(false)
        StringLookup.lookup("", "") -> AdDialogFragment()
        StringLookup.lookup("", "") -> PromoDialogFragment()
        StringLookup.lookup("", "") -> PlainAdDialog()
        StringLookup.lookup("", "") -> RewardDialogFragment()
        StringLookup.lookup("", "") -> PromoDialogFragment2()
        else -> if (AppContextHolder.context!!.packageName == StringLookup.lookup("", "")) NoviceRewardDialog() else PlainAdDialog()
    }
}

/**
 * 金额弹窗
 */
fun createCashDialog(cashNum: String?): BaseConfigDialog<*> {
    // The first three keys all give CashDialogFragment2, so cashNum, which may be null, reaches
    // the same type for each of them.
    return when (getPlatform()) {
        StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
        StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
        StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
        StringLookup.lookup("", "") -> CashDialogFragment.newInstance(cashNum)
        else -> CashDialog.newInstance(cashNum)
    }
}

/**
 * 创建状态弹窗
 */
fun createStateDialog(): BaseConfigDialog<*> {
    // The else branch returns LoadingDialogB, the same type one of the matched keys returns, so an
    // unknown platform looks like that key.
    return when (getPlatform()) {
        StringLookup.lookup("", "") -> TransparentLoadingDialog()
        StringLookup.lookup("", "") -> DimmedLoadingDialog()
        StringLookup.lookup("", "") -> LoadingDialogA()
        StringLookup.lookup("", "") -> LoadingDialogB()
        StringLookup.lookup("", "") -> LoadingDialogC()
        StringLookup.lookup("", "") -> LoadingDialogFragment()
        else -> LoadingDialogB()
    }
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28, and at density 2.0 gives 20.5, which
 * becomes 20.
 */
fun dpToPx(context: Context, dp: Float): Int {
    val density = context.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}


/**
 * Shows at most one screen per call. Most keys show a DialogFragment on the activity's
 * supportFragmentManager under a looked-up tag, and unmatched values get AdCountdownDialog.
 */
fun showMainDialog(activity : FragmentActivity){
    when(getPlatform()){
        StringLookup.lookup("", "") -> {
            RewardDialogFragment3.newInstance(true).show(activity.supportFragmentManager, StringLookup.lookup("", ""))
        }
        // These two keys start AdActivity instead of showing a dialog, so no fragment tag is used.
        StringLookup.lookup("", ""),
        StringLookup.lookup("", "") -> {activity.startActivity(
            Intent(activity, AdActivity::class.java)
        )}
        StringLookup.lookup("", "") -> {
            AdCountdownDialog().show(activity.supportFragmentManager, StringLookup.lookup("", ""))
        }
        StringLookup.lookup("", "") -> {
            AnimatedLoadingDialog().show(activity.supportFragmentManager, StringLookup.lookup("", ""))
        }
        StringLookup.lookup("", "") -> {
            RewardDialogFragment2().show(activity.supportFragmentManager, StringLookup.lookup("", ""))
        }
        else -> {AdCountdownDialog().show(activity.supportFragmentManager, StringLookup.lookup("", ""))}
    }
}


/**
 * 按平台预加载广告位并显示默认弹窗
 */
fun showAdDialog(
    fragmentManager: FragmentManager,
    activity : FragmentActivity,
    adView: ViewGroup,
    onDialogCloseDismissListener: CompletionCallback? = null
) {
    // Each platform branch first asks AdSlotManager to preload one or more of the listed numbers,
    // then shows createDefaultDialog() on fragmentManager. adView takes no part in any branch.
    when(getPlatform()){
        StringLookup.lookup("", ""),
        StringLookup.lookup("", ""),
        StringLookup.lookup("", "") -> {
            AdSlotManager.getInstance().preloadAdDefaults(2001)
            AdSlotManager.getInstance().preloadAdDefaults(1022)
            // Showing inside activity.lifecycleScope ties the show to the activity's lifecycle, so
            // the coroutine is cancelled and nothing is shown if the activity is destroyed first.
            activity.lifecycleScope.launch {
                createDefaultDialog().show(fragmentManager, StringLookup.lookup("", ""))
            }
        }
        StringLookup.lookup("", ""),
        StringLookup.lookup("", "") -> {
            AdSlotManager.getInstance().preloadAdDefaults(2002)
            activity.lifecycleScope.launch {
                createDefaultDialog().show(fragmentManager, StringLookup.lookup("", ""))
            }
        }
        // Only this branch and the two after it attach onDialogCloseDismissListener. The two
        // branches above show the dialog without it.
        StringLookup.lookup("", "") -> {
            AdSlotManager.getInstance().preloadAdDefaults(2006)
            createDefaultDialog()
                .apply { this.setOnDialogCloseDismissListener(onDialogCloseDismissListener) }
                .show(fragmentManager, StringLookup.lookup("", ""))
        }
        StringLookup.lookup("", "") -> {
            AdSlotManager.getInstance().preloadAdDefaults(1023)
            activity.lifecycleScope.launch {
                // The second preload waits 5000 ms in lifecycleScope, so it is skipped if the
                // activity is destroyed within those five seconds. The dialog below is shown at
                // once, without waiting for it.
                delay(5000)
                AdSlotManager.getInstance().preloadAdDefaults(2002)
            }
            createDefaultDialog()
                .apply { this.setOnDialogCloseDismissListener(onDialogCloseDismissListener) }
                .show(fragmentManager, StringLookup.lookup("", ""))
        }
        else -> {
            AdSlotManager.getInstance().preloadAdDefaults(2001)
            AdSlotManager.getInstance().preloadAdDefaults(1022)
            createDefaultDialog()
                .apply { this.setOnDialogCloseDismissListener(onDialogCloseDismissListener) }
                .show(fragmentManager, StringLookup.lookup("", ""))
        }
    }
}

/**
 * 延迟显示横幅视图，三秒后移除
 */
fun Activity.showDelayedBanner() {
    // Runs on the main thread because it touches views. The banner appears about 1 s after the
    // call and is removed about 3 s later, so it disappears roughly 4 s after the call.
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val window = window
        val decorView = window.decorView
        // Decor views that are not a FrameLayout get nothing, because the layout params below are
        // FrameLayout ones.
        if (decorView !is FrameLayout) return@launch
        val rewardViewBinding = try {
            BannerBinding.inflate(LayoutInflater.from(this@showDelayedBanner)).apply {
                val resources = this@showDelayedBanner.resources
                val width = resources.getDimension(R.dimen.banner_width).toInt()
                val height = resources.getDimension(R.dimen.banner_height).toInt()
                val margin = resources.getDimension(R.dimen.banner_margin_top).toInt()

                root.apply {
                    layoutParams = FrameLayout.LayoutParams(width, height).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = margin
                    }
                }
                // Adding the view before the delay is what makes the banner visible for the wait.
                // The suspending delay is allowed inside apply because apply is inline.
                decorView.addView(root)
                delay(3000)
            }
        } catch (e: Throwable) {
            // Any Throwable from inflating, measuring, adding or waiting ends the coroutine here,
            // so the removal step below never runs for that banner.
            return@launch
        }
        // Removal failures are swallowed, so the coroutine always finishes quietly.
        try {
            ViewUtils.removeView(rewardViewBinding.root)
        } catch (e: Throwable) {
            // 移除失败时忽略
        }
    }
}

/**
 * 显示Toast
 */
fun Activity.showDelayedTextToast() {
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val window = window
        val decorView = window.decorView
        if (decorView !is FrameLayout) return@launch
        // The config value picks one of two overlays: a TextView built in code when it matches the
        // lookup, or an inflated ToastBinding otherwise. Both stay up for about 3 s.
        val willShowToast = getUserLevel() == StringLookup.lookup("", "")
        if (willShowToast) {
            // All sizes in this path come from dpToPx. At density 3.0 they give 10 dp → 30 px
            // padding, 246 dp → 738 px wide, 67 dp → 201 px high, and 100 dp → 300 px top margin.
            val drawablePadding = dpToPx(this@showDelayedTextToast, 10f)

            val toastView = TextView(this@showDelayedTextToast).apply {
                text = StringLookup.lookup("", "")
                visibility = View.VISIBLE
                textSize = 16f
                compoundDrawablePadding = drawablePadding
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_toast, 0, 0, 0)
                setBackgroundResource(R.drawable.bg_toast)
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER

                val width = dpToPx(this@showDelayedTextToast, 246f)
                val height = dpToPx(this@showDelayedTextToast, 67f)
                val margin = dpToPx(this@showDelayedTextToast, 100f)
                layoutParams = FrameLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = margin
                }
                // The same 10 dp value serves as both the icon-to-text gap and the padding on all
                // four sides.
                setPadding(drawablePadding)
            }

            decorView.addView(toastView)
            delay(3000)
            // Unlike the other path, adding and removing here are not wrapped in try, so an
            // exception from either escapes the coroutine.
            ViewUtils.removeView(toastView)
            return@launch
        }

        // Follows the same steps as showDelayedBanner, but inflates ToastBinding and uses the same
        // banner dimensions for size and top margin.
        val rewardViewBinding = try {
            ToastBinding.inflate(LayoutInflater.from(this@showDelayedTextToast)).apply {
                val resources = this@showDelayedTextToast.resources
                val width = resources.getDimension(R.dimen.banner_width).toInt()
                val height = resources.getDimension(R.dimen.banner_height).toInt()
                val margin = resources.getDimension(R.dimen.banner_margin_top).toInt()

                root.apply {
                    layoutParams = FrameLayout.LayoutParams(width, height).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        topMargin = margin
                    }
                }
                decorView.addView(root)
                delay(3000)
            }
        } catch (e: Throwable) {
            return@launch
        }
        try {
            ViewUtils.removeView(rewardViewBinding.root)
        } catch (e: Throwable) {
            // 移除失败时忽略
        }
    }
}

// The wallet sheet (createSimpleDialog's) under the names the wallet screens ask for it by
fun createConfigurableDialog(): ConfigurableBindingFragment<*> = createSimpleDialog()
fun createWithdrawFragment(): WithdrawFragment = createSimpleDialog()
fun createWalletFragment(): WithdrawFragment = createSimpleDialog()
}
