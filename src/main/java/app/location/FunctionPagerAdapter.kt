package app.location

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

/**
 * Pager adapter that shows the fragment of each tab item.
 */
class FunctionPagerAdapter(activity: MainActivity) :
    FragmentStateAdapter(activity) {

    var items = listOf<TabItem>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].tabFragment
}
