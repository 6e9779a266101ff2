package app.user

import user.UserManager

// The signed-in user as ProfileFragment reads it
object UserSession {
    val userInfoFlow get() = UserManager.userInfoFlow
    fun isLoggedIn() = UserManager.isLoggedIn
}
