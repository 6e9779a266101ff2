package auth

import DallaRex.DialogCallbacks
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.config2.BaseDialogActivity

// WeChat's sign-in answer handed to WeChatLoginHelper, with the action to run once the user is signed in
object AuthHandler {
    fun handle(activity: BaseDialogActivity, result: AuthResult, onSignedIn: (() -> Unit)?) =
        WeChatLoginHelper.handleAuthResult(activity, result, onSignedIn?.let {
            object : DialogCallbacks {
                override fun onConfirm() = it()
                override fun onCancel() {}
                override fun onSkip() {}
                override fun onDismiss2() {}
            }
        })
}
