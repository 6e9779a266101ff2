package ads.interstitial

import app.config2.StateDialog
import com.app.mobile.ui.core.DialogHelper

/**
 * Supplies the state dialog created by [DialogHelper]; the dialog is only created
 * when [invoke] is called.
 */
object MobileUiProvider : () -> StateDialog<*> {
    override fun invoke(): StateDialog<*> = DialogHelper.createStateDialog()
}
