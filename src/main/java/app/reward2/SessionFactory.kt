package app.reward2

import app.loading.LoadingDialog

object SessionFactory : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog()
    }
}
