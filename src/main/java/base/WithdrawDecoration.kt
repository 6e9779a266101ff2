package base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the withdraw screen's tiers: each item keeps [rightSpace] pixels free on its right. */
class WithdrawDecoration(private val rightSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = rightSpace
    }
}
