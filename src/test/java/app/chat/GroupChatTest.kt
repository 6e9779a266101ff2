package app.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.config2.BindingViewHolder
import app.databinding.MessageItemBinding
import app.dialog.BaseRewardDialog
import app.text2.StringLookup
import app.time.AppContextHolder
import cache.CacheManager
import cache.MmkvStorage
import com.app.mobile.ui.core.FragmentHostActivity
import com.b.w.mobile.ui.gchat.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    @Before
    fun wireAsAppInitializerDoes() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv")
        CacheManager.init(MmkvStorage(MMKV.mmkvWithID("chat", MMKV.MULTI_PROCESS_MODE)))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The chat list opens, but binding its group's row colours the last message by a hidden colour string (""):
    // Color.parseColor throws, unguarded, before the row can be tapped
    @Test
    fun theChatListStopsAtItsHiddenHighlightColour() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() puts the fragment's class and the page's name under one hidden key (""), the name last: the page
        // opens when its name is the class's
        FragmentHostActivity.start(launcher, ItemListFragment::class.java, ItemListFragment::class.java.name)
        val opened = shadowOf(launcher).nextStartedActivity
        assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(FragmentHostActivity::class.java, opened).setup()
            idle()
        }
    }

    // The group chat as the list's row opens it: start() puts the title, the icon and the group under one hidden key
    // (""), the group (a number) last, so the title reads back null and initContent's title.toString() throws. With
    // only the title under that key the chat opens; its messages can't load (the message database's name is a hidden
    // string, which Room refuses), so the test hands it a red packet: tapping the packet opens the task reward
    // dialog, whose reward the chat claims for that packet
    @Test
    fun theGroupChatsRedPacketOpensTheTaskRewardDialog() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        MessageListActivity.start("name", R.drawable.gchat_ic_rp, 0, launcher)
        val fromList = shadowOf(launcher).nextStartedActivity
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(MessageListActivity::class.java, fromList).setup()
        }

        val titled = Intent(launcher, MessageListActivity::class.java).putExtra(StringLookup.lookup("", ""), "name")
        val opened = Robolectric.buildActivity(MessageListActivity::class.java, titled).setup()
        val chat = opened.get()
        idle()

        val messages = chat.getBinding().recyclerView.adapter as GroupMessageAdapter
        messages.updateItems(listOf(GroupMessage(2, null, 2, "name_2", null, null, null)), true)
        chat.getBinding().recyclerView.measure(0, 0)
        chat.getBinding().recyclerView.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val packet = chat.getBinding().recyclerView.findViewHolderForAdapterPosition(0) as BindingViewHolder<MessageItemBinding>
        packet.binding.actionIcon.performClick()
        idle()
        val dialog = chat.supportFragmentManager.fragments.single() as BaseRewardDialog<*>
        assertSame(chat, dialog.rewardListener)
        assertEquals(2, chat.pendingMessageId)
        // the event hub lives for the JVM: left open, the dialog would take the next test's task rewards
        opened.destroy()
    }
}
