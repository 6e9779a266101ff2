package app.norvafen

// DialogHelper (com.app.mobile.ui.core) under the names this package's screens reach it by
typealias DialogHelper = com.app.mobile.ui.core.DialogHelper
typealias DialogLauncher = com.app.mobile.ui.core.DialogHelper
typealias AdRequestHelper = com.app.mobile.ui.core.DialogHelper
