/*
 * Contract for a map provider that is initialized with an app key, builds map views for an
 * activity, stores one current summary and hands out its helper services.
 */
package app.navigation

import android.app.Activity
import android.content.Context

interface MapSdk {
    fun initialize(context: Context, appKey: String)
    fun create(activity: Activity, mapOption: MapOption, type: String): MapView
    fun setTracking(context: Context, isEnable: Boolean)
    fun getSummary() : PoiSummary
    fun setSummary(poiSummary: PoiSummary)
    fun getOffline(): RoutePlanner
    fun getSearcher(): PoiSearcher
    fun getLocator(): DistanceLocator
    fun getRouter(): RouteCallback
}
