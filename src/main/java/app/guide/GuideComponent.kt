package app.guide

import android.view.LayoutInflater
import android.view.View

/** A view a guide overlay shows beside its highlighted target: where (anchor, gravity) and how far off it sits. */
interface GuideComponent {
    fun createView(inflater: LayoutInflater): View
    fun getAnchor(): Int
    fun getGravity(): Int
    fun getXOffset(): Int
    fun getYOffset(): Int
}
