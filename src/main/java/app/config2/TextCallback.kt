package app.config2

/**
 * 文本回调：用于传递文本内容。
 */
interface TextCallback {
    /**
     * 交付文本内容，可为空。
     */
    fun deliver(content: String? = null)
}
