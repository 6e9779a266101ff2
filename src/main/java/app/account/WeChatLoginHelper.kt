/*
 * Runs a WeChat sign-in: startLogin sends a SendAuth request through the WeChat SDK and can show a
 * loading dialog, then handleAuthResult checks the returned state and routes on the error code. On
 * success the auth code goes to AccountManager.login, and its outcome is passed on to the caller's
 * callbacks. wxState and the single loadingDialog are shared between the two calls. wxState must
 * be set before startLogin, because handleAuthResult compares the response against it.
 */
package app.account

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.config2.BaseDialogActivity
import app.config2.ConfigStore
import app.loading.LoadingDialog
import app.log.LogUtils
import app.logging.AppGlobals
import app.logging.ToastHelper
import app.text2.StringLookup
import app.toast.ToastUtils
import app.user.AccountManager
import DallaRex.DialogCallbacks
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatLoginHelper {
    private val wxAppIdKey = StringLookup.decode("", "")
    val appId by lazy { ConfigStore.instance.getConfig()?.wechatAppId }
    /**
     * Sent as the request state and compared in handleAuthResult; a mismatch, such as null against
     * a set value, takes the failure path, while two nulls match.
     */
    var wxState: String? = null
    val instance get() = this
    /**
     * Built lazily on first use, so appId is read once. If no app id is configured this stays
     * null, and startLogin then treats WeChat as not installed.
     */
    private val wxApi: IWXAPI? by lazy { appId?.let { WXAPIFactory.createWXAPI(AppGlobals.context!!, it, false) } }
    private var loadingDialog: LoadingDialog? = null

    private fun showLoginFragment(activity: BaseDialogActivity) {
        // One dialog instance is reused; if it is still added it is dismissed first, so show is
        // never called on a fragment that is already attached.
        loadingDialog = loadingDialog ?: LoadingDialog()
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog?.show(activity.supportFragmentManager, StringLookup.decode("", ""))
    }

    private fun dismissFragment() {
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    fun startLogin(activity: BaseDialogActivity? = null) {
        // A null API counts as not installed.
        val wxInstalled = wxApi?.isWXAppInstalled ?: false
        if (wxInstalled) {
            // The activity is optional: without it no dialog is shown, but the request is still
            // sent.
            activity?.let {
                showLoginFragment(it)
            }
            val baseReq = SendAuth.Req()
            baseReq.scope = StringLookup.decode("", "")
            baseReq.state = wxState
            wxApi?.sendReq(baseReq)
            // Cleared only after the request has been handed to WeChat; the not-installed branch
            // leaves it unchanged.
            ApplicationLifecycleObserver.SINGLETON.canChangeIcon = false
        } else {
            LogUtils.log("", "", ToastHelper)
        }
    }

    fun handleAuthResult(baseActivity: BaseDialogActivity, authResult: AuthResult, callback: DialogCallbacks?) {
        // Rejects responses whose state differs from the last one sent.
        if (authResult.state == wxState) {
            when (authResult.errorCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    if (authResult.code != null) {
                        // Runs in the activity's lifecycleScope, so the login is cancelled with
                        // the activity.
                        AccountManager.instance.login(
                            baseActivity.lifecycleScope,
                            1,
                            authResult.code,
                            object : DialogCallbacks {
                                override fun onConfirm() {
                                    Analytics.logEvent(StringLookup.decode("", ""))
                                    ToastUtils.show(R.string.D3iiiDii557)
                                    callback?.onConfirm()
                                    dismissFragment()
                                }

                                override fun onCancel() {
                                    Analytics.logEvent(StringLookup.decode("", ""))
                                    callback?.onCancel()
                                    dismissFragment()
                                    ToastUtils.show(R.string.D3bbbbDb617)
                                }

                                // Skip and dismiss outcomes from login are not forwarded and leave
                                // the dialog unchanged.
                                override fun onSkip() {
                                }

                                override fun onDismiss2() {
                                }
                            },
                        )
                    } else {
                        dismissFragment()
                        ToastUtils.show(R.string.D3bbbbDb617)
                    }
                }

                // Denial maps to the caller's onDismiss2, user cancel to onSkip, and any other
                // code to onCancel.
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    dismissFragment()
                    ToastUtils.show(R.string.D363Doooo6o)
                    callback?.onDismiss2()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    dismissFragment()
                    ToastUtils.show(R.string.D2055iiiiiD)
                    callback?.onSkip()
                }

                else -> {
                    dismissFragment()
                    ToastUtils.show(R.string.D3bbbbDb617)
                    callback?.onCancel()
                }
            }
        } else {
            dismissFragment()
            ToastUtils.show(R.string.D3bbbbDb617)
            callback?.onCancel()
        }
    }
}
