/*
 * Decides whether a wallet item can be withdrawn and sends the withdrawal request, reporting each
 * outcome through a WithdrawCallback. applyConfig should run first, since it fills the state that
 * checkWithdrawable compares against: the item list, the shared coin balance in WalletManager,
 * loginDays and the stored ad view count. checkWithdrawable answers START_WITHDRAW only when every
 * check passes. withdraw does not repeat those checks; it builds a prepay request and turns the
 * server's reply into SUCCESS or FAILED.
 */
package app.reward2

import app.user.UserState
import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import app.config2.BaseViewModel
import app.config2.FlowFactory
import app.config2.typeTokenOf
import app.text2.StringLookup
import app.time.AppContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays null until applyConfig sets it.
     */
    val walletItems = MutableStateFlow<List<CoinState?>?>(null)
    /**
     * Login days from the first wallet item; read by checkWithdrawable.
     */
    val loginDays = MutableStateFlow(0)

    fun withdraw(walletItemData: CoinState, withdrawCallback: WithdrawCallback?) {
        // Looks up this app's own package so its label can start the request description.
        val packageManager = AppContextHolder.appContext!!.packageManager
        val packageInfo = packageManager.getPackageInfo(AppContextHolder.appContext!!.packageName, 0)
        val userInfoData = UserState.userInfoFlow.value
        // Both amount fields take the item's coin value. A missing openid is sent as an empty
        // string.
        val request = PrePay.PrePayReq.newBuilder().setCommon(CommonParamsBuilder.buildCommonParams())
            .setOpenid(userInfoData?.openid ?: "").setWithdrawalType(1)
            .setFlag(walletItemData.additional?.flag)
            .setAmount(walletItemData.coin)
            .setGoldAmount(walletItemData.coin)
            .setTaskId(StringLookup.decode("", ""))
            .setDesc("${AppContextHolder.appContext!!.resources.getString(packageInfo.applicationInfo.labelRes)}${StringLookup.decode("", "")}")
            .setPayMode(1)
            .build()
        // The request runs on viewModelScope, so the callback may never fire if the view model is
        // cleared first.
        viewModelScope.launch {
            val typeToken = typeTokenOf<Response.CommonResponse>()
            FlowFactory.createFetchFlow(
                url = "",
                method = "",
                typeToken = typeToken,
                postBody = ApiRequestSigner.createRequest(StringLookup.decode("", ""), request),
                fallbackTypeToken = typeToken
            ).catch {
                // Any error thrown while fetching reports FAILED and skips collect.
                withdrawCallback?.onResult(WithdrawErrorCode.FAILED, walletItemData)
            }.collect {
                // 600076 is accepted as a successful withdrawal too
                if (it.code != 200 && it.code != 600076) {
                    withdrawCallback?.onResult(WithdrawErrorCode.FAILED, walletItemData)
                } else {
                    withdrawCallback?.onResult(WithdrawErrorCode.SUCCESS, walletItemData)
                }
            }
        }
    }

    fun applyConfig(walletConfigData: WalletInfo) {
        walletItems.value = walletConfigData.items
        WalletManager.coinFlow.value = walletConfigData.coin ?: 0
        // Login days and ad view count are taken from the first item only; a null list or missing
        // additional yields 0.
        loginDays.value = walletConfigData.items?.get(0)?.additional?.loginDay ?: 0
        AdViewCountStore.setAdViewCount(walletConfigData.items?.get(0)?.additional?.viewCount ?: 0)
    }

    fun checkWithdrawable(walletItemData: CoinState, withdrawCallback: WithdrawCallback?) {
        // Checks run in a fixed order, and the first failure is the only result reported; with
        // coin 500 and balance 300 the answer is COIN_DISCONTENT, even if ad views also fall
        // short.
        if (walletItemData.coin > WalletManager.coinFlow.value) {
            withdrawCallback?.onResult(WithdrawErrorCode.COIN_DISCONTENT, walletItemData)
            return
        }
        if ((walletItemData.additional?.needViewCount ?: 0) > AdViewCountStore.getAdViewCount()) {
            withdrawCallback?.onResult(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, walletItemData)
            return
        }
        Log2.Logger.writer.write(
            StringBuilder()
            .append(StringLookup.decode("", ""))
            .append(walletItemData.additional?.needLoginDay)
            .append("")
            .append("")
            .append(loginDays.value)
            .toString()
        )
        if ((walletItemData.additional?.needLoginDay
                ?: 0) > loginDays.value
        ) {
            withdrawCallback?.onResult(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, walletItemData)
            return
        }
        // Reached only when balance, ad views and login days all meet the item's needs.
        withdrawCallback?.onResult(WithdrawErrorCode.START_WITHDRAW, walletItemData)
    }
}
