package withdraw

// The waiting dialog the wallet shows while its ad loads
typealias WithdrawDialog = app.reward2.SpinnerDialog
