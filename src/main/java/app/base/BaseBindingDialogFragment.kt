/*
 * Provides a base for dialog fragments built on a view binding: subclasses supply the binding, a
 * screen name and view setup, and override the open properties to shape the window. onCreateView
 * stores the binding, then onViewCreated styles the dialog window, records a view event and only
 * then calls setUpViews, so subclasses can use binding there. Pause and resume events are tracked
 * when analytics is enabled. The show and dismiss overrides skip calls made in the wrong fragment
 * state, and several helpers forward requests to a BaseDialogActivity host, doing nothing under
 * any other activity.
 */
package app.base

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.strings.Strings
import app.util.AppContextHolder

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier, for example from onCreate, throws;
     * isBindingInitialized lets callers check first.
     */
    lateinit var binding: VB
    /**
     * Called from onDismiss with the host activity, after the framework's own dismiss handling.
     */
    @JvmField var dismissListener: DismissListener? = null
    var affirmListener: ContentReceiver? = null
    @JvmField var closeDismissListener: CloseDismissListener? = null

    open val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    open val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    open val yOffset: Int
        get() = 0

    open val xOffset: Int
        get() = 0

    fun isBindingInitialized(): Boolean = this::binding.isInitialized

    open val gravity: Int
        get() = Gravity.CENTER

    open val dimAmount: Float
        get() = 0.5f

    open val animationStyle: Int
        get() = 0

    open val isAnalyticsEnabled: Boolean
        get() = true

    abstract fun getScreenName(): String

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun setUpViews()

    /**
     * Forwards only while the fragment is added, so a second call after removal, or a call before
     * show, is ignored.
     */
    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled) {
            // The tracked name is the screen name plus a suffix decoded from build config values,
            // which are left as they are.
            Analytics.EventTracker.trackPause("${getScreenName()}${Strings.decoder.decrypt(BuildConfig.string_8772_f036a3de, BuildConfig.string_8773_fd93f97b)}")
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAnalyticsEnabled) {
            Analytics.EventTracker.trackResume("${getScreenName()}${Strings.decoder.decrypt(BuildConfig.string_8774_0626711a, BuildConfig.string_8775_53df9bae)}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no dialog or window, all window styling is skipped, but analytics and setUpViews
        // still run.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.attributes = dialogWindow.attributes.apply {
                width = this@BaseBindingDialogFragment.width
                height = this@BaseBindingDialogFragment.height
                gravity = this@BaseBindingDialogFragment.gravity
                x = this@BaseBindingDialogFragment.xOffset
                y = this@BaseBindingDialogFragment.yOffset
            }

            dialogWindow.setDimAmount(this.dimAmount)

            if (AppContextHolder.SafetyChecker.isAllowed) {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }

            // Zero keeps the window's default animations.
            if (animationStyle != 0) {
                dialogWindow.setWindowAnimations(animationStyle)
            }

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
            // A fully transparent background leaves the binding root's own background as the only
            // visible one.
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
        }
        if (isAnalyticsEnabled) {
            Analytics.EventTracker.trackView("${getScreenName()}${Strings.decoder.decrypt(BuildConfig.string_8778_41b33ed5, BuildConfig.string_8779_a03a6313)}")
        }
        setUpViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // These checks stop the same instance from being added twice. State loss is allowed,
            // and any exception from the transaction is swallowed, so a failed show does nothing.
            if (!isAdded && !isVisible && !isRemoving) {
                val transaction: FragmentTransaction = manager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlike show, this commits synchronously and lets exceptions from the transaction reach the
     * caller.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitNowAllowingStateLoss()
        }
    }

    /** Cancels [animators] (looping ones) when the dialog's view is destroyed. */
    fun cancelWithView(vararg animators: Animator) = viewLifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) animators.forEach { it.cancel() } }
    )

    /**
     * Before the dialog exists, dialog is null and this has no effect.
     */
    open fun setCancelOnTouchOutside(canceled: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceled)
    }

    fun setDismissListener(callback: DismissListener?) {
        this.dismissListener = callback
    }

    fun setCloseDismissListener(callback: CloseDismissListener?) {
        this.closeDismissListener = callback
    }

    fun setAffirmCallback(callback: ContentReceiver?) {
        this.affirmListener = callback
    }

    /**
     * When the host is not a BaseDialogActivity, the safe cast yields null and the request is
     * dropped.
     */
    fun requestDismiss() {
        (activity as? BaseDialogActivity)?.dismissDefaultDialog()
    }

    fun requestClose() {
        (activity as? BaseDialogActivity)?.dismissHintSheet()
    }

    /** [requestClose] under the name some dialogs call it by. */
    fun resetState() = requestClose()

    /** [showHintDialog] under the name some dialogs call it by. */
    fun recordAction(hintText: String = "") = showHintDialog(hintText)

    fun requireBinding(): VB = binding

    /** [setCancelOnTouchOutside] in the property form some dialogs use. */
    var isCancelOnTouchOutside: Boolean = true
        /**
         * The renamed setter avoids a JVM signature clash with setCancelOnTouchOutside(Boolean).
         * The value is stored and also forwarded to the dialog.
         */
        @JvmName("setCancelOnTouchOutsideValue")
        set(value) {
            field = value
            setCancelOnTouchOutside(value)
        }

    fun requestHostBack() {
        (activity as? BaseDialogActivity)?.showHintSheet()
    }

    /**
     * requireActivity runs only after the cast succeeds, so a detached fragment skips the call
     * instead of throwing. The hint goes through the activity's fragment manager, not this
     * fragment's child manager.
     */
    fun showHintDialog(hintText: String = "") {
        (activity as? BaseDialogActivity)?.showHintText(hintText, requireActivity().supportFragmentManager)
    }

    fun showHintDialogRes(hintTextResId: Int) {
        (activity as? BaseDialogActivity)?.showHintStringRes(hintTextResId, requireActivity().supportFragmentManager)
    }

    fun requestHostUpdate() {
        (activity as? BaseDialogActivity)?.showProgressDialog()
    }
}
