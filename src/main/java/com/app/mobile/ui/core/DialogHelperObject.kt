package com.app.mobile.ui.core

import Dddd114Ddd6.DeviceHelper
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.BannerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.ViewUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ads.interstitial.AdActivity
import ads.interstitial.AdCountdownDialog
import ads.interstitial.AnimatedLoadingDialog
import ads.interstitial.RewardDialogFragment2
import ads.interstitial.RewardDialogFragment3
import app.config2.ConfigurableBindingFragment
import app.config2.WithdrawFragment
import app.dialog.BaseRewardDialog
import app.reward2.CashDialog
import app.reward2.CashDialogFragment
import app.reward2.CashDialogFragment2
import app.reward2.RewardAdDialog
import app.dialog.CoinAdDialogFragment
import app.dialog.TaskRewardDialog
import app.loading.DimmedLoadingDialog
import app.loading.LoadingDialogA
import app.loading.LoadingDialogFragment
import app.loading.TransparentLoadingDialog
import dialog.CoinTaskDialog
import dialog.CoinTaskRewardDialog
import dialogbase.BaseConfigDialog
import loading.LoadingDialogB
import loading.LoadingDialogC
import registry.AppRegistry
import reward.RewardDialog
import text.StringLookup

// Callers reach DialogHelper.kt's functions as DialogHelper.X. That file is not built yet (its other dialogs are
// the ad screens and wallet dialogs of areas 11, 13 and 14), so the ones the built screens use stand here as it
// writes them; once it builds, each becomes a call of its top-level function.
// Like DialogHelper.kt's getters getUserLevel() reads the one config value: the tag the launch sets on DeviceHelper.
object DialogHelper {
    fun getUserLevel(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun currentStateName(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getLocale(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getDeviceModel(): String? {
        AppRegistry.instance().init()
        return DeviceHelper.tag
    }

    fun getKey(): String? = getUserLevel()

    // The same config value under the names the wallet screens read it by
    fun getPlatform(): String? = getUserLevel()
    fun getVariant(): String? = getUserLevel()
    fun getLoginType(): String? = getUserLevel()
    fun getUserName(): String? = getUserLevel()
    fun getUserType(): String? = getUserLevel()
    fun getRegion(): String? = getUserLevel()
    fun getDialogKey(): String? = getUserLevel()
    fun currentLocale(): String? = getUserLevel()

    fun createBasicDialog(): BaseConfigDialog<*> {
        return RewardDialog()
    }

    /**
     * 按用户等级创建金币任务弹窗
     */
    fun createCoinTaskFragment(coinNum:Int, taskPosition: String? = null): BaseRewardDialog<*> {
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

    fun createSimpleDialog(): ConfigurableBindingFragment<*> {
        return RewardAdDialog()
    }

    // The wallet sheet (createSimpleDialog's) under the names the wallet screens ask for it by
    fun createConfigurableDialog(): ConfigurableBindingFragment<*> = createSimpleDialog()
    fun createWithdrawFragment(): WithdrawFragment = createSimpleDialog()
    fun createWalletFragment(): WithdrawFragment = createSimpleDialog()

    /**
     * 创建状态弹窗
     */
    fun createStateDialog(): BaseConfigDialog<*> {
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
     * 金额弹窗
     */
    fun createCashDialog(cashNum: String?): BaseConfigDialog<*> {
        return when (getPlatform()) {
            StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
            StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
            StringLookup.lookup("", "") -> CashDialogFragment2.newInstance(cashNum)
            StringLookup.lookup("", "") -> CashDialogFragment.newInstance(cashNum)
            else -> CashDialog.newInstance(cashNum)
        }
    }

    fun showMainDialog(activity : FragmentActivity){
        when(getPlatform()){
            StringLookup.lookup("", "") -> {
                RewardDialogFragment3.newInstance(true).show(activity.supportFragmentManager, StringLookup.lookup("", ""))
            }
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
     * 延迟显示横幅视图，三秒后移除
     */
    fun Activity.showDelayedBanner() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            val window = window
            val decorView = window.decorView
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
}
