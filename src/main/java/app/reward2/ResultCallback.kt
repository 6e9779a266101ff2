/*
 * Declares a callback contract with one method for success and one for failure.
 */
package app.reward2

// 定义结果回调接口
interface ResultCallback {
    fun onSuccess()
    fun onFailed()
}
