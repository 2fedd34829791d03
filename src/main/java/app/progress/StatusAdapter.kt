/*
 * Shows a list of titled steps, each with an icon that reflects its status, and advances the steps
 * in sequence. Binding an in-progress item starts a timed animation on its icon. When that
 * animation ends, the listener marks the item complete, promotes the next item and refreshes the
 * list, so the next bind starts that item's animation. The inherited items list is the state the
 * listener changes.
 */
package app.progress

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.base.BaseListAdapter
import app.strings.Strings
import com.task.mobile.ui.core.R
import app.databinding.StatusItemBinding

class StatusAdapter(context: Context) : BaseListAdapter<StatusItem, StatusItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): StatusItemBinding {
        return StatusItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: StatusItemBinding, data: StatusItem) {
        viewBinding.title.text = data.title
        // Any status outside the three constants shows the pending icon.
        when (data.status) {
            StatusItem.PENDING -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_status_pending))
            StatusItem.IN_PROGRESS -> {
                viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_status_in_progress))
                // The position comes from indexOf, which gives the first item in items equal to
                // data.
                animateItem(viewBinding.icon, items.indexOf(data))
            }
            StatusItem.COMPLETE -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_status_complete))
            else -> viewBinding.icon.setImageDrawable(context.getDrawable(R.drawable.ic_status_pending))
        }
    }


    fun animateItem(icon: ImageView, pos: Int) {
        val rotationAnimator = ObjectAnimator.ofFloat(icon, Strings.decode("", ""), 0f, 360f)
        rotationAnimator.duration = 1000
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Once this step finishes, mark it complete and move the next step into progress
            override fun onAnimationEnd(animation: Animator) {
                items[pos].status=StatusItem.COMPLETE
                // Only positions 0 and 1 promote a successor, so the chain stops after the third
                // item.
                if (pos < 2) {
                    items[pos+1].status=StatusItem.IN_PROGRESS
                }
                // The full refresh rebinds the newly promoted item, and that bind starts its
                // animation.
                notifyDataSetChanged()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        // Five repeats give six 1000 ms runs, so each step stays in progress for about 6 seconds
        // before onAnimationEnd fires.
        rotationAnimator.repeatCount=5
        // Start the animation
        rotationAnimator.start()
    }
}
