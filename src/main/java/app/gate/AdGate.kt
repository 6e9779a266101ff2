package app.gate

import app.norvafen.AppConfig

// The ad gate asked before an ad loads: blocked for a user who has no ads.
object AdGate {
    fun isBlocked(): Boolean = AppConfig.isAdFree()
}
