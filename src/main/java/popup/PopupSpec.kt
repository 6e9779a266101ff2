package popup

import android.view.LayoutInflater
import android.view.View

/** A guide popup given as properties (the coin reward screen's): its offsets, height, anchor count and its view. */
interface PopupSpec {
    val xOffset: Int
    val yOffset: Int
    val heightDp: Int
    val count: Int
    fun createView(inflater: LayoutInflater): View
}
