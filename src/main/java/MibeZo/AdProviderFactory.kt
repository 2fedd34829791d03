/*
 * Supplies dialogs as a no-argument function, and each invoke call returns what createTaskDialog
 * builds.
 */
package MibeZo

import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.createTaskDialog

/** Фабрика, создающая диалог через createTaskDialog. */
object AdProviderFactory : () -> BaseBindingDialogFragment<*> {
    override fun invoke(): BaseBindingDialogFragment<*> {
        return createTaskDialog()
    }
}
