/*
 * Holds a nine-cell prize board and spins a highlight clockwise around its eight outer cells until
 * it stops on the cell whose prize matches the requested amount. The UI reads prizes for the board
 * and highlightIndex for the lit cell. startDraw drives highlightIndex through a ValueAnimator and
 * calls the listener when the spin ends.
 */
package app.wallet.withdraw

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.BaseViewModel
import app.loading.OnActionListener
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow

class LuckyDrawViewModel(application: Application) : BaseViewModel(application) {
    /**
     * One entry per board cell, with the list index equal to the cell number used by ringOrder;
     * cell 4 is not in the ring, so it is never lit.
     */
    val prizes: MutableStateFlow<List<CashConfig>> = MutableStateFlow(ArrayList())
    /**
     * Stays -1 until a draw runs, then always holds a cell number taken from ringOrder.
     */
    val highlightIndex = MutableStateFlow(-1)

    // Board cells in clockwise order around the 3x3 grid
    private val ringOrder = listOf(0, 1, 2, 5, 8, 7, 6, 3)

    init {
        val data = buildList {
            add(0, CashConfig(2000, true))
            add(1, CashConfig(100, true))
            add(2, CashConfig(0, true))
            add(3, CashConfig(30, true))
            add(4, CashConfig(0, false))
            add(5, CashConfig(200, true))
            add(6, CashConfig(300, true))
            add(7, CashConfig(1000, true))
            add(8, CashConfig(0, true))
        }
        prizes.value = data
    }

    fun prepareDraw(endCashNum: Int) {

    }

    fun startDraw(endCashNum: Int, luckyDrawCallback: OnActionListener) {
        val cashIndex = if (endCashNum != 0) {
            val data = prizes.value
            data.indexOfFirst { it.cashNum == endCashNum }
        } else {
            // A zero amount picks ring cell 2 or 8, both of which hold a zero prize.
            listOf(2, 8).random(Random)
        }
        val moveNum = ringOrder.size
        // startIndex is the target's position in ringOrder, not a cell number: for 200, cell 5
        // sits at position 3, so endStep = 3 + 8 * 4 = 35 and the last highlight is ringOrder[35 %
        // 8] = cell 5.
        val startIndex = ringOrder.indexOf(cashIndex)
        // Four full laps around the ring, then stop on the target cell
        val endStep = startIndex + moveNum * 4
        val animator = ValueAnimator.ofInt(endStep).apply {
            addUpdateListener { animation ->
                val step = animation.animatedValue as Int
                highlightIndex.value = ringOrder[step % ringOrder.size]
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    luckyDrawCallback.onAction()
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        animator.start()
    }

}
