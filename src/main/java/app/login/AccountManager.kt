package app.login

// The signed-in state as the withdraw reward dialog reaches it (AccountManager.isLoggedIn())
typealias AccountManager = user.UserSession
