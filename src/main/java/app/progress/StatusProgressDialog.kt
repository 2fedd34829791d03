/*
 * Shows a full-window, undimmed progress dialog that outside taps cannot cancel. It shows a
 * percentage from its arguments, a three-row status list and an endlessly spinning icon.
 * setUpViews wires all of these once the binding exists.
 */
package app.progress

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.databinding.ProgressDialogBinding

class StatusProgressDialog (private val cancelable:Boolean=false): BaseBindingDialogFragment<ProgressDialogBinding>(){

    override val isAnalyticsEnabled: Boolean
        get() = false
    override fun getScreenName(): String
        = Strings.decode("", "")
    override val dimAmount: Float
        get() = 0.0f

    override val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * With no arguments bundle the count is 1332, which setUpViews shows as 13.32. With a bundle
     * that lacks the key, the count is 0, shown as 0.0.
     */
    val count:Int by lazy {
        arguments?.getInt(Strings.decode("", ""), 0)?:1332
    }
    val items by lazy {
        // The first row starts in progress and the other two start pending.
        listOf(
            StatusItem(StatusItem.IN_PROGRESS, Strings.decode("", "")),
            StatusItem(StatusItem.PENDING, Strings.decode("", "")),
            StatusItem(StatusItem.PENDING, Strings.decode("", ""))
        )
    }

    val adapter by lazy {
        StatusAdapter(requireActivity())
    }

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(cancelable)
        binding.percent.text=(count/100f).toString()
        adapter.updateItems(items,true)
        binding.list.adapter=adapter
        startRotation(binding.spinner)
    }

    fun startRotation(icon: ImageView) {
        // The icon turns once every 1000 ms at constant speed. The animator is then handed to
        // cancelWithView.
        val rotationAnimator = ObjectAnimator.ofFloat(icon, Strings.decode("", ""), 0f, 360f)
        rotationAnimator.duration = 1000
        rotationAnimator.interpolator = LinearInterpolator()

        // Set the repeat count for infinite rotation
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE

        // Start the animation
        rotationAnimator.start()
        cancelWithView(rotationAnimator)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        // Ignores the inflater passed in and fetches a LayoutInflater from the context's system
        // services instead.
        return ProgressDialogBinding.inflate(requireContext().getSystemService(Strings.decode("", "")) as LayoutInflater, container, false)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The transaction removes this fragment from manager before show adds it again. Any
        // exception from either step is dropped, and the call returns normally.
        try {
            val ft = manager.beginTransaction()
            ft.remove(this)
            ft.commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
        }
    }
}
