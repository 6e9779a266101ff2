package app.config2

/**
 * 值消费者：接受并处理传入的值，用于泛型消费操作。
 */
interface ValueConsumer<T> {
    /**
     * 接受并处理传入的值。
     */
    fun accept(t: T)
}
