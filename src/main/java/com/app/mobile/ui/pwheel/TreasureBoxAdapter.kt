/*
 * Turns each TreasureBox into a list row whose look depends on its status code: 0, 1 and 2 each
 * choose an icon, a button image, a label and a text color, and any other code looks like status
 * 0. Only status 1 enables the right-hand button, and its click passes that box's needTimes to the
 * optional listener.
 */
package com.app.mobile.ui.pwheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config2.BindingListAdapter
import app.gridspacing.TimesListener
import prizewheel.TreasureBox
import app.ui.picker.WheelItemBinding

/**
 * The listener may be null, and then button clicks do nothing.
 */
class TreasureBoxAdapter(context: Context, @JvmField val listener: TimesListener?) :
    BindingListAdapter<TreasureBox, WheelItemBinding>(context) {


    override fun createBinding(parent: ViewGroup, viewType: Int): WheelItemBinding {
        return WheelItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WheelItemBinding, data: TreasureBox) {
        viewBinding.leftImage.setImageResource(getStatusIconRes(data.status))
        viewBinding.rightImage.setImageResource(getStatusButtonRes(data.status))
        // For status 0 the needTimes count fills the string's format argument. For example,
        // needTimes 3 shows 3 in the label.
        viewBinding.label.text = getStatusText(data.status, data.needTimes)
        viewBinding.label.setTextColor(context.resources.getColor(getStatusTextColorRes(data.status)))

        // The click listener is set again on every bind because rows are reused. The lambda
        // captures this row's data, so a recycled view reports the box it now shows.
        viewBinding.rightImage.setOnClickListener({ view -> dispatchTreasureBoxClick(this, data, view) })

        // A disabled view does not call its click listener, so the listener only hears about boxes
        // with status 1.
        when (data.status) {
            1 -> viewBinding.rightImage.isEnabled = true
            else -> viewBinding.rightImage.isEnabled = false
        }
    }

    fun getStatusText(status: Int, needTimes: Int): String {
        // Unknown codes fall back to the status 0 string, but without the needTimes argument.
        val string = when (status) {
            0 -> context.resources.getString(R.string.pwheelString2, needTimes)
            1 -> context.resources.getString(R.string.pwheelString3)
            2 -> context.resources.getString(R.string.pwheelString4)
            else -> context.resources.getString(R.string.pwheelString2)
        }
        return string
    }

    fun getStatusTextColorRes(status: Int): Int {
        val resId = when (status) {
            0 -> R.color.pwheelColor1
            1 -> R.color.pwheelColor2
            2 -> R.color.pwheelColor3
            else -> R.color.pwheelColor1
        }
        return resId
    }

    fun getStatusBackgroundRes(status: Int): Int {
        val bgRes = when(status) {
            0 -> R.drawable.pwheelDrawable9
            1 -> R.drawable.pwheelDrawable15
            2 -> R.drawable.pwheelDrawable15
            else -> R.drawable.pwheelDrawable9
        }
        return bgRes
    }

    fun getStatusIconRes(status: Int): Int {
        val resId = when (status) {
            0 -> R.drawable.pwheelDrawable11
            1 -> R.drawable.pwheelDrawable8
            2 -> R.drawable.pwheelDrawable13
            else -> R.drawable.pwheelDrawable11
        }
        return resId
    }

    fun getStatusButtonRes(status: Int): Int {
        val resId = when (status) {
            0 -> R.drawable.pwheelDrawable5
            1 -> R.drawable.pwheelDrawable6
            2 -> R.drawable.pwheelDrawable7
            else -> R.drawable.pwheelDrawable5
        }
        return resId
    }

    private fun dispatchTreasureBoxClick(adapter: TreasureBoxAdapter, treasureBox: TreasureBox, view: View) {
        // Only needTimes is passed on, not the box itself.
        adapter.listener?.onNeedTimesChanged(treasureBox.needTimes)
    }
}
