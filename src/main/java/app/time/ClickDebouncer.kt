package app.time

/**
 * A utility object to debounce click events.
 * Prevents multiple clicks from being processed within a short period.
 */
object ClickDebouncer {
    const val DEBOUNCE_MS = 500L
    private var lastClickTime = 0L

    /**
     * Checks if a click should be allowed based on the time elapsed since the last click.
     * 
     * @return true if the click is allowed, false otherwise.
     */
    fun tryClick(): Boolean {
        val now = System.currentTimeMillis()
        if (Math.abs(now - lastClickTime) > DEBOUNCE_MS) {
            lastClickTime = now
            return true
        }
        return false
    }
    
    /**
     * Like [tryClick], but also allows a click exactly [DEBOUNCE_MS] after the last one.
     * @return true if allowed
     */
    fun tryClickStrict(): Boolean {
        val now = System.currentTimeMillis()
        if (Math.abs(now - lastClickTime) < DEBOUNCE_MS) {
            return false
        }
        lastClickTime = now
        return true
    }
}
