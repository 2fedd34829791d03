/*
 * Holds only the activity; create wraps it and does nothing else.
 */
package mediaselector

import androidx.fragment.app.FragmentActivity

/** Stand-in for PictureSelector's entry (PictureSelector.create(activity)). */
class MediaSelector private constructor(val activity: FragmentActivity) {
    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity): MediaSelector = MediaSelector(activity)
    }
}
