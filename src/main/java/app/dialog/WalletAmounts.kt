package app.dialog

import app.ralvito.TaskManager

/** Coins as the amount shown for them (DialogProgress.calculate), as the wallet screens call it. */
fun TaskManager.toDisplayAmount(coins: Int) = DialogProgress.calculate(this, coins.toFloat())
