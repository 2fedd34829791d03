package PrideLin

interface DialogCallbacks {
    fun onConfirm()

    fun onDismiss()

    fun onRetry()

    fun onError()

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
