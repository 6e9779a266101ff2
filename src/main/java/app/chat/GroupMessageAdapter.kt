/*
 * Binds group chat messages into list rows, showing text, a loaded image or an action icon
 * depending on each message's numeric type. bindItem loads the avatar with Coil, or uses iconRes
 * when the avatar is null or empty. It then clears the action icon's click listener before
 * choosing which views the type needs. A click on a type 2 icon goes through handleRpClick, which
 * passes the message id and its current list index to the MessageListener. setItemType lets a
 * caller change a row's type afterwards and redraw that row.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.databinding.MessageItemBinding
import app.ext.gone
import app.ext.visible
import coil.Coil
import coil.request.ImageRequest
import com.b.w.mobile.ui.gchat.R

class GroupMessageAdapter(
        context: Context,
        val iconRes: Int,
        val onChatRPClickListener: MessageListener
) : BindingListAdapter<GroupMessage, MessageItemBinding>(context) {

    private fun handleRpClick(item: GroupMessage, view: View) {
        // The index comes from indexOf at click time rather than being captured at bind time, so
        // later list changes are reflected; item.id!! throws if the message has no id.
        onChatRPClickListener.onMessageClick(item.id!!, items.indexOf(item))
    }

    fun setItemType(position: Int, type: Int) {
        // position must be a valid index into items; notifyItemChanged rebinds the row, so
        // bindItem shows the views for the new type.
        items[position].type = type
        notifyItemChanged(position)
    }

    override fun bindItem(viewBinding: MessageItemBinding, data: GroupMessage) {
        if (data.avatar.isNullOrEmpty()) {
            viewBinding.avatarView.setImageResource(iconRes)
        } else {
            val avatarView = viewBinding.avatarView
            val imageLoader = Coil.imageLoader(avatarView.context)
            val request = ImageRequest.Builder(avatarView.context)
                    .data(data.avatar)
                    .target(avatarView)
                    .build()
            imageLoader.enqueue(request)
        }
        viewBinding.nameView.text = data.name
        // Rows are recycled, so this clears any listener left from an earlier type 2 binding; only
        // the type 2 branch installs a new one.
        viewBinding.actionIcon.setOnClickListener(null)
        when (data.type) {
            1 -> {
                viewBinding.messageText.visible()
                viewBinding.actionIcon.gone()
                viewBinding.imageView.gone()
                viewBinding.messageText.text = data.message
            }
            3 -> {
                viewBinding.messageText.gone()
                viewBinding.actionIcon.gone()
                viewBinding.imageView.visible()
                val imageView = viewBinding.imageView
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                        .data(data.messageUrl)
                        .target(imageView)
                        .build()
                imageLoader.enqueue(request)
            }
            // Shows the opened icon with no listener, so a message changed to type 6 can no longer
            // be clicked.
            6 -> {
                viewBinding.messageText.gone()
                viewBinding.actionIcon.visible()
                viewBinding.imageView.gone()
                viewBinding.actionIcon.setImageResource(R.drawable.gchat_ic_rp_opened)
            }
            2 -> {
                viewBinding.messageText.gone()
                viewBinding.actionIcon.visible()
                viewBinding.imageView.gone()
                viewBinding.actionIcon.setImageResource(R.drawable.gchat_ic_rp)
                viewBinding.actionIcon.setOnClickListener {
                    handleRpClick(data, it)
                }
            }
            else -> {
                // An unknown type hides all three content views and leaves only the avatar and
                // name.
                viewBinding.messageText.gone()
                viewBinding.actionIcon.gone()
                viewBinding.imageView.gone()
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): MessageItemBinding {
        return MessageItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
