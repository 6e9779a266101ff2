/*
 * Lays out two words as a cross on a 4x4 grid of letter cells and animates the crossing cell once
 * it is answered. setWords builds the child views. It finds the first letter the two words share,
 * puts a loading cell with id cross_cell at that spot, and adds letter cells for the other
 * positions, with word0 running down a column and word1 along a row. The crossRow and crossColumn
 * values set there drive both onLayout and the outward pulse in revealAnswer, so setWords must run
 * before layout or reveal. After the pulse, revealAnswer notifies the AnimEndListener.
 */
package com.dravorio.mobile.ui.crossword

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.TextView
import ui.animation.ShakeAnimations
import com.app.mobile.ui.core.R as CoreR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Log2
import strings.StringDecoder
import kotlin.math.abs

class CrosswordView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

  //==============================================================================================
  // Crossing Cell
  //==============================================================================================
  private var crossColumn = -1
  /**
   * crossRow is the index of the shared letter in word0 and crossColumn its index in word1. A
   * value of -1 means no crossing has been found yet.
   */
  private var crossRow = -1
  /**
   * Holds the shared letter picked by setWords and is readable from outside but writable only
   * here.
   */
  var crossChar = ""
    private set

  //==============================================================================================
  // Animation Variables
  //==============================================================================================
  private var animEndListener: AnimEndListener? = null

  /**
   * Only one listener is kept, so a later call replaces the earlier one.
   */
  fun setOnAnswerRightAnimEndListener(onAnswerRightAnimEndListener: AnimEndListener) {
    animEndListener = onAnswerRightAnimEndListener
  }

  //==============================================================================================
  // Cell Views
  //==============================================================================================
  fun createLetterView(textStr: String) : TextView {
    // Builds a cell that is measured to exactly cellSize by cellSize before it is added, so it
    // already has a size when onLayout places it.
    val textView = TextView(context).apply {
      gravity = Gravity.CENTER
      text = textStr
      includeFontPadding = false
      setTextColor(Color.parseColor(StringDecoder.decode("", "")))
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.cell_text_size))
      background = resources.getDrawable(R.drawable.bg_letter_cell, null)
      clipToPadding = false
      clipChildren = false
      gravity = Gravity.CENTER
      measure(
        MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
      )
    }

    return textView
  }

  /**
   * Builds the placeholder for the crossing cell. Its background is a LoadingDotsDrawable started
   * at once, and it has no text until revealAnswer sets the answer and replaces the background.
   */
  fun createLoadingView() : TextView {
    val textView = TextView(context).apply {
      val loadingDrawable = LoadingDotsDrawable(context)
      background = loadingDrawable
      loadingDrawable.start()
      includeFontPadding = false
      setTextColor(Color.parseColor(StringDecoder.decode("", "")))

      clipToPadding = false
      clipChildren = false
      setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(CoreR.dimen.cell_text_size))
      gravity = Gravity.CENTER
      measure(
        MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(cellSize.toInt(), MeasureSpec.EXACTLY)
      )
    }

    return textView
  }

  /**
   * Shake the cross clue view
   * */
  fun playShake() {
    // Acts on the view with id cross_cell, which exists only after setWords has found a shared
    // letter.
    ShakeAnimations
      .createHorizontalShake(findViewById<View>(R.id.cross_cell))
      .start()
  }

  /**
   * Reveal the answer on the crossword
   *
   * @param answer The answer character
   * @param scope The scope to launch the coroutine
   * */
  fun revealAnswer(answer: String, scope: CoroutineScope) {
    val crossClue = findViewById<TextView>(R.id.cross_cell)
    crossClue.background = resources.getDrawable(R.drawable.bg_cell_answered, null)
    crossClue.text = answer

    // Rings needed to reach the farthest edge of the 4x4 grid from the crossing cell
    val circleNum = listOf(
      crossColumn - 0,
      abs(crossColumn - 3),
      crossRow - 0,
      abs(crossRow - 3))
      .sortedDescending()[0]

    // Pulse the cells ring by ring, moving outward from the crossing cell
    scope.launch {
      (0..circleNum).forEach { i ->
        val targetViews = mutableListOf<View>()
        // Ring 0 is only the crossing cell, and ring i takes the cells i steps away along the row
        // and the column. With crossColumn 1 and crossRow 2, circleNum is max(1, 2, 2, 1) = 2, so
        // rings 0, 1 and 2 pulse.
        if(i == 0) {
          val crossClue = findViewById<View>(R.id.cross_cell)
          targetViews.add(crossClue)
        } else {
          // Each lookup that finds no view is dropped by ?.let, so a ring collects at most four
          // cells.
          resources.getIdentifier(
            StringDecoder.decode("", "") + (crossRow - i),
            StringDecoder.decode("", ""),
            context.packageName
          ).let { id -> findViewById<View>(id) }?.let { view ->
            targetViews.add(view)
          }

          resources.getIdentifier(
            StringDecoder.decode("", "") + (crossRow + i),
            StringDecoder.decode("", ""),
            context.packageName
          ).let { id -> findViewById<View>(id) }?.let { view ->
            targetViews.add(view)
          }

          // The first two lookups build names from crossRow plus or minus i, and these two build
          // them from crossColumn plus or minus i.
          resources.getIdentifier(
            StringDecoder.decode("", "") + (crossColumn - i),
            StringDecoder.decode("", ""),
            context.packageName
          ).let { id -> findViewById<View>(id) }?.let { view ->
            targetViews.add(view)
          }

          resources.getIdentifier(
            StringDecoder.decode("", "") + (crossColumn + i),
            StringDecoder.decode("", ""),
            context.packageName
          ).let { id -> findViewById<View>(id) }?.let { view ->
            targetViews.add(view)
          }
        }

        // Each cell gets the answered background and its own 300 ms pulse from scale 1 to 1.2 and
        // back. Rings start 150 ms apart, so neighbouring pulses overlap.
        targetViews.forEach { view ->
          view.background = resources.getDrawable(R.drawable.bg_cell_answered, null)

          // Create a bounce scale animation combining scaleX and scaleY
          val pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 300
            interpolator = BounceInterpolator() // Use a bouncier interpolator
            addUpdateListener { animator ->
              val scale = animator.animatedValue as Float
              view.scaleX = scale
              view.scaleY = scale
            }
          }

          pulseAnimator.start()
        }

        // The pause suspends only this coroutine, which spaces the rings out without blocking the
        // caller.
        delay(150)
      }

      // This child coroutine starts after the last ring's pause. With circleNum 2 it waits (2 - 1)
      // * 300 = 300 ms before calling the listener.
      scope.launch {
        delay((circleNum - 1)  * 300L)
        animEndListener?.onAnimationEnd2()
      }
    }
  }

  /**
   * revealAnswer calls onAnimationEnd2 on this callback after the pulse finishes.
   */
  interface AnimEndListener {
    fun onAnimationEnd2()
  }

  //==============================================================================================
  // Crossword Generator
  //==============================================================================================
  fun setWords(word0: String, word1: String) {
    // Clears the children and crossing from any earlier pair so the view can be refilled.
    removeAllViews()
    crossColumn = -1
    crossRow = -1

    // done stops the inner loop from taking a second match, and the crossColumn check skips the
    // inner loop on every row after the crossing is found.
    var done = false
    word0.indices.forEach { i ->
      if(crossColumn < 0) {
        // Example with word0 "CAT" and word1 "ACE" at i = 0. At j = 0, 'A' does not match, so it
        // is added as a letter. At j = 1, 'C' matches, giving column 1 and row 0. At j = 2, 'E'
        // does not match and is added. The rows for 'A' and 'T' are added later.
        word1.indices.forEach { j ->
          if (word0[i] == word1[j] && !done) {
            crossChar = word0[i].toString()
            crossColumn = j
            crossRow = i

            val crossClue = createLoadingView().also { it.id = R.id.cross_cell }
            Log2.log(StringDecoder.decode("", "") + word0[i] + StringDecoder.decode("", "") + crossColumn + StringDecoder.decode("", "") + crossRow)
            addView(crossClue)
            removeView(findViewById<View>(resources.getIdentifier(
              StringDecoder.decode("", "") + j,
              StringDecoder.decode("", ""),
              getContext().getPackageName())))

            done = true
          } else if(i == 0) {
            createLetterView("${word1[j]}").also { it.id = resources.getIdentifier(
              StringDecoder.decode("", "") + j,
              StringDecoder.decode("", ""),
              getContext().getPackageName())
            }.let { addView(it) }
            Log2.log(StringDecoder.decode("", "") + word1[j])
          }
        }
      }

      // crossRow equals i only on the crossing row, which is filled by cross_cell. Every other row
      // gets its word0 letter.
      if(crossRow != i) {
        createLetterView("${word0[i]}").also { it.id = resources.getIdentifier(
          StringDecoder.decode("", "") + i,
          StringDecoder.decode("", ""),
          getContext().getPackageName())
        }.let { addView(it) }
        Log2.log(StringDecoder.decode("", "") + word0[i])
      }
    }

    // New children need a fresh layout pass to be positioned.
    requestLayout()
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // This loop places the views it finds along the crossing row, with x stepping by cellSize +
    // cellSpacing. For example, a cellSize of 40 and a spacing of 4 put index 2 at x = 88.
    repeat(4) { i ->
      resources.getIdentifier(
        StringDecoder.decode("", "") + i,
        StringDecoder.decode("", ""),
        getContext().getPackageName()
      ).let { id -> findViewById<View>(id) }?.let { view ->
        val x = (cellSize + cellSpacing) * i
        val y = (cellSize + cellSpacing) * crossRow
        view.layout(x.toInt(), y.toInt(), (x + cellSize).toInt(), (y + cellSize).toInt())
      }
    }

    // This loop places the views it finds down the crossing column, with y stepping the same way.
    repeat(4) { i ->
      resources.getIdentifier(
        StringDecoder.decode("", "") + i,
        StringDecoder.decode("", ""),
        getContext().getPackageName()
      ).let { id -> findViewById<View>(id) }?.let { view ->
        val x = (cellSize + cellSpacing) * crossColumn
        val y = (cellSize + cellSpacing) * i
        view.layout(x.toInt(), y.toInt(), (x + cellSize).toInt(), (y + cellSize).toInt())
      }
    }

    // The crossing cell is laid out last, at the point where the row and column meet.
    findViewById<View>(R.id.cross_cell)?.let { view ->
      val x = (cellSize + cellSpacing) * crossColumn
      val y = (cellSize + cellSpacing) * crossRow
      view.layout(x.toInt(), y.toInt(), (x + cellSize).toInt(), (y + cellSize).toInt())
    }
  }

  //==============================================================================================
  // Crossword Setup
  //==============================================================================================
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The parent's measure specs are ignored. The size is four cells plus three gaps, for example
    // 4 * 40 + 3 * 4 = 172 px on each side.
    val desiredWidth = (4 * cellSize + 3 * cellSpacing).toInt()
    val desiredHeight = (4 * cellSize + 3 * cellSpacing).toInt()
    setMeasuredDimension(desiredWidth, desiredHeight)
  }

  //==============================================================================================
  // Getter
  //==============================================================================================
  val cellSize: Float get() {
    // The value is read from resources on every access rather than being cached.
    return resources.getDimension(CoreR.dimen.cell_size)
  }

  val cellSpacing: Float get() {
    return resources.getDimension(CoreR.dimen.cell_spacing)
  }
}
