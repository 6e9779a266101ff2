/*
 * One chat row: image resource id, display name and last message.
 */
package app.chat

data class ChatPreview(
    val imageResId: Int,
    val name: String,
    val lastMessage: String
)
