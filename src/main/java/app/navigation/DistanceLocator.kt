/*
 * Contract for starting and stopping location updates sent to a listener, and for measuring
 * distance between two coordinate pairs.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity

interface DistanceLocator {
    fun startLocation(activity: FragmentActivity, locateOption: LocateOption, locationListener: LocationListener)
    fun stop()
    fun distance(latitude0: Double, longitude0: Double, latitude1: Double, longitude1: Double): Double
}
