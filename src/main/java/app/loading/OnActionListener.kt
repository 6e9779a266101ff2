package app.loading

/**
 * Listener with a single action callback.
 */
fun interface OnActionListener {
    fun onAction()
}
