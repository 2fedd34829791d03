/*
 * A callback that receives a bus line's item list with its number and end stations.
 */
package app.search

import api.response.Item as BusLineBean

interface BusLineListener {
    fun showBusLines(
        lineListBeans: List<BusLineBean>?,
        busNum: String,
        startStation: String,
        endStation: String
    )
}
