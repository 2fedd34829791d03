/*
 * Turns a list of function code strings into FunctionItem entries, each with a title, icon, image,
 * page fragment and type. Each lookup compares the code against decoded strings in a when block,
 * and the first branch that matches wins. An unknown code gets 0 for every resource, an
 * ItemFragment page and the NORMAL type, so nothing here throws on unexpected input.
 */
package app.fuel

import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import app.notes.NotesFragment
import search.SearchFragment as PoiSearchFragment
import app.strings.Strings
import neo.android.ctscroge.tjb.R

object FunctionItemMapper {

    /**
     * Produces one item per code in input order; a repeated code gives repeated items, each
     * holding its own new fragment.
     */
    fun toItems(functionCodeList: List<String>): List<FunctionItem> {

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

    /**
     * Returns 0 for an unknown code, and 0 is never a valid Android resource id.
     */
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

    /**
     * Each call builds a new fragment instance, so calling it twice for one code gives two
     * separate fragments.
     */
    fun getFragment(functionName: String): BaseBindingFragment<out ViewBinding> {
        return when (functionName) {
            Strings.decode("", "") -> {
                ItemFragment()
            }

            Strings.decode("", "") -> {
                PoiSearchFragment()
            }

            Strings.decode("", "") -> {
                CostSummaryFragment()
            }

            Strings.decode("", "") -> {
                NotesFragment()
            }

            else -> {
                // An unrecognised code still gets a page, the same one as the first code.
                ItemFragment()
            }
        }
    }

    /**
     * The when has only an else branch, so every code yields ItemType.NORMAL.
     */
    fun getType(functionName: String): ItemType {
        return when (functionName) {
            else -> ItemType.NORMAL
        }
    }
}
