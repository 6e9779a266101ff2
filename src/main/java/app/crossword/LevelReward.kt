/*
 * Pairs a level number with its CellState and a reward flag.
 */
package app.crossword

data class LevelReward(val level: Int, val status: CellState, val reward: Boolean)
