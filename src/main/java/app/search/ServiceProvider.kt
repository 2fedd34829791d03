/*
 * Supplies a new SelectionDialog each time it is invoked.
 */
package app.search

import app.dialog.SelectionDialog

internal object ServiceProvider: () -> SelectionDialog {
    override fun invoke() = SelectionDialog()
}
