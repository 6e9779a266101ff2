/*
 * Shows the tracks from NoviceAwardViewModel in the list layout's RecyclerView. initViews attaches
 * the adapter, starts collecting the view model's items, and then asks the view model to load
 * them. Each non-null list the view model emits is passed to the adapter, while null emissions are
 * ignored.
 */
package com.dalravik.mob.ui.musictimer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.config2.BaseBindingFragment
import app.databinding.ListFragmentBinding
import app.music.list.MusicTrackAdapter
import app.music.list.NoviceAwardViewModel
import text.StringLookup

/** The track list MusicTimerActivity hosts; a track opens the player (MusicTimerActivity2). */
class MusicTimerFragment : BaseBindingFragment<ListFragmentBinding>() {

    private val viewModel: NoviceAwardViewModel by viewModels()
    /**
     * Lazy because requireContext() works only once the fragment is attached.
     */
    private val adapter: MusicTrackAdapter by lazy { MusicTrackAdapter(requireContext()) }

    override fun getScreenName(): String = StringLookup.lookup("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListFragmentBinding =
        ListFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect { tracks ->
                if (tracks != null) adapter.updateItems(tracks, true)
            }
        }
        viewModel.loadItems()
    }
}
