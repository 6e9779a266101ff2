/*
 * Callback that receives the id and position of a clicked message.
 */
package app.chat

interface MessageListener {
    fun onMessageClick(messageId: Int, position: Int)
}
