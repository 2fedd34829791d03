package app.fuel

data class VehicleEntryList(val entries: List<VehicleEntry>)
