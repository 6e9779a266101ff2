package app.events

typealias WithdrawDetailEvent = app.reward2.WalletRefreshEvent
