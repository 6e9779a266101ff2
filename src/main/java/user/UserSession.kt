package user

// The signed-in user as the screens read it (user info as a flow, logged-in state)
object UserSession {
    val userInfo get() = UserManager.userInfoFlow
    val userInfoFlow get() = UserManager.userInfoFlow
    fun isLoggedIn() = UserManager.isLoggedIn
}

object UserStatus {
    fun getDayCount() = UserManager.dayCount
    fun isLoggedIn() = UserManager.isLoggedIn
}
