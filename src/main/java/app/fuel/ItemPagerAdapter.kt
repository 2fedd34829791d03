/*
 * Feeds ViewPager2 pages from a list of FunctionItem, one page per item, using the fragment each
 * item already holds.
 */
package app.fuel

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class ItemPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {

    var items = listOf<FunctionItem>()

    /** The tabs shown, as the home screen reads them. */
    val currentItemList: List<FunctionItem> get() = items

    /**
     * The var items already generates a setItems setter with the same JVM signature, so this
     * function is renamed to avoid the clash.
     */
    @JvmName("updateItems")
    fun setItems(items: List<FunctionItem>) {
        // Only swaps the list; it raises no change notification to the pager.
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Returns the fragment instance stored in the item rather than creating a new one.
        return items[position].fragment
    }
}
