/*
 * Binds chat previews into list rows: createBinding inflates each row's view binding, and bindItem
 * fills in the avatar, the name and the last message with its keywords highlighted, then wires a
 * click on the row container. That click goes through the companion's onItemClick, which logs an
 * analytics event and opens the message list for the chat.
 */
package app.chat

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.config2.BindingListAdapter
import app.databinding.ListItemViewBinding
import app.text2.StringLookup

class ChatPreviewAdapter(context: Context) :
    BindingListAdapter<ChatPreview, ListItemViewBinding>(context) {
    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ListItemViewBinding {
        // The parent only supplies layout params; passing false means the row is not attached to
        // it here.
        return ListItemViewBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
    }

    override fun bindItem(binding: ListItemViewBinding, data: ChatPreview) {
        binding.apply {
            avatar.setImageResource(data.imageResId)
            name.text = data.name
            lastMessage.text = highlightKeywords(data.lastMessage)
            // The listener captures this bind's data, so a reused row gets a new listener for its
            // new item on each bind.
            container.setOnClickListener {
                onItemClick(data,
                    this@ChatPreviewAdapter,
                    it)
            }
        }
    }

    // Colors each segment from a start marker up to and including its end marker.
    fun highlightKeywords(text: String): SpannableString {
        val spannable = SpannableString(text)
        var endIndex = 0
        while (true) {
            // Each pass searches for the start marker from the previous end index, then for the
            // end marker from that start; if either is missing, the loop returns with the spans
            // set so far.
            val startIndex = text.indexOf(StringLookup.decrypt("", ""), endIndex)
            endIndex = text.indexOf(StringLookup.decrypt("", ""), startIndex)
            if (startIndex < 0 || endIndex < 0) return spannable
            // Using endIndex + 1 makes the span reach the end marker's first character; for
            // example, a start at 3 and an end at 9 colors indices 3 through 9.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(StringLookup.decrypt("", ""))),
                startIndex,
                endIndex + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    companion object {
        private fun onItemClick(
            data: ChatPreview,
            adapter: ChatPreviewAdapter,
            v: View
        ) {
            Analytics.sendClickEvent(StringLookup.decrypt("", ""))
            // The position passed is the index of the first item in adapter.items equal to data,
            // looked up when the click happens, not when the row is bound.
            MessageListActivity.start(
                data.name,
                data.imageResId,
                adapter.items.indexOf(data),
                adapter.context
            )
        }
    }
}
