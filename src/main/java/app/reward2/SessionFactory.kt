/*
 * A function object that builds a new LoadingDialog on every call.
 */
package app.reward2

import app.loading.LoadingDialog

internal object SessionFactory : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog()
    }
}
