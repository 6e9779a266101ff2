package app.options

/** How a dialog is shown (PrivacyDialog.show). */
class DialogOptions {
    var cancelable: Boolean = true
}
