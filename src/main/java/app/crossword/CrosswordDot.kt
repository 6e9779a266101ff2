package app.crossword

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * One dot of the crossword's loading cell (LoadingDotsDrawable): it slides across the cell and back, a step
 * each frame; a dot of [type] 1003 starts from the right edge moving left.
 */
class CrosswordDot {
    var x: Float = -1f
    var padding: Float = 0f
    var radius: Float = 0f
    var type: Int = 0

    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }
    private var step: Float = 0f

    fun draw(canvas: Canvas) {
        val left = padding + radius
        val right = canvas.width - padding - radius
        if (step == 0f) {
            step = (right - left) / 60f * if (type == 1003) -1 else 1
            if (x < left) x = left
        }
        x += step
        if (x <= left || x >= right) {
            x = x.coerceIn(left, right)
            step = -step
        }
        canvas.drawCircle(x, canvas.height / 2f, radius, paint)
    }
}
