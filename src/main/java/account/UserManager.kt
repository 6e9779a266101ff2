package account

// The user manager as WxLoginActivity reaches it (UserManager.instance)
object UserManager {
    val instance get() = user.UserManager
}
