package ads.interstitial

// The amount's placeholder (as many zeros as it has digits), as the reward dialogs reach it.
object DigitFormatter {
    val instance get() = this

    fun zeros(length: Int) = TaskStatusStore.zeros(length)

    fun format(length: Int) = zeros(length)
}
