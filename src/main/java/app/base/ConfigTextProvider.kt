/*
 * Resolves string resources by id through the context held by AppContextHolder.
 */
package app.base

import app.context.AppContextHolder

object ConfigTextProvider {
    const val MAX_ID = 10000

    fun getText(configId: Int): String {
        return AppContextHolder.lazyInstance.requireContext().getString(configId)
    }
}
