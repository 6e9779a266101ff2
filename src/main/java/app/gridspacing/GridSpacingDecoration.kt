/*
 * Spaces fixed-width grid cells so that they, plus the outer margin, span the screen width, and
 * draws a bitmap in each gap between cells. The constructor derives one gap width, getItemOffsets
 * splits it between the left and right offsets of each column, and onDraw places one decoded
 * bitmap near each visible child's right edge.
 */
package app.gridspacing

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.screen.ScreenUtils
import com.app.mobile.ui.core.R

/**
 * 网格间距修饰器
 */
class GridSpacingDecoration(
    private val context: Context,
    private val spanCount: Int,
    private val bitmapProvider: IndexValueProvider  //位图资源
) : RecyclerView.ItemDecoration() {

    /**
     * For example, with a screen width of 1080, a margin of 60, a cell width of 300 and 3 columns,
     * the gap is (1080 - 60 - 900) / 2 = 60.
     */
    private val itemSpacing =
        ( ScreenUtils.getScreenWidth(context) - //页面宽度
                context.resources.getDimension(R.dimen.H9kk232kkkH) - //外边距
                context.resources.getDimension(R.dimen.KddKdd20d5) * spanCount //单元格总宽度 KddKdd20d5是一个单元格的宽度
        ) / (spanCount - 1).toFloat()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        //i * itemSpacing / n
        outRect.left = (column * itemSpacing / spanCount).toInt()
        // With a gap of 60 and 3 columns, the (left, right) offsets are (0, 40), (20, 20) and (40,
        // 0), so each neighbouring right-plus-left pair sums to 60.
        outRect.right = (itemSpacing - (column + 1) * itemSpacing / spanCount).toInt()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val p = Paint()
        // Draws one bitmap in the gap after each child except the last
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val dx = 22
            // The x position is the child's right edge minus 22 plus half the gap, and y is the
            // margin dimension.
            val left = (child.right - dx) + (itemSpacing / 2)
            // The bitmap is decoded again on every draw, indexed by visible child position rather
            // than adapter position.
            canvas.drawBitmap(
                BitmapFactory.decodeResource(context.resources, bitmapProvider.valueAt(i)),
                left, context.resources.getDimension(R.dimen.H9kk232kkkH),p
            )
        }
    }
}
