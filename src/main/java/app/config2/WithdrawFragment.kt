package app.config2

/** The wallet sheet DialogHelper makes for the wallet screens: it carries the wallet config and reports the one taken. */
typealias WithdrawFragment = ConfigurableBindingFragment<*>
