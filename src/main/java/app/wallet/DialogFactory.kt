package app.wallet

import app.progress.LoadingDialog2

// Factory to create a new LoadingDialog2 instance
object DialogFactory : () -> LoadingDialog2 {
    override fun invoke(): LoadingDialog2 {
        return LoadingDialog2()
    }
}
