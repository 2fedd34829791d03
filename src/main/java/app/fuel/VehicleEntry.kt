/*
 * Pairs an integer vehicle code with a mileage for one list row.
 */
package app.fuel

data class VehicleEntry(val vehicle: Int, val mileage: Int)
