/*
 * Shows a full-screen, non-cancelable menu of three grid items, and replaces itself with the
 * bounce submenu dialog when any item is tapped. setUpViews runs one enter animation that fades in
 * the title and dim view and grows the visible items from 0.1 to full size. When it ends, a
 * coroutine starts three per-item pulse animators about 170 ms apart. Each pulse restarts itself
 * after a 400 ms pause, so the pulses keep looping until the fragment's lifecycleScope is
 * cancelled.
 */
package app.dialog.bounce

import app.databinding.DialogMenuBinding
import app.databinding.ItemBinding
import app.window.setStatusBarTransparent
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.base.BaseBindingDialogFragment
import app.base.BaseListAdapter
import app.base.GridSpacingItemDecoration
import com.task.mobile.ui.core.R
import app.dialog.bounce.BounceDialogFragment as BounceSubMenuDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BounceMenuDialog : BaseBindingDialogFragment<DialogMenuBinding>() {
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = ""
    /**
     * Window dimming is off because dimView's alpha, driven by the enter animation, provides the
     * darkening.
     */
    override val dimAmount: Float
        get() = 0f

    override fun setUpViews() {
        requireActivity().setStatusBarTransparent(false)
        setCancelOnTouchOutside(false)
        // Together with the previous line, this blocks both outside touches and the back press, so
        // tapping an item is the only way out.
        isCancelable = false
        // The adapter holds exactly three items, and the pulse animators below address children 0,
        // 1 and 2 by position.
        binding.recyclerView.adapter = ItemAdapter(requireContext())
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(
            3,
            resources.getDimension(R.dimen.grid_item_spacing).toInt(),
            resources.getDimension(R.dimen.grid_item_spacing).toInt(),
            false
        ))

        // Enter animation: fade in the header and scale up all items
        val animator = ValueAnimator.ofFloat(0.1f, 1f).apply {
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float

                binding.titleText.alpha = fraction
                binding.dimView.alpha = fraction

                // Only children currently attached to the layout manager are scaled, and this is
                // re-read on every frame. The OvershootInterpolator pushes the value briefly past
                // 1 before it settles there.
                for (i in 0 until binding.recyclerView.layoutManager!!.childCount) {
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = fraction
                    binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = fraction
                }
            }
        }
        // Keyframes 1, 1.05 and 1 sit at fractions 0, 0.5 and 1. The accelerate curve (t squared)
        // reaches 0.5 only at t≈0.707, so the peak comes near 354 ms and the shrink back takes the
        // last ~146 ms.
        val item0Animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            this.duration = 500
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = fraction
                binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = fraction
            }
            interpolator = AccelerateInterpolator()
        }
        item0Animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Repeat the pulse after a short pause
            override fun onAnimationEnd(animation: Animator) {
                // The delayed restart runs in lifecycleScope, so a pending restart is dropped once
                // the fragment's lifecycle is destroyed. Each item repeats with a 900 ms period
                // (500 ms pulse plus 400 ms pause).
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        val item1Animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            this.duration = 500
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = fraction
                binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = fraction
            }
            interpolator = AccelerateInterpolator()
        }
        item1Animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        val item2Animator = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            this.duration = 500
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = fraction
                binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = fraction
            }
            interpolator = AccelerateInterpolator()
        }
        item2Animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(400)
                    animation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        animator.apply {
            // A tension of 1.25 gives a mild overshoot past full size before settling.
            this.interpolator = OvershootInterpolator(1.25f)
            this.duration = 400L
            // After the enter animation, start the item pulses one after another
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Items start pulsing 70, 240 and 410 ms after the 400 ms enter animation
                    // ends. The stagger keeps the three loops out of phase.
                    lifecycleScope.launch {
                        delay(70)
                        item0Animator.start()
                        delay(170)
                        item1Animator.start()
                        delay(170)
                        item2Animator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        animator.start()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogMenuBinding.inflate(inflater, container, false)

    inner class ItemAdapter(
        context: Context
    ) : BaseListAdapter<Any, ItemBinding>(context) {
        init {
            // The item values are never read by bindItem; only the count of three matters.
            addItems(listOf("", "", ""))
        }
        override fun createBinding(viewGroup: ViewGroup, viewType: Int): ItemBinding {
            return ItemBinding.inflate(LayoutInflater.from(context), viewGroup, false)
        }

        // data is ignored, so every item binds the same click handler and opens the same submenu.
        override fun bindItem(viewBinding: ItemBinding, data: Any) {
            viewBinding.clickView.setOnClickListener {
                onItemSelected(it)
            }
        }

    }

    private fun onItemSelected(view: View) {
        Analytics.trackAction("")
        // Removing this dialog and adding the submenu in one transaction swaps them together. The
        // state-loss variants let the commit and the dismissal proceed instead of throwing if they
        // happen after the activity has saved its state.
        requireActivity().supportFragmentManager.beginTransaction()
            .remove(this@BounceMenuDialog)
            .add(BounceSubMenuDialog(),"")
            .commitAllowingStateLoss()
        dismissAllowingStateLoss()
    }
}
