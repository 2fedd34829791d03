/*
 * Shows the stored vehicle entries in a list with their summed fee and a row of icons scaled to
 * that total. updateTotal is the one refresh path: it runs on every resume and again when the
 * sheet opened by the button is dismissed. Each run pulls entries from FuelViewModel, feeds them
 * to the adapter, and derives the total and the icons from that same list.
 */
package app.fuel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.R
import app.base.BaseBindingFragment
import app.base.DismissListener
import app.fuel.VehicleAdapter as CostSummaryAdapter
import app.ui.binding2.CostSummaryBinding
import app.search.GeoUtils
import app.strings.Strings
import java.math.BigDecimal
import java.math.RoundingMode

class CostSummaryFragment : BaseBindingFragment<CostSummaryBinding>() {

    override val screenName: String get() = Strings.decrypt("", "")

    private val viewModel: FuelViewModel by viewModels()

    /**
     * Creation waits until first use because requireActivity needs the fragment to be attached to
     * an activity.
     */
    private val adapter by lazy { CostSummaryAdapter(requireActivity()) }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        CostSummaryBinding.inflate(inflater, parent, false)

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.sheetButton.setOnClickListener(::showSheetOnClick)
    }

    override fun onResume() {
        super.onResume()
        updateTotal()
    }

    private fun showSheetOnClick(view: View) {
        // Refresh the list and total once the sheet is dismissed
        sheet.dismissListener = object : DismissListener {
            override fun onDismiss(activity: FragmentActivity) {
                updateTotal()
            }
        }
        // The same lazily created sheet is shown on every click, and its dismiss listener is
        // assigned again before each show.
        sheet.show(requireActivity().supportFragmentManager, Strings.decrypt("", ""))
    }

    private val sheet by lazy { PageSelectDialog() }

    private fun updateTotal() {
        // When getEntries returns null, the list, the total text and the icons all keep their
        // previous values.
        viewModel.getEntries()?.let {
            adapter.updateItems(it, true)
            // The fee is computed for each entry from its vehicle and mileage and then summed, so
            // an empty list gives a total of zero.
            val total = it.fold(BigDecimal(0.0)) { acc, entry ->
                acc + GeoUtils.getFeeForMileage(entry.vehicle, entry.mileage)
            }
            // Rounding applies only to the displayed text: 12.345 shows as 12.35, while the icons
            // are chosen from the unrounded total.
            val totalFormatted = total.setScale(2, RoundingMode.HALF_UP)
            binding.totalText.text = totalFormatted.toString()
            updateVehicleIcons(total)
        }
    }

    // Lights up one more icon for each power of ten the total exceeds
    private fun updateVehicleIcons(total: BigDecimal) {
        when {
            // The checks run from the largest threshold down and are strict, so 250 lights icons 1
            // to 3, exactly 100 lights only icons 1 and 2, and a total of 1 or less changes no
            // icon.
            total > BigDecimal(1000) -> {
                binding.icon1.setImageResource(R.drawable.icon1_active)
                binding.icon2.setImageResource(R.drawable.icon2_active)
                binding.icon3.setImageResource(R.drawable.icon3_active)
                binding.icon4.setImageResource(R.drawable.icon4_active)
            }

            total > BigDecimal(100) -> {
                binding.icon1.setImageResource(R.drawable.icon1_active)
                binding.icon2.setImageResource(R.drawable.icon2_active)
                binding.icon3.setImageResource(R.drawable.icon3_active)
            }

            total > BigDecimal(10) -> {
                binding.icon1.setImageResource(R.drawable.icon1_active)
                binding.icon2.setImageResource(R.drawable.icon2_active)
            }

            total > BigDecimal(1) -> {
                binding.icon1.setImageResource(R.drawable.icon1_active)
            }
        }
    }
}
