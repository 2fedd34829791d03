/*
 * Holds a list of BusLineItem values under apps.
 */
package api.response

data class AppList (
    val apps: List<BusLineItem>
)
