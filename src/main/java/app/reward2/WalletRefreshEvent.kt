package app.reward2

/** Posted on the event bus when a withdraw changed the wallet: the wallet screens redraw their item lists. */
class WalletRefreshEvent
