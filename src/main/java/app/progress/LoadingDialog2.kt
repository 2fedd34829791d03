/*
 * Shows a full-screen dialog whose bound image view is animated without end. setUpViews passes the
 * image to startRotation, which drives a float property of the view from 0 to 360 with an
 * ObjectAnimator. The binding is inflated with a LayoutInflater taken from the context's system
 * services rather than the inflater parameter.
 */
package app.progress

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import databinding.LoadingDialog2Binding
import app.strings.Strings as Decoder

class LoadingDialog2 : BaseBindingDialogFragment<LoadingDialog2Binding>() {
    override fun getScreenName(): String = Decoder.decrypt("", "")

    override val height: Int get() = MATCH_PARENT

    override val width: Int get() = MATCH_PARENT

    override fun setUpViews() {
        startRotation(binding.imageView)
    }

    fun startRotation(image: ImageView) {
        val startAngle = 0f
        val endAngle = 360f

        val objectAnimator = ObjectAnimator.ofFloat(
            image,
            Decoder.decrypt("", ""),
            startAngle, endAngle
        )

        // Each cycle lasts 800 ms. Linear timing with infinite repeats keeps the speed constant,
        // with no easing at the cycle boundary.
        objectAnimator.duration = 800
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.start()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LoadingDialog2Binding = LoadingDialog2Binding.inflate(
        requireContext().getSystemService(Decoder.decrypt("", "")) as LayoutInflater, container, false
    )

    // Removes any earlier transaction holding this dialog before showing it again.
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the remove or the show throws, the exception is swallowed and the dialog is not
            // shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    companion object {
        fun newInstance(): LoadingDialog2 = LoadingDialog2()
    }
}
