/*
 * Binds each LevelReward to a crossword row. The reward flag switches between the level number
 * with its label and a check icon. The level value picks a text size, and the cell state picks a
 * status icon and text colors. createBinding inflates the row binding that bindItem then fills.
 */
package com.dravorio.mobile.ui.crossword

import app.config2.BindingListAdapter
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.crossword.CellState
import app.crossword.LevelReward
import databinding.CrosswordItemBinding
import strings.StringDecoder

class CrosswordItemAdapter(context: Context) :
    BindingListAdapter<LevelReward, CrosswordItemBinding>(context) {

    override fun bindItem(viewBinding: CrosswordItemBinding, data: LevelReward) {
        // When reward is true, the label and level text are hidden and only the check icon shows;
        // otherwise the reverse, so exactly one of the two presentations is visible.
        viewBinding.rewardLabel.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.levelText.visibility = if (data.reward) View.GONE else View.VISIBLE
        viewBinding.checkIcon.visibility = if (data.reward) View.VISIBLE else View.GONE
        viewBinding.levelText.text = data.level.toString()
        // Levels of three or more digits, such as 100, get textSizeLarge, while 99 and below get
        // textSizeSmall; getDimension returns pixels, which is why COMPLEX_UNIT_PX is used.
        if(data.level >=100){
            viewBinding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.app.mobile.ui.core.R.dimen.textSizeLarge))
        } else{
            viewBinding.levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.app.mobile.ui.core.R.dimen.textSizeSmall))
        }

            // Each branch sets the status icon and both text colors, so a reused row never keeps
            // colors from an earlier item; Color.parseColor throws if a decoded string is not a
            // valid color.
            when (data.status) {
                CellState.ANSWERED -> {
                    viewBinding.statusIcon.setImageResource(R.drawable.right_icon)
                    viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    viewBinding.rewardLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                CellState.CURRENT -> {
                    viewBinding.statusIcon.setImageResource(R.drawable.current_icon)
                    viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    viewBinding.rewardLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
                CellState.UNANSWERED -> {
                    viewBinding.statusIcon.setImageResource(R.drawable.unanswered_icon)
                    viewBinding.levelText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    viewBinding.rewardLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                }
            }

    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller attaches the
     * row view.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): CrosswordItemBinding {
        val binding = CrosswordItemBinding.inflate(LayoutInflater.from(context),parent,false)
        return binding
    }
}
