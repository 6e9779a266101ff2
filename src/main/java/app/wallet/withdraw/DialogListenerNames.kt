package app.wallet.withdraw

import app.config2.BaseDialogFragment
import app.config2.DismissListener

// A dialog's dismiss listener under the name the withdraw dialog sets it by
var BaseDialogFragment<*>.retriedListener: DismissListener?
    get() = dismissListener
    set(value) = setDismissListener(value)
