package app.config2

/**
 * 完成回调：无参数的完成通知。
 */
interface CompletionCallback {
    /**
     * 完成时触发。
     */
    fun onComplete()
}
