/*
 * Keeps the chat list as a state flow of a mutable preview list, seeded with one entry named from
 * string resources; addApp appends previews, resolving each name through the application's
 * resources.
 */
package app.chat

import android.app.Application
import app.config2.BaseViewModel
import app.strings.TextBuilder
import app.text2.StringLookup
import com.b.w.mobile.ui.gchat.R
import kotlinx.coroutines.flow.MutableStateFlow

class ChatListViewModel(
    application: Application
) : BaseViewModel(application) {

    val conversations = MutableStateFlow(mutableListOf<ChatPreview>().also { list ->

        list.add(
            ChatPreview(R.drawable.A6713Arrrrr,
                getApplication<Application>().resources.getString(R.string.A3549hhhAhh),
                StringLookup.lookup("", "")
            )
        )
    })

    fun addApp(appNameResId: Int, appIconResId: Int) {
        val resources = getApplication<Application>().resources

        val appName = resources.getString(appNameResId)

        // Preview text is built by TextBuilder from the app name plus a lookup result; the icon id
        // stays unresolved.
        conversations.value.add(
            ChatPreview(
                appIconResId,
                appName,
                TextBuilder.create(appName).append(
                    StringLookup.lookup("", "")
                ).toString()
            )
        )
    }
}
