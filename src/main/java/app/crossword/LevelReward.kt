package app.crossword

internal data class LevelReward(val levelInt: Int, val levelStatus: CellState, val reward: Boolean)
