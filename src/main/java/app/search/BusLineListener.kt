package app.search

import api.response.BusLineBean

interface BusLineListener {
    fun showBusLines(
        lineListBeans: List<BusLineBean>?,
        busNum: String,
        startStation: String,
        endStation: String
    )
}
