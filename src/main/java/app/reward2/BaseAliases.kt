package app.reward2

typealias BaseDialogFragment<VB> = app.config2.BaseDialogFragment<VB>

// The wallet page (WalletFragment.4) and the clock widget it pins, under the names its helper bodies and it use
typealias RewardFragment = WalletFragment
typealias WalletWidgetProvider = ClockWidgetProvider
