/*
 * Runs a list of flop icons in which one unflopped item at a time pulses in standby, and a tap
 * plays a flip sequence. bindItem picks each icon's image and enabled state from its FlopState,
 * creates the pulse animator once and stores it on the state, then acts on the status: STANDBY
 * starts the pulse and FLOP replays a tap. When a pulse ends or is cancelled, activateNext passes
 * standby to the following item, wrapping to index 0. activate starts this chain at item 0 once,
 * and a finished flip marks the item flopped and reports its index to onFlopListener.
 */
package com.dravorio.mobile.ui.flop

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.AnimatorUtils
import app.base.BaseListAdapter
import app.flop.FlopState
import app.flop.FlopStatus
import app.flop.IndexListener
import app.strings.Strings
import app.ui.binding.IconBinding

class FlopAdapter(
    context: Context,
    val onFlopListener: IndexListener,
) : BaseListAdapter<FlopState, IconBinding>(context) {

    /**
     * Makes activate seed the standby chain only on its first call, until this is set back to
     * false.
     */
    var activated: Boolean = false

    override fun createBinding(parent: ViewGroup, viewType: Int): IconBinding =
        IconBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Status changes made by activate and activateNext take effect here, because they call
     * notifyItemChanged and the item is rebound.
     */
    override fun bindItem(viewBinding: IconBinding, data: FlopState) {
        viewBinding.iconImage.setImageResource(
            if (data.flopped) R.drawable.flopDrawableTwo else R.drawable.flopDrawableThree
        )
        viewBinding.iconImage.isEnabled = !data.flopped
        viewBinding.iconImage.setOnClickListener { startFlopAnimation(viewBinding, data, this, it) }
        when (data.status) {
            FlopStatus.STILLNESS -> {
                // Keeping the animator on the FlopState means later rebinds in STILLNESS add no
                // second listener; the pulse is only created here and is started in the STANDBY
                // branch.
                if (data.animator == null) {
                    // Idle pulse; when it stops, the standby state moves on to the next item
                    val animator = AnimatorUtils.createPulse(
                        viewBinding.iconImage,
                        0.9f,
                        1.1f,
                        10f,
                        1000L,
                    )
                    data.animator = animator
                    animator!!.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationCancel(animation: Animator) {
                            // Cancel and end are handled alike, so a tap that cancels the pulse in
                            // startFlopAnimation also moves standby to the next item.
                            data.status = FlopStatus.STILLNESS
                            activateNext(data)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            data.status = FlopStatus.STILLNESS
                            activateNext(data)
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                }
            }

            FlopStatus.STANDBY -> if (!data.flopped) data.animator?.start()
            // Replays a tap through the click listener set above, which starts the same flip
            // sequence a user tap does.
            FlopStatus.FLOP -> viewBinding.iconImage.performClick()
            else -> Unit
        }
    }

    // Puts the next item that is neither flopped nor running into standby, wrapping around the list
    fun activateNext(currentData: FlopState) {
        // On an empty list all() is true, so the method also returns at once.
        if (items.all { it.flopped }) return
        // Wraps at the end of the list: with 3 items, index 2 gives 0 and index 0 gives 1; indexOf
        // uses the first equal item.
        val nextIndex = if (items.indexOf(currentData) == items.size - 1) 0
        else items.indexOf(currentData) + 1
        // Skipping recurses from the skipped item: with items 0 to 3 and item 1 flopped, a call
        // for item 0 settles on item 2.
        if (items[nextIndex].flopped || items[nextIndex].status == FlopStatus.RUNNING) activateNext(items[nextIndex])
        else {
            items[nextIndex].status = FlopStatus.STANDBY
            notifyItemChanged(nextIndex)
        }
    }

    fun activate() {
        if (!activated) {
            activated = true
            // On an empty list nothing is put into standby, but activated stays true.
            if (items.isNotEmpty()) {
                items[0].status = FlopStatus.STANDBY
                notifyItemChanged(0)
            }
        }
    }

    companion object {
        /**
         * Plays four steps in order: a 1100 ms turn from 0 to 720, a 500 ms grow to scale 1.12, a
         * 550 ms turn from 0 to -360 that ends by showing the flopped drawable, and a 500 ms
         * shrink back to 1, for 2650 ms in all.
         */
        private fun startFlopAnimation(
            binding: IconBinding,
            data: FlopState,
            adapter: FlopAdapter,
            v: View
        ) {

            val flipUp = ObjectAnimator.ofFloat(
                binding.iconImage,
                Strings.decode("", ""),
                0f,
                720f
            ).apply {
                duration = 1100
            }

            val scaleUp = ValueAnimator.ofFloat(1f, 1.12f).apply {
                duration = 500
                addUpdateListener { animation -> applyScaleGrow(binding, animation) }
            }

            val snap = ObjectAnimator.ofFloat(
                binding.iconImage,
                Strings.decode("", ""),
                0f,
                -360f
            ).apply {
                duration = 550
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        binding.iconImage.setImageResource(R.drawable.flopDrawableTwo)
                    }

                    override fun onAnimationRepeat(animation: Animator) = Unit
                })
            }

            val scaleDown = ValueAnimator.ofFloat(1.12f, 1f).apply {
                duration = 500
                addUpdateListener { animation -> applyScaleShrink(binding, animation) }
            }

            val animatorSet = AnimatorSet().apply {
                playSequentially(flipUp, scaleUp, snap, scaleDown)
            }

            animatorSet.start()
            // Cancelling the pulse runs its cancel listener, which sets STILLNESS and hands
            // standby on; the RUNNING set below then replaces that status.
            data.animator?.cancel()
            // Clears the scale and rotation left on the view by the pulse.
            binding.iconImage.scaleX = 1f
            binding.iconImage.scaleY = 1f
            binding.iconImage.rotation = 0f
            // While this item is RUNNING, activateNext passes over it.
            data.status = FlopStatus.RUNNING
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    data.flopped = true
                    data.status = FlopStatus.STILLNESS
                    binding.iconImage.isEnabled = false
                    // Reports the item's position in the adapter's current items list.
                    adapter.onFlopListener.onIndexSelected(adapter.items.indexOf(data))
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }


        /**
         * Uses one animated value for both axes so the icon shrinks evenly.
         */
        private fun applyScaleShrink(binding: IconBinding, animator: ValueAnimator) {
            val v = animator.animatedValue as Float
            binding.iconImage.scaleX = v
            binding.iconImage.scaleY = v
        }

        /**
         * Grows the icon evenly by writing the same animated value to both axes.
         */
        private fun applyScaleGrow(binding: IconBinding, animation: ValueAnimator) {
            val s = animation.animatedValue as Float
            binding.iconImage.scaleX = s
            binding.iconImage.scaleY = s
        }
    }
}
