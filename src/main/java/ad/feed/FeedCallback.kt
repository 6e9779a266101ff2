/*
 * Delivers a loaded list of items, or an error code and message.
 */
package ad.feed

interface FeedCallback<T> {
    fun onSuccess(dataList: List<T>)
    fun onError(errorCode: Int, message: String?)
}
