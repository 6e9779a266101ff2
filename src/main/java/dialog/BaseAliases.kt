/*
 * Gives dialog code two names for BaseDialogFragment and two for RewardListener.
 */
package dialog

typealias BaseDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>
typealias RewardListener = app.dialog.RewardListener
typealias OnRewardListener = app.dialog.RewardListener
