/*
 * Handles the outcome of a payment-policy fetch: on success it builds arguments for a new
 * LuckyDrawDialog and shows it, and on failure it tracks an analytics event and logs. Both paths
 * reset the shared LuckyDrawDialog.launching flag, which the caller logs before the fetch.
 */
package app.wallet.withdraw

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.logging.AnalyticsLogger
import app.reward2.PageJsonMapper
import app.reward2.ResultCallback
import app.reward2.WalletManager
import app.reward2.WithdrawItem
import app.reward2.toJson
import app.text2.StringLookup
import app.time.EventNames
import Log2.Logger

class NoviceDialogCallback(
    private val fragmentManager: FragmentManager,
    private val fakeNoviceWalletItemData: WithdrawItem?,
) : ResultCallback {

    override fun onSuccess() {
        val walletManager = WalletManager.instance

        val config = walletManager.getPrimaryConfig()

        // An item is passed only when withdrawal is allowed, some remain and the coin limit covers
        // the config's coin cost; with coin 300 and a limit of 250 the item is null.
        val item =
            if (config?.additional?.canWithDraw == true && config.remain > 0 && walletManager.coinLimit.value >= config.coin)
                walletManager.getPrimaryConfig()
            else
                null

        val args = Bundle().apply {
            // When item is null, the chained toString() stores the text "null" rather than leaving
            // the key absent.
            putString(StringLookup.get("", ""), item?.let(PageJsonMapper::itemToJson).toString())
            putString(StringLookup.get("", ""), fakeNoviceWalletItemData?.toJson().toString())
        }

        val fragment = LuckyDrawDialog().apply {
            arguments = args
        }

        fragment.show(fragmentManager, StringLookup.get("", ""))
        LuckyDrawDialog.launching = false
    }

    override fun onFailed() {
        AnalyticsLogger.track("", "", EventNames.ToastHelper)
        LuckyDrawDialog.launching = false
        Logger.instance.log(StringLookup.get("", "") + LuckyDrawDialog.launching)
    }
}
