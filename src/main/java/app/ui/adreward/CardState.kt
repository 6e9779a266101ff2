package app.ui.adreward

/** Where a flop card is in its animation cycle. */
enum class CardState {
    STILLNESS, STANDBY, RUNNING, FLOP
}
