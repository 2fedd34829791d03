package app.base

/** Told when a dialog is closed through its close button. */
interface CloseDismissListener {
    fun onCloseDismiss()
}
