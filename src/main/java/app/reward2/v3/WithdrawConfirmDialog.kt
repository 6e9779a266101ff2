package app.reward2.v3

// The last step of a withdraw (the withdraw dialog of the item) as the withdraw reward dialog opens it
typealias WithdrawConfirmDialog = app.wallet.withdraw.WithdrawDialogLauncher
