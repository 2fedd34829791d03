/*
 * Callback that receives one non-null RouteResult on each call.
 */
package app.navigation

interface RouteSearchListener {
    fun onRouteResult(routeResult: RouteResult)
}
