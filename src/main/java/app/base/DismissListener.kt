package app.base

import androidx.fragment.app.FragmentActivity

/** Told when a [BaseBindingDialogFragment] goes away, with the activity that hosted it. */
interface DismissListener {
    fun onDismiss(activity: FragmentActivity)
}
