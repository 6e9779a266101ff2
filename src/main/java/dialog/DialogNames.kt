package dialog

// The coin task dialogs DialogHelper chooses between
typealias CoinTaskDialog = app.dialog.CoinRewardDialog
typealias CoinTaskRewardDialog = app.dialog.RewardDialog
