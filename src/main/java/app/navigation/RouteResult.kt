/*
 * Holds one route option's strategy name, time, distance, traffic lights and tolls.
 */
package app.navigation

data class RouteResult(
    val strategyName: String,
    val takeTime: Long,
    val distance: Float,
    val trafficLights: Int,
    val tolls: Float
)
