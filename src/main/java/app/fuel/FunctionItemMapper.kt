package app.fuel

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.notes.NotesFragment
/*POI waits on app.search.PoiSearchFragment (C1, being built)
import app.search.PoiSearchFragment
*/
import app.strings.Strings
import neo.android.ctscroge.tjb.R

object FunctionItemMapper {

    fun toItems(functionCodeList: List<String>): List<FunctionItem> {
        // The function codes are hidden strings and all alike here, so no code tells its function apart
        if (functionCodeList.distinct().size < functionCodeList.size) return byPosition(functionCodeList)

        return functionCodeList.map {
            FunctionItem(
                functionName = it,
                displayNameResId = getTextRes(it),
                iconResId = getIconRes(it),
                imageResId = getImageRes(it),
                fragment = getFragment(it),
                type = getType(it)
            )
        }
    }

    fun getTextRes(functionName: String): Int {
        return when (functionName) {
            Strings.decode("", "") -> R.string.title_item
            Strings.decode("", "") -> R.string.title_poi_search
            Strings.decode("", "") -> R.string.title_cost_summary
            Strings.decode("", "") -> R.string.title_notes
            else -> 0
        }
    }

    fun getIconRes(functionName: String): Int {
        return when (functionName) {
            Strings.decode("", "") -> R.drawable.ic_item
            Strings.decode("", "") -> R.drawable.ic_poi_search
            Strings.decode("", "") -> R.drawable.ic_cost_summary
            Strings.decode("", "") -> R.drawable.ic_notes
            else -> 0
        }
    }

    fun getImageRes(functionName: String): Int {
        return when (functionName) {
            Strings.decode("", "") -> R.drawable.img_item
            Strings.decode("", "") -> R.drawable.img_poi_search
            Strings.decode("", "") -> R.drawable.img_cost_summary
            Strings.decode("", "") -> R.drawable.img_notes
            else -> 0
        }
    }

    fun getFragment(functionName: String): BaseBindingFragment<out ViewBinding> {
        return when (functionName) {
            Strings.decode("", "") -> {
                /* waits on app.fuel.ItemFragment (the home tab, not written yet)
                ItemFragment()
                */
                error(ItemFragment)
            }

            Strings.decode("", "") -> {
                /*POI waits on app.search.PoiSearchFragment (C1, being built)
                PoiSearchFragment()
                */
                error(ItemFragment)
            }

            Strings.decode("", "") -> {
                CostSummaryFragment()
            }

            Strings.decode("", "") -> {
                NotesFragment()
            }

            else -> {
                /* waits on app.fuel.ItemFragment (the home tab, not written yet)
                ItemFragment()
                */
                error(ItemFragment)
            }
        }
    }

    private const val ItemFragment = "app.fuel.ItemFragment is not built yet"

    /** A function of the mapping above, in the order of its branches; [fragment] null while its page isn't built. */
    private class Function(val textRes: Int, val iconRes: Int, val imageRes: Int, val fragment: (() -> BaseBindingFragment<out ViewBinding>)?)

    private val functions = listOf(
        Function(R.string.title_item, R.drawable.ic_item, R.drawable.img_item, null /* waits on app.fuel.ItemFragment: { ItemFragment() } */),
        Function(R.string.title_poi_search, R.drawable.ic_poi_search, R.drawable.img_poi_search, null /*POI { PoiSearchFragment() } */),
        Function(R.string.title_cost_summary, R.drawable.ic_cost_summary, R.drawable.img_cost_summary) { CostSummaryFragment() },
        Function(R.string.title_notes, R.drawable.ic_notes, R.drawable.img_notes) { NotesFragment() },
    )

    /**
     * The n-th code takes the n-th function of the mapping (the order of its branches), so that each tab keeps
     * its own page while the codes can't be told apart; a function whose page isn't built yet is left out.
     */
    private fun byPosition(functionCodeList: List<String>): List<FunctionItem> =
        functionCodeList.mapIndexedNotNull { index, code ->
            val function = functions.getOrNull(index) ?: return@mapIndexedNotNull null
            val fragment = function.fragment ?: return@mapIndexedNotNull null
            FunctionItem(
                functionName = code,
                displayNameResId = function.textRes,
                iconResId = function.iconRes,
                imageResId = function.imageRes,
                fragment = fragment(),
                type = getType(code)
            )
        }

    fun getType(functionName: String): ItemType {
        return when (functionName) {
            else -> ItemType.NORMAL
        }
    }
}
