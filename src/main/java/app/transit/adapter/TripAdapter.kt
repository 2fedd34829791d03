/*
 * Lists places sorted by the distance GeoUtils.haversineKm gives from a stored current position.
 * Each row shows that distance and up to five bus lines in a nested chip list. The position starts
 * at 0.0, 0.0 and should be set before update or submitList, because both the sort and the shown
 * distances read it. Tapping a chip passes that line's number and its end and start stations to
 * the route listener.
 */
package app.transit.adapter

import app.databinding.TripItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.BusLine
import api.response.PoiResultData
import app.base.BaseListAdapter
import app.base.ItemCollectListener
import app.search.GeoUtils
import app.strings.Strings

class TripAdapter(context: Context) : BaseListAdapter<PoiResultData, TripItemBinding>(context) {

    var currentLat = 0.0
    private var currentLon = 0.0
    private var onRouteSelectedListener: OnRouteSelectedListener? = null

    /**
     * Public name over the private currentLon, so longitude can be set through either this or
     * setCurrentLocation.
     */
    var currentLng: Double
        get() = currentLon
        set(value) {
            currentLon = value
        }

    /** Shows [list] in place of the rows, nearest station first. */
    fun submitList(list: List<PoiResultData>) {
        update(list, true)
    }

    fun update(list: List<PoiResultData>, reset: Boolean) {
        // A later change of position does not re-sort rows already shown, though rebinding
        // refreshes their distance text.
        updateItems(list.sortedBy { GeoUtils.haversineKm(currentLat, currentLon, it.lat, it.lng) }, reset)
    }

    interface OnRouteSelectedListener {
        fun onRouteSelected(num: String, endStation: String, startStation: String)
    }

    fun setCurrentLocation(currentLat: Double, currentLon: Double) {
        this.currentLat = currentLat; this.currentLon = currentLon
    }

    fun setOnRouteSelectedListener(onListItemClickListener: OnRouteSelectedListener) {
        onRouteSelectedListener = onListItemClickListener
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): TripItemBinding {
        return TripItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: TripItemBinding, data: PoiResultData) {
        viewBinding.nameText.text = data.name

        val dist = GeoUtils.haversineKm(currentLat, currentLon, data.lat, data.lng)
        viewBinding.distanceText.text = String.format(Strings.decode("", ""), dist)

        // A fresh chip adapter on every bind keeps a recycled row from showing chips of the place
        // it showed before.
        val stopAdapter = StopChipAdapter(context)
        viewBinding.stopList.adapter = stopAdapter

        val lines = data.lines

        // With null lines the new adapter keeps no items, so the row shows no chips.
        if (lines != null) {
            // Seven lines show the first five; three lines show all three.
            val maxList = if (lines.size > 5) lines.take(5) else lines
            stopAdapter.updateItems(maxList, true)
        }

        // 点击公交线路时回调线路号与起止站
        stopAdapter.listener = object : ItemCollectListener<BusLine> {
            override fun onItemClick(item: BusLine) {
                val name = item.name
                val busNum = name?.substringBefore(Strings.decode(if (!name.contains(Strings.decode("", ""))) "" else "", ""))
                    ?: ""
                onRouteSelectedListener?.onRouteSelected(busNum, item.endName, item.startName)
            }
        }
    }
}
