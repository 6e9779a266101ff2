/*
 * Shows a dialog-style list of withdrawal records. The view binding is inflated lazily and its
 * RecyclerView gets a WithdrawalRecordAdapter. A coroutine collects the presenter's records while
 * the screen is resumed and hands each non-null list to the adapter. initContent then asks the
 * presenter for the page held in pageIndex.
 */
package app.reward2

import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config2.BaseDialogActivity
import app.loading.binding.AdTrackData
import app.text2.StringLookup
import app.window.WindowUtils
import kotlin.LazyThreadSafetyMode

class WithdrawalRecordActivity : BaseDialogActivity(), app.config2.BindingProperty, app.config2.PresenterProperty {

    override val presenter by viewModels<WithdrawalViewModel>()

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdTrackData.inflate(layoutInflater)
    }

    private val adapter by lazy {
        WithdrawalRecordAdapter(this)
    }

    /**
     * Page number passed to requestPage; it starts at 1 and this class never changes it.
     */
    private var pageIndex = 1

    override fun getScreenName(): String {
        return StringLookup.decode("", "")
    }

    override fun initContent() {
        WindowUtils.applyWindowStyle(this, Color.WHITE, true)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = adapter

        // repeatOnLifecycle restarts the collection each time the screen reaches RESUMED and
        // cancels it when it leaves that state, so the adapter is only updated while the screen is
        // in the foreground.
        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                presenter.records.collect {
                    if (it != null) {
                        adapter.updateItems(it, true)
                    }
                }
            }
        }

        // Results come back through presenter.records and reach the adapter through the collector
        // above.
        presenter.requestPage(pageIndex)
    }
}
