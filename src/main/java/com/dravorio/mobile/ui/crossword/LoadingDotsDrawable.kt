/*
 * Draws an animated loading indicator: a background bitmap, a filled rounded rectangle inset by
 * padding, and two CrosswordDot objects created on the first draw from the canvas size. start sets
 * running and invalidates. Each draw made while running posts a delayed message, and the handler
 * invalidates on it, so the loop repeats about every 16 ms until stop clears the flag. The dots
 * get padding and radius copied from resources and draw themselves onto the canvas.
 */
package com.dravorio.mobile.ui.crossword

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import app.crossword.CrosswordDot
import strings.StringDecoder

class LoadingDotsDrawable(val context: Context) : Drawable(), Animatable {

    private var padding: Float = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.padding)
    private var radius: Float = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.cornerRadius)
    private val paint: Paint = Paint()
    /**
     * Delay in milliseconds between frames; 16 ms is roughly 60 frames per second.
     */
    private val frameDelay: Int = 16
    private var running: Boolean = false
    /**
     * Stays empty until the first draw, because the second dot's position needs the canvas width.
     */
    private val dots:ArrayList<CrosswordDot> = ArrayList()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(StringDecoder.decode("", ""))
    }

    /**
     * Rereads the dimensions and appends two dots: the first keeps CrosswordDot's default
     * position, and the second sits at x = width - padding - radius, e.g. 300 - 16 - 8 = 276, with
     * type 1003. Another call appends two more dots rather than replacing them.
     */
    fun initDots(canvas: Canvas) {
        padding = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.padding)
        radius = context.resources.getDimension(com.app.mobile.ui.core.R.dimen.cornerRadius)
        val dot = CrosswordDot()
        dot.padding = padding
        dot.radius = radius
        this.dots.add(dot)
        val dot2 = CrosswordDot()
        dot2.x = (canvas.width - padding - radius)
        dot2.type = 1003
        dot2.padding = padding
        dot2.radius = radius
        this.dots.add(dot2)
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(padding, padding, canvas.width - padding, canvas.height - padding)
        val rect2 = Rect(0,0, canvas.width ,canvas.height)
        // Source and destination are both the full canvas rect, so the bitmap's top-left area of
        // canvas size is drawn unscaled.
        canvas.drawBitmap(((context.resources.getDrawable(R.drawable.background,null)) as BitmapDrawable ).getBitmap(),rect2,rect2,Paint())
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Only a draw that finds the list empty creates the dots.
        if(dots.isEmpty()){
            initDots(canvas)
        }
        val iterator = dots.iterator()
        while (iterator.hasNext()) {
            iterator.next().draw(canvas)
        }
        // The next frame is posted after drawing, so one message is pending per frame; after stop,
        // a pending message still causes one last redraw, which posts nothing further.
        if (running) {
            handler.sendEmptyMessageDelayed(0, frameDelay.toLong())
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * running is set before invalidateSelf so that the draw this triggers schedules the next
     * frame.
     */
    override fun start() {
        running = true
        invalidateSelf()
    }

    /**
     * Only clears the flag; the loop ends at the next draw, which no longer posts a message.
     */
    override fun stop() {
        running = false
    }

    override fun isRunning(): Boolean {
        return running
    }

    // Each delayed message triggers the next frame while running.
    private val handler = object : Handler() {
        // Only requests a redraw; draw decides whether the loop continues.
        override fun handleMessage(msg: Message) {
            invalidateSelf()
        }
    }
}
