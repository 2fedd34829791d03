/*
 * Builds a new InfoDialog from two decrypted strings on each invocation.
 */
package app.search

import app.reward.dialog.InfoDialog
import app.strings.Strings

internal object RequestConfigProvider : () -> InfoDialog {
    override fun invoke() = InfoDialog.newInstance(
        Strings.decrypt("", ""),
        Strings.decrypt("", "")
    )
}
