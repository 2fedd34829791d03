package PrideLin

interface DialogCallbacks {
    fun onConfirm() {}

    fun onDismiss() {}

    fun onRetry() {}

    fun onError() {}

    // Login failed (UserRepository.login; the sign-in helpers override it)
    fun onCancel() {}

    object Notifier {
        // No-op.
        @JvmStatic
        fun notifyConfirm(callbacks: DialogCallbacks) {

        }

        // No-op.
        @JvmStatic
        fun notifyDismiss(callbacks: DialogCallbacks) {

        }
    }

}
