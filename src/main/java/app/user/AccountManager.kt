package app.user

// The user manager as WeChatLoginHelper reaches it (AccountManager.instance)
object AccountManager {
    val instance get() = user.UserManager
}
