package app.config2

/**
 * 结果回调：接收操作成功或失败的通知，携带泛型数据。
 */
interface ResultCallback<T> {
    /**
     * 操作成功时被调用。
     */
    fun onSuccess(data: T? = null)
    
    /**
     * 操作失败时被调用。
     */
    fun fail()
}
