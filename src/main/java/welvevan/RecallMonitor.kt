package welvevan

/** When recall notifications were last shown: any style, and each style by its alias (SystemClock.elapsedRealtime()). */
object RecallMonitor {
    var lastRecallElapsed = 0L
    val recallTimeMap = mutableMapOf<String, Long>()
}
