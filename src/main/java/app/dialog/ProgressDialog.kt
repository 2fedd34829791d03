/*
 * Shows a full-width dialog that cannot be cancelled. It lists ten entries and animates a progress
 * bar from 0 to 100 over five seconds, then dismisses itself. As the animated value rises, the
 * adapter's selected position moves forward one entry for each tenth of progress, so the highlight
 * steps down the list. The only way the dialog closes is when the animation ends.
 */
package app.dialog

import app.databinding.ProgressDialogBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.transit.adapter.StringAdapter as Adapter
import kotlinx.coroutines.launch

class ProgressDialog : BaseBindingDialogFragment<ProgressDialogBinding>() {

    /**
     * Created on first use in setUpViews. requireActivity needs the fragment to be attached at
     * that point.
     */
    private val adapter: Adapter by lazy {
        Adapter(requireActivity())
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setUpViews() {
        // Back presses and taps outside the dialog are both ignored. Only the end of the animation
        // closes it.
        isCancelable = false
        setCancelOnTouchOutside(false)

        binding.recyclerView.adapter = adapter

        adapter.addItems(
            arrayListOf(
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
                Strings.decode("", ""),
            )
        )

        // Holds the list index last highlighted. Because it starts at 0, values 0–9 change
        // nothing. For example, at value 37 the index is 3; if progress was 2, row 3 becomes
        // selected.
        var progress = 0
        lifecycleScope.launch {
            val animator = ValueAnimator.ofInt(
                0,
                100
            ).apply {
                // DecelerateInterpolator makes the value rise quickly at first and slowly near
                // 100. Early rows are therefore highlighted faster than later ones.
                duration = 5000
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    binding.progressBar?.progress = value
                    // Move the highlighted list item forward every 10 percent
                    if (progress != value / 10) {
                        progress = value / 10
                        adapter.selectedPosition = progress
                        // Only the row at the new position is redrawn.
                        adapter.notifyItemChanged(progress)
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Android also calls onAnimationEnd after a cancel, so a cancelled
                        // animation dismisses the dialog too. dismissAllowingStateLoss lets this
                        // happen even after the fragment's state has been saved.
                        dismissAllowingStateLoss()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            animator.start()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(inflater, container, false)
    }
}
