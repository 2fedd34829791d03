/*
 * Dialog that lets the user pick one of the view model's labels from a spinner and type a number,
 * then hands both to the activity-scoped view model. The spinner listener stores the chosen index
 * in selectedPosition, and the confirm handler reads it from there.
 */
package app.fuel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.base.BaseBindingDialogFragment
import app.fuel.FuelViewModel as PageSelectViewModel
import app.ui.binding2.MileageRecordDialogBinding
import app.search.AnalyticsLogger
import app.strings.Strings
import app.util.AppContextHolder
import neo.android.ctscroge.tjb.R

class PageSelectDialog : BaseBindingDialogFragment<MileageRecordDialogBinding>(), AdapterView.OnItemSelectedListener {
    /**
     * Scoped to the host activity, so entries added here reach the same view model instance that
     * other screens of that activity use.
     */
    val viewModel: PageSelectViewModel by activityViewModels()
    /**
     * Starts at 0, which matches the spinner's first item before any selection callback arrives.
     */
    var selectedPosition = 0
    var adapter: ArrayAdapter<String>? = null

    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun setUpViews() {
        binding.ivClose.setOnClickListener(this::onCancelClick)
        binding.tvAddRecord.setOnClickListener(this::onConfirmClick)

        adapter = ArrayAdapter(requireActivity(), R.layout.spinner_item, viewModel.labels)
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = this
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MileageRecordDialogBinding {
        return MileageRecordDialogBinding.inflate(inflater, container, false)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedPosition = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        if (binding.etMileage.text.toString().isNotEmpty()) {
            // Passes the spinner index rather than the label text, and only non-empty input
            // reaches toInt.
            viewModel.addEntry(selectedPosition, binding.etMileage.text.toString().toInt())
            binding.etMileage.setText("")
            dismissAllowingStateLoss()
        } else {
            AnalyticsLogger.logEvent("", "", AppContextHolder.ToastUtil)
        }
    }
}
