/*
 * Binds each VehicleEntry into an inflated EntryBinding row. The fee comes from GeoUtils for the
 * entry's vehicle code and mileage, and the vehicle code picks the icon and label. createBinding
 * supplies the binding that BaseListAdapter later hands to bindItem.
 */
package app.fuel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.search.GeoUtils
import app.strings.Strings
import app.ui.binding2.EntryBinding
import java.math.RoundingMode
import neo.android.ctscroge.tjb.R

class VehicleAdapter(context: Context) : BaseListAdapter<VehicleEntry, EntryBinding>(context) {
    
    override fun bindItem(
        viewBinding: EntryBinding,
        data: VehicleEntry
    ) {
        // setScale with HALF_UP rounds the fee to two decimals (for example 12.345 becomes 12.35),
        // and then a decoded suffix is appended.
        viewBinding.fee.text = "${GeoUtils.getFeeForMileage(
            data.vehicle, data.mileage
        ).setScale(2, RoundingMode.HALF_UP)}${Strings.decrypt("", "")}"

        // Codes 0 to 5 each get their own drawable and a label built around the mileage. Any other
        // code reuses the code-0 drawable and gets a label without the mileage.
        when (data.vehicle) {
            0 -> { 
                viewBinding.icon.setImageResource(R.drawable.CC7qqq879qq)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            1 -> {
                viewBinding.icon.setImageResource(R.drawable.C7qqqCq511q)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            2 -> {
                viewBinding.icon.setImageResource(R.drawable.C7vC472vvvv)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            3 -> {
                viewBinding.icon.setImageResource(R.drawable.C7uuCu849uu)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            4 -> {
                viewBinding.icon.setImageResource(R.drawable.C7lllll233C)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            5 -> {
                viewBinding.icon.setImageResource(R.drawable.C89uCuu7uu)
                viewBinding.label.text = "${Strings.decrypt("", "")}${data.mileage}${Strings.decrypt("", "")}"
            }

            else -> {
                viewBinding.icon.setImageResource(R.drawable.CC7qqq879qq)
                viewBinding.label.text = Strings.decrypt("", "")
            }
        }
    }
    
    override fun createBinding(parent: ViewGroup, viewType: Int): EntryBinding {
        // Inflated without attaching to parent, so the list attaches the view itself while the
        // layout still gets parent's layout params.
        return EntryBinding.inflate(
            /* inflater = */ LayoutInflater.from(context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
    }
}
