package app.guide

import android.view.LayoutInflater
import android.view.View

/** A guide component given as properties (the withdraw screen's): anchor span, gravity (height), offsets and its view. */
interface ItemSpec {
    val span: Int
    val height: Int
    val xOffset: Int
    val yOffset: Int
    fun createView(inflater: LayoutInflater): View
}
