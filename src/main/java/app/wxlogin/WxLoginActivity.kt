/*
 * Drives a WeChat sign-in screen: clicking the login view sends a WeChat auth request, and the
 * answer comes back as an AuthResult on the event bus. handleAuthResult checks that answer and
 * hands the returned code to UserManager.login, with this activity as listener. The listener
 * callbacks carry the sequence on: onConfirm fetches user info, and onUserInfoReceived shows a
 * loading dialog and asks for two permissions. The permission result, matched by requestCode,
 * closes that dialog and opens MainActivity in a fresh task.
 */
package app.wxlogin

import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.app.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.main.MainActivity
import app.config2.BaseDialogActivity
import core.ConfigManager
import app.dialog.TwoTextDialog
import app.account.AuthResult
import toast.ToastExt
import ui.Toaster
import util.ToastUtils
import strings.StringDecoder
import ads.AdManager
import hook.HookTools
import DallaRex.AccountActionListener
import DallaRex.DialogCallbacks
import account.UserManager
import eventbus.EventBus
import eventbus.ServiceLocator
import window.WindowUtils
import display.DisplayUtils
import databinding.ActivityWxLoginBinding
import viewmodel.AppInfoViewModel

class WxLoginActivity : BaseDialogActivity(), app.config2.PresenterProperty, DialogCallbacks,
    AccountActionListener {
    /**
     * Matched in onRequestPermissionsResult so that only the request made in onUserInfoReceived
     * leads to navigation.
     */
    private val requestCode = 12113
    /**
     * Created on first use with the configured WeChat app id; when getConfig returns null the safe
     * call passes a null id.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, ConfigManager.instance.getConfig()?.wechatAppId, false)
    }

    @get:JvmName("wxLoginBinding")
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityWxLoginBinding.inflate(layoutInflater) }

    /**
     * Shown once user info arrives and dismissed when the permission answer comes back.
     */
    private val loadingDialog3 by lazy { TwoTextDialog() }

    override fun getBinding() = binding
    override val presenter: AppInfoViewModel by viewModels()
    override fun onDismiss2() {

    }

    override fun onDeleteAccount() {
        dismissSearchDialog()
        ToastExt.showText("", "", ToastUtils.instance)
    }

    override fun onConfirm() {
        dismissSearchDialog()
        // This activity is passed as the callback target for the fetched user info.
        UserManager.instance.fetchUserInfo(lifecycleScope, this)
        showSearchDialogById(R.string.Cp3pp36Cpp)
    }

    override fun onCancel() {
        dismissSearchDialog()
        ToastExt.showText("", "", ToastUtils.instance)
    }

    override fun onUserInfoReceived(resp: GetUinfo.GetUserInfoResp) {
        dismissSearchDialog()
        HookTools.instance.runAsync({

        },{

        })
        AdManager.instance.preloadHomeAppOpenAd(2000)
        loadingDialog3.show(supportFragmentManager, StringDecoder.decode("", ""))
        // Whether or not the permissions are granted, the answer lands in
        // onRequestPermissionsResult, which moves on to MainActivity without reading grantResults.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ), requestCode
        )
    }

    override fun onSkip() {

    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }

    override fun initContent() {
        WindowUtils.setFullScreen(this, true)
        // Receive WeChat auth results posted on the event bus
        val eventBus = ServiceLocator.instance.get(EventBus::class.java)
        // Delivered on Dispatchers.Main.immediate, so handleAuthResult runs on the main thread and
        // can show or dismiss dialogs directly.
        eventBus.subscribe(
            this, AuthResult::class.java.name, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false,
        ) { result: AuthResult ->
            handleAuthResult(result)
        }
        binding.loginView.setOnClickListener {
            // Without WeChat installed no request is sent and only a toast appears.
            if (wxApi.isWXAppInstalled()) {
                showSearchDialogById(R.string.D3dddddD349)
                val req = SendAuth.Req()
                req.scope = StringDecoder.decode("", "")
                req.state = StringDecoder.decode("", "")
                wxApi.sendReq(req)
            } else {
                ToastExt.showText("", "", ToastUtils.instance)
            }
        }
        // Slides the login view in from the right: translationX goes from the screen width, for
        // example 1080 pixels, down to 0 over 500 ms.
        val animator = ValueAnimator.ofFloat((DisplayUtils.getScreenWidth(this)).toFloat(), 0f)
        animator.addUpdateListener { animation ->
            val animatedValue: Float = animation.animatedValue as Float
            binding.loginView.translationX = animatedValue
        }
        animator.duration = 500
        animator.start()
    }

    private fun handleAuthResult(authResult: AuthResult) {

        // A state that differs from the one sent with the request rejects the result before the
        // error code is read.
        if (authResult.state != StringDecoder.decode("", "")) {
            Toaster.show(2131690361)
        } else {
            when (authResult.errorCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    dismissSearchDialog()
                    Toaster.show(2131690360)
                }

                BaseResp.ErrCode.ERR_OK -> {
                    showSearchDialogById(R.string.Ass265sAss)
                    val code = authResult.code
                    // A successful response that carries no code is handled like a general
                    // failure.
                    if (code != null) {
                        // Login type 1 with the WeChat code; this activity is passed as the
                        // account listener.
                        UserManager.instance.login(lifecycleScope, 1, code, this)
                    } else {
                        dismissSearchDialog()
                        Toaster.show(2131690361)
                    }
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    dismissSearchDialog()
                    Toaster.show(2131690359)
                }

                else -> {
                    dismissSearchDialog()
                    Toaster.show(2131690361)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // The dialog may already be gone or the state may be saved, so any exception here is
            // swallowed and navigation still happens.
            try {
                loadingDialog3.dismissAllowingStateLoss()
            } catch (e: Exception) {

            }
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
            // including this one, so pressing back does not return to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

}
