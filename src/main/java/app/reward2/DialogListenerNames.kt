package app.reward2

import app.config2.BaseDialogFragment
import app.config2.DismissListener

// A dialog's dismiss listener under the names the wallet screens set it by
var BaseDialogFragment<*>.onDismissListener: DismissListener?
    get() = dismissListener
    set(value) = setDismissListener(value)
var BaseDialogFragment<*>.activityCallback: DismissListener?
    get() = dismissListener
    set(value) = setDismissListener(value)

// The waiting dialog a withdraw shows before its ad: its dismissal starts the ad
typealias WithdrawAdDialog = SpinnerDialog
typealias CoinSpinnerDialog = SpinnerDialog
typealias CashOutPromptDialog = SpinnerDialog
typealias ConfigurableDialogFragment = SpinnerDialog
typealias AnimatedDialog = SpinnerDialog

/** A dialog's confirm listener as the withdraw screen sets it. */
fun BaseDialogFragment<*>.setOnConfirmListener(listener: app.config2.AffirmListener?) = setAffirmListener(listener)
