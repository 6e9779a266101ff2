/*
 * Binds each task of one day as a row showing its name, percentage progress, a progress label,
 * reward text and an action button. The button's icon and enabled state depend on the task's day
 * compared with currentDay, on whether it is finished, and on whether its reward was received.
 * Rows at the first and last list position get their own top margin and lose the connecting top or
 * bottom line and the divider, so the list reads as one timeline. Button clicks go through
 * handleTaskClick in the companion object, which forwards them to the shared TaskCallback.
 */
package com.mob.ui.noviceaward

import app.config2.BindingListAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging.TaskCallback
import databinding.NoviceAwardTaskItemBinding
import extensions.setGone
import extensions.setVisible
import app.schedule.NoviceAwardDayTask
import strings.StringLookup

class NoviceAwardTaskAdapter(
    context: Context,
    private val currentDay: Int,
    private val noviceAwardDayTaskOption: TaskCallback
) : BindingListAdapter<NoviceAwardDayTask, NoviceAwardTaskItemBinding>(context) {

    override fun bindItem(
        viewBinding: NoviceAwardTaskItemBinding,
        item: NoviceAwardDayTask
    ) {
        viewBinding.taskName.text = item.taskName

        // Integer percentage: 3 of 4 gives 300 / 4 = 75; multiplying first keeps the result from
        // truncating to 0.
        viewBinding.progressBar.progress =
            (item.taskProgressCurrent * 100) / item.taskProgressTotal

        viewBinding.progressText.text =
            context.getString(
                R.string.noviceAwardProgressFormat,
                item.taskProgressCurrent,
                item.taskProgressTotal
            )

        if (item.taskProgressCurrent == item.taskProgressTotal) {
            viewBinding.progressText.setTextColor(Color.WHITE)
        } else {
            viewBinding.progressText.setTextColor(Color.parseColor(StringLookup.decode("", "")))
        }

        viewBinding.rewardText.text =
            context.getString(R.string.noviceAwardRewardFormat, item.taskReward)

        viewBinding.divider.visibility =
            if (items.last() == item) { View.GONE } else { View.VISIBLE }

        (viewBinding.taskName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (items.first() == item) {
                // getDimension returns pixels as a float, and toInt drops the fraction.
                context.resources.getDimension(com.app.mobile.ui.core.R.dimen.firstTaskTopMargin).toInt()
            } else {
                context.resources.getDimension(com.app.mobile.ui.core.R.dimen.taskTopMargin).toInt()
            }

        // A future day shows a disabled lock button. A finished task shows the receive button
        // until taskReceive is set, after which the button gives way to actionIcon. An unfinished
        // task shows the do-task icon on the current day and the missed icon on earlier days.
        if (item.day > currentDay) {
            viewBinding.actionButton.isEnabled = false
            viewBinding.actionButton.setVisible()
            viewBinding.actionIcon.setGone()
            viewBinding.actionButton.setImageResource(R.drawable.lockIcon)
        } else  if (item.day == currentDay) {
            if (item.taskProgressCurrent == item.taskProgressTotal) {
                if (item.taskReceive) {
                    viewBinding.actionButton.isEnabled = false
                    viewBinding.actionButton.setGone()
                    viewBinding.actionIcon.setVisible()
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.actionIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.receiveIcon)
                }
            } else {
                viewBinding.actionButton.isEnabled = true
                viewBinding.actionButton.setVisible()
                viewBinding.actionIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.doTaskIcon)
            }
        } else {
            if (item.taskProgressCurrent == item.taskProgressTotal) {
                if (item.taskReceive) {
                    viewBinding.actionButton.isEnabled = false
                    viewBinding.actionButton.setGone()
                    viewBinding.actionIcon.setVisible()
                } else {
                    viewBinding.actionButton.isEnabled = true
                    viewBinding.actionButton.setVisible()
                    viewBinding.actionIcon.setGone()
                    viewBinding.actionButton.setImageResource(R.drawable.receiveIcon)
                }
            } else {
                viewBinding.actionButton.isEnabled = true
                viewBinding.actionButton.setVisible()
                viewBinding.actionIcon.setGone()
                viewBinding.actionButton.setImageResource(R.drawable.missedIcon)
            }
        }

        // The listener is attached in every state, but a disabled button delivers no clicks, so
        // locked and received rows never reach handleTaskClick.
        viewBinding.actionButton.setOnClickListener {
            handleTaskClick(item, this, it)
        }

        if (item.taskProgressCurrent == item.taskProgressTotal) {
            viewBinding.stateIcon.setImageResource(R.drawable.stateDoneIcon)
        } else {
            viewBinding.stateIcon.setImageResource(R.drawable.stateUndoneIcon)
        }

        // Both lines are made visible first because row views are recycled; otherwise a line
        // hidden for an edge row would stay hidden when its view is reused for a middle row.
        viewBinding.topLine.setVisible()
        viewBinding.bottomLine.setVisible()

        if (items.first() == item) { viewBinding.topLine.setGone() }
        if (items.last() == item) { viewBinding.bottomLine.setGone() }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): NoviceAwardTaskItemBinding =
        NoviceAwardTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)

    companion object {
        // A finished, unclaimed task is claimed; otherwise the option is told whether the task is overdue
        fun handleTaskClick(
            item: NoviceAwardDayTask,
            adapter: NoviceAwardTaskAdapter,
            view: View
        ) {
            // Example: a task at 5 of 5 that is not received is claimed through onTaskClick. A
            // task at 2 of 5 on day 1 with currentDay 3 reports overdue as true, while 2 of 5 on
            // the current day reports false.
            if (item.taskProgressCurrent == item.taskProgressTotal && !item.taskReceive) {
                adapter.noviceAwardDayTaskOption.onTaskClick(item)
            } else {
                adapter.noviceAwardDayTaskOption.onTaskOverdueChanged(
                    item,
                    item.day < adapter.currentDay &&
                            item.taskProgressCurrent != item.taskProgressTotal
                )
            }
        }
    }
}
