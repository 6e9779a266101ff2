/*
 * Binds MusicTrack items to TrackItemBinding rows. createBinding inflates a row and bindItem fills
 * it: Coil loads img1 into the image with rounded corners, the row shows the title and time, and a
 * tap opens MusicTimerActivity2 with the track serialized by trackToJson as a string extra.
 */
package app.music.list

import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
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
) : BindingListAdapter<MusicTrack?, TrackItemBinding>(context) {
    override fun bindItem(binding: TrackItemBinding, value: MusicTrack?) {
        binding.image.apply {
            // Inside this apply block, context is the image view's own context, and a null item or
            // img1 still queues a request, with null data.
            val url = value?.img1
            // Load the image into the view with equal rounded corners
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).apply {
                    data(url)
                }.target(this).apply {
                    // getDimension returns pixels, and the same radius is used for all four
                    // corners.
                    transformations(this@MusicTrackAdapter.context.resources.getDimension(R.dimen.feed_corner_radius).run {
                        RoundedCornersTransformation(this, this, this, this)
                    })
                }.build()
            )
        }
        binding.title.text = value?.title
        binding.time.text = value?.time
        binding.root.setOnClickListener {
            Intent(context, MusicTimerActivity2::class.java).apply {
                // For a null item, the safe call yields null and toString() gives the literal
                // "null", which parseTrack would turn back into null.
                putExtra(
                    StringLookup.lookup("", ""),
                    value?.trackToJson().toString()
                )
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * The row is inflated with parent's layout params but not attached to it here.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): TrackItemBinding =
        TrackItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
