/*
 * Sends an account-deletion request for the current session user and exposes the parsed reply
 * through deleteResult, next to a fixed four-entry menu list. deleteAccount reads
 * UserSession.userInfoFlow when it is called, so a fetch there should succeed first for the openid
 * to be filled.
 */
package DallaRex

import android.app.Application
import androidx.core.app.proto.AccountDel.AccountDelReq
import androidx.core.app.proto.AccountDel.AccountDelResp
import androidx.core.app.proto.Response.CommonResponse
import androidx.lifecycle.viewModelScope
import app.api.ApiRequestSigner
import app.api.CommonParamsBuilder
import com.app.mobile.ui.core.R
import core.BaseViewModel
import core.FetchFlowFactory
import core.TypeTokens
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import text.StringLookup

class AccountDeleteViewModel(application: Application): BaseViewModel(application) {
    val deleteResult = MutableStateFlow<AccountDelResp?>(null)
    /**
     * The user info is read once, before the coroutine starts; if it is still null the request
     * goes out with an empty openid instead of stopping.
     */
    fun deleteAccount() {
        val userInfo = UserSession.userInfoFlow.value
        val req = AccountDelReq.newBuilder().setCommon(
            CommonParamsBuilder.buildCommonParams()).
        setOpenid(userInfo?.openid ?: "")
            .build()
        // viewModelScope cancels this request when the view model is cleared, so a reply that
        // arrives later is dropped.
        viewModelScope.launch {
            val call = ApiRequestSigner.createRequest(StringLookup.lookup("",""), req)
            val typeToken = TypeTokens.of(CommonResponse::class.java)
            // The same CommonResponse token is passed twice, and only a reply with code 200
            // updates deleteResult; other codes and upstream errors leave it unchanged.
            FetchFlowFactory.createFetchFlow("", "", typeToken, call, typeToken).catch {
                // failures are ignored; deleteResult keeps its previous value
            }.collect { value ->
                if (value.code == 200) {
                    val result = AccountDelResp.parseFrom(value.data.value)
                    deleteResult.value = result
                }
            }
        }
    }

    /**
     * menuItems below reads defaultMenu in its initializer, so this lazy list is built during
     * construction; the third argument runs from 1 to 4.
     */
    val defaultMenu by lazy {
        listOf(
            MenuItem(R.string.menuTitle, R.drawable.title, 1),
            MenuItem(R.string.menuEndFinish, R.drawable.endFinish, 2),
            MenuItem(R.string.menuEditQuiz, R.drawable.editQuiz, 3),
            MenuItem(R.string.menuCard, R.drawable.mCard2, 4),
        )
    }

    /**
     * Starts as defaultMenu; assigning a new value replaces the whole list for collectors.
     */
    val menuItems = MutableStateFlow<List<MenuItem>>(defaultMenu)
}
