package app.core

typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>

// The signed-in user (its day count and logged-in state) under the name the wallet page reads it by
typealias UserPrefs = user.UserSession
