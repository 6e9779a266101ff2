/*
 * A Drawable that fills its area with a vertical gradient across the given colours, or with the
 * single colour when only one is given. The rectangle stops arcHeight above the bottom, and a
 * downward curve closes it.
 */
package ui.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class StripeDrawable(
    val arcHeight: Int,
    vararg val colors: Int
) : Drawable() {

    /**
     * Gives evenly spaced stops from 0 to 1, one per colour: three colours give a gap of 0.5 and
     * stops [0, 0.5, 1]. Fewer than two colours return the single stop 1.
     */
    private fun computeStops(): FloatArray {
        if (colors.size < 2) {
            return floatArrayOf(1f)
        }
        val gap = 1 / (colors.size - 1).toFloat()
        val stops = mutableListOf<Float>()
        var index = 0f
        while (index < 1f) {
            stops.add(index)
            index += gap
        }
        stops.add(1f)
        return stops.toFloatArray()
    }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val point = Paint().also {
            it.isAntiAlias = true

            if (colors.size == 1) {
                it.color = colors.first()
            } else {
                val shader = LinearGradient(
                    /* x0 = */ 0f,
                    /* y0 = */ 0f,
                    /* x1 = */ 0f,
                    /* y1 = */ height.toFloat(),

                    /* colors = */ colors,
                    /* positions = */ computeStops(),

                    /* tile = */ Shader.TileMode.CLAMP
                )
                it.setShader(shader)
            }
            it.style = Paint.Style.FILL
        }
        // Coordinates start at 0,0 and use only the bounds' size.
        canvas.drawRect(Rect(0, 0, width, height - arcHeight), point)
        val path = Path()
        path.moveTo(0f, (height - arcHeight).toFloat())
        // The control point sits at the bottom centre, so the curve's lowest point is arcHeight/2
        // below the rectangle: height 100 and arcHeight 20 give a rectangle down to y 80 and a
        // curve reaching y 90.
        path.quadTo((width / 2).toFloat(), height.toFloat(), width.toFloat(), (height - arcHeight).toFloat())
        canvas.drawPath(path, point)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
