/*
 * Wraps a mutable list of entries as one parsed collection.
 */
package app.fuel

data class VehicleEntryList(val entries: MutableList<VehicleEntry>)
