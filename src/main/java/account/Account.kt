package account

// The signed-in user and the login dialog's callbacks as the withdraw screen names them
typealias Account = user.UserSession

/** DialogCallbacks (the login flow's answers) of a screen that has no use for the dismiss. */
interface GuideConfirmListener : DallaRex.DialogCallbacks {
    override fun onDismiss2() {}
}
