package app.reward2

internal data class RateLevel(val level: Int, val cnt: Int, val rate: String)
