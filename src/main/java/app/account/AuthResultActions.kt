package app.account

import DallaRex.DialogCallbacks
import app.config2.BaseDialogActivity

/** handleAuthResult given only what to do once signed in (the wallet screens' form). */
fun WeChatLoginHelper.handleAuthResult(activity: BaseDialogActivity, authResult: AuthResult, onSignedIn: () -> Unit) =
    handleAuthResult(activity, authResult, object : DialogCallbacks {
        override fun onConfirm() = onSignedIn()
        override fun onCancel() {}
        override fun onSkip() {}
        override fun onDismiss2() {}
    })
