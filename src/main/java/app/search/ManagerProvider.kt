/*
 * Supplies a new ResultAdapter each time it is invoked.
 */
package app.search

import app.dialog.ResultAdapter

internal object ManagerProvider : () -> ResultAdapter {
    override fun invoke() = ResultAdapter()
}
