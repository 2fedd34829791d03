package app.navigation

/** The options of a location request ([DistanceLocator.startLocation]). */
class LocateOption
