/*
 * Shows a withdrawal dialog. When the view is ready it reads a cached tier list, picks the tier
 * that matches UserStats.count, and turns the wallet's current coin value into an amount at that
 * tier's rate. It stores that amount in withdrawAmount, which the withdraw click checks before it
 * calls WalletManager.withdraw. The result callback sends an analytics event, shows the returned
 * message and dismisses the dialog. A successful withdrawal also clears the count and passes an
 * EmptyMarker on. The tip link closes this dialog and opens a ListDialog instead.
 */
package app.dialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ad.feed.Appenders
import app.dialog.AnalyticsUtils
import app.config2.BindingScreen
import app.loading.binding.RewardDialog
import app.logging.AnalyticsLogger
import app.reward2.EmptyMarker
import app.reward2.ItemListParser
import app.reward2.WalletManager
import app.reward2.WithdrawErrorCode
import app.reward2.WithdrawErrorListener
import app.stats.UserStats
import app.ralvito.AppServices
import app.text2.EncryptUtils
import app.time.ToastHelper
import CacheManager.Cache
import ServiceHolder.EventBus
import ServiceHolder.ServiceLocator
import java.math.BigDecimal
import java.math.RoundingMode

class WithdrawDialog : BindingScreen<RewardDialog>() {

    /**
     * Stays null until a tier matches; the withdraw click blocks only non-null amounts below 0.1.
     */
    var withdrawAmount: BigDecimal? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RewardDialog {
        return RewardDialog.inflate(inflater, parent, false)
    }

    override fun getScreenName(): String {
        return EncryptUtils.getKey("", "")
    }

    override fun onViewReady() {
        val data = Cache.get().getString(EncryptUtils.getKey("", ""), "")
        // If parsing yields null or no items, no tier is searched and withdrawAmount stays null.
        val wrap = ItemListParser.parseList(data)
        wrap?.items?.apply {
            val count = UserStats.count
            // Each tier is compared with the one after it, so the list is treated as sorted by
            // ascending count. With thresholds 0, 5 and 10, a count of 7 selects the middle tier,
            // and a count of 12 selects the last.
            this.forEachIndexed { i, rate ->
                if(i == this.size-1) {
                    //最后一条
                    if(count >= rate.count) {
                        val coins = (WalletManager.amountFlow.value as Number).toFloat()
                        // For a converted value of 12.345 and a rate of 40, amount = 12.345 * 40 /
                        // 100 = 4.938, which RoundingMode.DOWN truncates to 4.93.
                        val amount = RateConverter.convert(AppServices, coins) * rate.rate.toDouble() / 100
                        withdrawAmount = BigDecimal(amount).setScale(2, RoundingMode.DOWN)
                        binding.amountText.text = withdrawAmount.toString()
                        val builder = StringBuilder()
                        builder.append(EncryptUtils.getKey("", ""))
                        // The label is the key prefix, then what Appenders adds for rate.level,
                        // then the rate and a percent sign.
                        Appenders.append(builder, rate.level, "", "")
                        binding.rateText.text = builder.append(rate.rate).append('%').toString()
                    }
                } else {
                    // The upper bound is exclusive, so a count equal to the next threshold belongs
                    // to the next tier.
                    if(count >= rate.count && count < this[i+1].count) {
                        //金额 = 换算结果 * 比例 / 100，保留两位小数（舍去）
                        val coins = (WalletManager.amountFlow.value as Number).toFloat()
                        val amount = RateConverter.convert(AppServices, coins) * rate.rate.toDouble() / 100
                        withdrawAmount = BigDecimal(amount).setScale(2, RoundingMode.DOWN)
                        binding.amountText.text = withdrawAmount.toString()
                        val builder = StringBuilder()
                        builder.append(EncryptUtils.getKey("", ""))
                        Appenders.append(builder, rate.level, "", "")
                        binding.rateText.text = builder.append(rate.rate).append('%').toString()
                    }
                }
            }
        }

        // 先设置点击事件
        binding.withdrawButton.setOnClickListener { onWithdrawClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        // The tip text is parsed as HTML, so any markup in it shows as styled text.
        binding.tipLink.text = Html.fromHtml(EncryptUtils.getKey("", ""))
        binding.tipLink.setOnClickListener { onTipClick(it) }
    }

    private fun onWithdrawClick(it: View?) {
        //金额低于0.1时不提现
        if(withdrawAmount != null && withdrawAmount!!.toFloat().toDouble() < 0.1) {
            // An amount that is too small is reported as a failure, and the wallet is never
            // called.
            AnalyticsLogger.reportFailure("", "", ToastHelper)
            return
        }
        // Every outcome arrives through this callback, including SUCCESS, and any other code takes
        // the else branch.
        WalletManager.withdraw(object :WithdrawErrorListener{
            override fun onWithdrawError(
                code: WithdrawErrorCode,
                msg: String
            ) {
                when(code) {
                    WithdrawErrorCode.SUCCESS -> {
                        AnalyticsUtils.sendEvent(EncryptUtils.getKey("", ""))
                        ToastHelper.showMessage(msg)
                        //提现成功后，清除次数
                        UserStats.clearCount()
                        //提现成功后发送 EmptyMarker 事件
                        val marker = EmptyMarker()
                        val eventBus = ServiceLocator.get(EventBus::class.java)
                        val name = EmptyMarker::class.java.name
                        AdLoader.loadAd("", "", name, eventBus, name, marker, 0L)
                        // The count is cleared and the marker is passed on before the dialog
                        // closes.
                        dismissAllowingStateLoss()
                    }
                    else -> {
                        AnalyticsUtils.sendEvent(EncryptUtils.getKey("", ""))
                        ToastHelper.showMessage(msg)
                        dismissAllowingStateLoss()
                    }
                }
            }

        })
    }

    private fun onCloseClick(it: View?) {
        dismissAllowingStateLoss()
    }

    private fun onTipClick(it: View?) {
        dismissAllowingStateLoss()
        // The list is shown through the activity's fragment manager, so it is not owned by the
        // dialog that has just been dismissed.
        val dlg = ListDialog()
        val ft = requireActivity().supportFragmentManager
        dlg.show(ft, EncryptUtils.getKey("", ""))
    }
}
