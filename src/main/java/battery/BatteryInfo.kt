/*
 * Turns battery readings into runtime estimates: charge() takes current as a percentage of
 * capacity, each scaleN multiplies capacity over 3000 by N, and each hoursAtN divides charge by
 * that scale.
 */
package battery

/**
 * Holds information about the device's battery properties.
 */
class BatteryInfo(
    var health: Int,
    var tempreature: Float,
    var voltage: Int,
    var capacity: Double,
    var total: Int,
    var current: Int,
    var status: Int
) {
    fun charge() = capacity.toFloat() / 100 * current
    fun unitScale() = capacity.toFloat() / 3000F

    val scale250: Float
        get() = unitScale() * 250
    val scale320: Float
        get() = unitScale() * 320
    val scale350: Float
        get() = unitScale() * 350
    val scale400: Float
        get() = unitScale() * 400
    /**
     * Capacity cancels out here, so this is 30 * current / 250; for example, current 50 gives 6.0,
     * and capacity 0.0 gives NaN.
     */
    val hoursAt250: Float
        get() = charge() / scale250
    val hoursAt320: Float
        get() = charge() / scale320
    val hoursAt350: Float
        get() = charge() / scale350
    val hoursAt400: Float
        get() = charge() / scale400
}
