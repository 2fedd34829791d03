/*
 * Supplies a new CountdownDialog each time it is invoked.
 */
package app.search

import app.dialog.CountdownDialog

internal object ConfigProvider : () -> CountdownDialog {
    override fun invoke() = CountdownDialog()
}
