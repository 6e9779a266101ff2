package app.music.list

import C201hC9hhhh.A3549hhhAhh_2
import CChhhh766h1.A836dddddA9_2
import CCrrrr1r797.A3y383yAyyy_2
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config2.BindingListAdapter
import com.dalravik.mob.ui.musictimer.MusicTimerActivity2
import com.app.mobile.ui.core.R
import itembinding.TrackItemBinding
import text.StringLookup

class MusicTrackAdapter(
    context: Context
) : BindingListAdapter<MusicTrack, TrackItemBinding>(context) {
    override fun bindItem(binding: TrackItemBinding, value: MusicTrack?) {
        binding.image.apply {
            val url = value?.img1
            // Load the image into the view with equal rounded corners
            A3549hhhAhh_2.A3Ay568yyyy(context).A6174Arrrrr(
                A836dddddA9_2.A254xxxAxx1_2(context).apply {
                    A3Ay568yyyy_4 = url
                }.C828yy3yyyC(this).apply {
                    CC3hhh740hh(this@MusicTrackAdapter.context.resources.getDimension(R.dimen.feed_corner_radius).run {
                        A3y383yAyyy_2(this, this, this, this)
                    })
                }.A6713Arrrrr()
            )
        }
        binding.title.text = value?.title
        binding.time.text = value?.time
        binding.root.setOnClickListener {
            Intent(context, MusicTimerActivity2::class.java).apply {
                putExtra(
                    StringLookup.lookup("", ""),
                    value?.trackToJson().toString()
                )
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TrackItemBinding =
        TrackItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
