package user

// The signed-in user as the screens read it (user info as a flow, logged-in state)
object UserSession {
    val userInfo get() = UserManager.userInfoFlow
    val userInfoFlow get() = UserManager.userInfoFlow
    @JvmName("isLoggedInNow") fun isLoggedIn() = UserManager.isLoggedIn
    val isLoggedIn get() = UserManager.isLoggedIn
    val isLogin get() = UserManager.isLoggedIn
    val instance get() = this
    val Store get() = this
    val dayCount get() = UserManager.dayCount
}

object UserStatus {
    fun getDayCount() = UserManager.dayCount
    fun getUserInfo() = UserManager.userInfo
    fun isLoggedIn() = UserManager.isLoggedIn
}
