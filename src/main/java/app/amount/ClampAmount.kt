package app.amount

import app.ralvito.TaskManager

/** Coins as cash at the task manager's rate. */
fun TaskManager.clampAmount(coins: Float): Float = coins / progress
