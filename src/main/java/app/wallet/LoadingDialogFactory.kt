/*
 * A singleton factory function that builds a new LoadingDialog2 on every call.
 */
package app.wallet

import app.progress.LoadingDialog2

object LoadingDialogFactory : () -> LoadingDialog2 {
    override fun invoke(): LoadingDialog2 {
        return LoadingDialog2()
    }
}
