package app.navigation

/** The options a map view is created with ([MapSdk.create]). */
class MapOption
