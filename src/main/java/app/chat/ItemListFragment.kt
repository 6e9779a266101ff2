/*
 * Displays a conversation list: the header is pushed below the status bar, the view model's
 * conversations flow feeds the adapter while the fragment is started, and any arguments reach the
 * view model as an offset and limit.
 */
package app.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config2.BaseBindingFragment
import app.databinding.ListFragmentBinding
import app.util.getStatusBarHeight
import app.util.toggleLightStatusBar
import com.b.w.mobile.ui.gchat.R

class ItemListFragment : BaseBindingFragment<ListFragmentBinding>() {

    val viewModel: ChatListViewModel by viewModels()

    /**
     * Built lazily because requireContext() only works once the fragment is attached.
     */
    val adapter: ChatListAdapter by lazy { ChatListAdapter(requireContext()) }

    override fun getScreenName(): String {
        return ""
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListFragmentBinding {
        return ListFragmentBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Move the header beneath the status bar by the height of the status bar
        (binding.header.layoutParams as LinearLayout.LayoutParams).setMargins(0, requireContext().getStatusBarHeight(), 0, 0)

        // Begin observing ViewModel data
        lifecycleScope.launchWhenCreated {
            // Collection stops when the fragment drops below STARTED and restarts on its return,
            // so the adapter only receives updates while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.conversations.collect {
                    adapter.updateItems(it, true)
                }
            }
        }

        // Update UI with data
        binding.header.text = getString(R.string.screen_title_chats, 2)
        binding.recyclerView.adapter = adapter

        // Check for any data passed in via arguments
        arguments?.let { viewModel.addApp(it.getInt(ARG_OFFSET), it.getInt(ARG_LIMIT)) }
    }

    override fun onResume() {
        super.onResume()
        // Called on each resume, so the light status bar styling is reapplied whenever the
        // fragment returns to the foreground.
        requireActivity().toggleLightStatusBar(true)
    }

    companion object {
        const val ARG_OFFSET = ""
        const val ARG_LIMIT = ""
    }

}
