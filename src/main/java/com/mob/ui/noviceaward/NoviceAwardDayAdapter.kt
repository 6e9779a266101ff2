/*
 * Renders one row per day entry, pairing a day number with that day's task list, and nests a
 * NoviceAwardTaskAdapter inside each row. bindItem labels the day, hides the divider for days up
 * to the current one, and then attaches the row's inner adapter from the adapters cache, creating
 * it on first bind. Both adapters share the same currentDay and TaskCallback, so clicks in any
 * nested row reach one handler.
 */
package com.mob.ui.noviceaward

import app.config2.BindingListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.TaskCallback
import databinding.NoviceAwardDayItemBinding
import app.schedule.NoviceAwardDayTask

class NoviceAwardDayAdapter(
    context: Context,
    private val currentDay: Int,
    private val noviceAwardDayTaskOption: TaskCallback
) : BindingListAdapter<Map.Entry<Int, List<NoviceAwardDayTask>>, NoviceAwardDayItemBinding>(context) {

    // Task adapters cached by the position of their day entry
    val adapters: MutableMap<Int, NoviceAwardTaskAdapter> by lazy {
        mutableMapOf<Int, NoviceAwardTaskAdapter>()
    }

    override fun bindItem(
        viewBinding: NoviceAwardDayItemBinding,
        entry: Map.Entry<Int, List<NoviceAwardDayTask>>
    ) {
        viewBinding.dayLabel.text = context.getString(R.string.noviceAwardDayFormat, entry.key)

        // With currentDay 3, days 1 to 3 hide the divider and day 4 shows it.
        viewBinding.dayDivider.visibility =
            if (currentDay >= entry.key) { View.GONE } else { View.VISIBLE }

        // The cache key is the entry's index in items, so an inner adapter is filled from
        // entry.value only on the first bind at that position; later binds reuse it without
        // reloading the tasks.
        if (adapters.get(items.indexOf(entry)) == null) {
            val adapter: NoviceAwardTaskAdapter =
                NoviceAwardTaskAdapter(
                    context = context,
                    currentDay = currentDay,
                    noviceAwardDayTaskOption = noviceAwardDayTaskOption
                )
            adapter.updateItems(
                dataList = entry.value,
                reset = true
            )
            adapters[items.indexOf(entry)] = adapter
        }

        viewBinding.taskList.adapter = adapters.get(items.indexOf(entry))
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): NoviceAwardDayItemBinding =
        NoviceAwardDayItemBinding.inflate(LayoutInflater.from(context), parent, false)
}
