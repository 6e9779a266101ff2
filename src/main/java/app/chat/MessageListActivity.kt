package app.chat

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventReporter
import app.config2.BaseDialogActivity
import com.app.mobile.ui.core.R
import com.app.mobile.ui.core.createRewardDialog
import databinding.MessageListBinding
import dialog.DialogHelper
import app.dialog.BaseRewardDialog
import reward.RewardListener
import sound.ChatPresenter
import text.StringLookup
import util.WindowUtils

/**
 * Screen that lists chat messages from the view model's three flows, opens a reward dialog when a
 * message is clicked and drives a sound presenter from its lifecycle callbacks.
 */
class MessageListActivity : BaseDialogActivity(), MessageListener,
    RewardListener {
    @get:JvmName("presenterValue")
    private val presenter: AdManager by viewModels()
    /**
     * Built lazily because the intent can only be read once the activity exists; a missing int
     * extra falls back to 0.
     */
    private val adapter: MessageAdapter by lazy {
        MessageAdapter(this, intent.getIntExtra(StringLookup.lookup("", ""), 0), this)
    }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Inflated on first access, so getBinding and initContent share one binding instance.
     */
    private val viewBinding: MessageListBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MessageListBinding.inflate(layoutInflater)
    }

    private val presenter2: ChatPresenter by lazy { ChatPresenter() }

    override val screenName: String
        get() = StringLookup.lookup("", "")

    override fun getPresenter(): AdManager = presenter

    override fun getBinding(): MessageListBinding = viewBinding

    override fun onDestroy() {
        super.onDestroy()
        // The sound presenter is released here, after the superclass teardown, and is not used
        // again.
        presenter2.release()
    }

    override fun onPause() {
        super.onPause()
        presenter2.pause()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning from the stopped state, so this sound never plays on
        // first launch; initContent plays the start sound instead.
        presenter2.play(R.raw.chat_restart, 0)
    }

    override fun onResume() {

        super.onResume()

        WindowUtils.setLightStatusBar(this, true)

        presenter2.resume()
    }

    override fun initContent() {
        val layoutParams = getBinding().titleText.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the title down by the status bar height so it is not drawn under the status bar.
        layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)

        getBinding().backButton.setOnClickListener(this::onBackClicked)
        title = intent.getStringExtra(StringLookup.lookup("", ""))
        getBinding().titleText.text = title
        // Keeps a short list pinned to the bottom, as a chat expects.
        layoutManager.stackFromEnd = true
        getBinding().recyclerView.setLayoutManager(layoutManager)
        getBinding().recyclerView.setAdapter(adapter)

        // Each collector runs while the lifecycle is at least CREATED, and null emissions are
        // skipped.
        lifecycleScope.launchWhenCreated {
            presenter.messages.collect { messages: List<ChatMessage>? ->
                if (messages != null) {
                    adapter.updateItems(messages, false)
                    // After a full replace, jump to the last row; with 5 messages that is position
                    // 4.
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            presenter.newMessage.collect { chatMessage ->
                if (chatMessage != null) {
                    adapter.addItem(chatMessage)
                    // A smooth scroll already in progress is left alone rather than cut short by a
                    // jump.
                    if (!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            presenter.rangeUpdate.collect { messagesUpdate ->
                if (messagesUpdate != null) {
                    // The pair carries a position first and a type second, and the list then
                    // scrolls to that position.
                    adapter.setItemType(messagesUpdate.first, messagesUpdate.second)
                    layoutManager.scrollToPosition(messagesUpdate.first)

                }
            }
        }

        val groupId = intent.getIntExtra(StringLookup.lookup("", ""), 0)
        // The collectors above are launched before this call, and the title text read from the
        // intent is passed along.
        presenter.loadMessages(groupId, title.toString())

        presenter2.play(R.raw.chat_start, 0)
    }

    // Message whose reward waits for the reward dialog's result
    @JvmField
    var pendingMessageId: Int = 0
    @JvmField
    var pendingPosition: Int = 0

    override fun onMessageClick(messageId: Int, position: Int) {
        EventReporter.sendLoggedEvent(StringLookup.lookup("", ""))

        val dialog: BaseRewardDialog<*> = createRewardDialog(StringLookup.lookup("", ""))
        dialog.setOnRewardListener(this)
        DialogHelper.showDialog(
            "", "", supportFragmentManager, "",
            "",
            dialog, supportFragmentManager
        )
        // Stored so that onReward, which gets no arguments, knows which message the dialog was
        // shown for.
        pendingMessageId = messageId
        pendingPosition = position
    }

      override fun onReward() {
        // The stored ids are claimed and then reset to 0, so a second reward with no new click
        // claims with 0 and 0.
        presenter.claimReward(pendingMessageId, pendingPosition)
        pendingMessageId = 0
        pendingPosition = 0
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(v: View) {
        finish()
    }

    companion object {
        /**
         * Packs the title, the title resource id and the group type as extras, which initContent
         * and the adapter read back later.
         */
        fun start(title: String, titleRes: Int, groupType: Int, c: Context) {
            val i = Intent(c, MessageListActivity::class.java)
            i.putExtra(StringLookup.lookup("", ""), title)
            i.putExtra(StringLookup.lookup("", ""), titleRes)
            i.putExtra(StringLookup.lookup("", ""), groupType)
            c.startActivity(i)
        }
    }
}
