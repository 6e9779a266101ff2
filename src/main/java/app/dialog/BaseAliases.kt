package app.dialog

// The dialogs of this package extend BaseDialogFragment under these names
typealias BaseDialogFragment<VB> = app.config2.BaseDialogFragment<VB>
typealias BaseBindingDialog<VB> = app.config2.BaseDialogFragment<VB>

// What a reward dialog tells when its reward is given
typealias RewardCallback = RewardListener
