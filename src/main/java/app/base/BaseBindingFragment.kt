/*
 * Base fragment that inflates a subclass-supplied view binding, logs page view, enter and exit
 * events with time on screen, and forwards hint and dismissal requests to a hosting
 * BaseDialogActivity. onCreateView fills binding. onViewCreated then logs the view, may mark the
 * window secure and calls initViews. onResume and onPause bracket the visible time through
 * resumedAtMillis. Helpers that reach the activity do nothing when the host is not a
 * BaseDialogActivity.
 */
package app.base

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.EventTracker
import app.strings.Strings
import app.util.AppContextHolder

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so code outside the view lifecycle must
     * check isInitialized as hideKeyboard does.
     */
    lateinit var binding: VB
    /**
     * Elapsed-realtime stamp from the latest onResume; resuming at 10000 and pausing at 12500
     * reports 2500 ms.
     */
    private var resumedAtMillis: Long = 0L

    fun hideHostToolbar() {
        (activity as? BaseDialogActivity)?.dismissHintSheet()
    }

    /**
     * Uses requireActivity, so unlike hideHostToolbar it throws when the fragment is detached.
     */
    fun hideHostToolbarRequired() {
        (requireActivity() as? BaseDialogActivity)?.dismissDefaultDialog()
    }

    abstract val screenName: String
    /**
     * Subclasses return false to skip all three EventTracker calls; resumedAtMillis is still
     * stamped.
     */
    open val isTrackingEnabled: Boolean get() = true

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    abstract fun initViews()

    // A page may say whether it wants the event bus (VelbeVex.WebPageFragment says no); no base here registers one
    open fun useEventBus(): Boolean = false

    fun hideKeyboard() {
        // Returns silently when no view has been created yet or the fragment has no context.
        if (::binding.isInitialized) {
            val ctx = context ?: return
            val imm = ctx.getSystemService(Strings.Decoder.decrypt("", "")) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.root.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (isTrackingEnabled) {
            val duration = SystemClock.elapsedRealtime() - resumedAtMillis
            EventTracker.trackPageExit(screenName + Strings.Decoder.decrypt("", ""), duration)
        }
    }

    override fun onResume() {
        super.onResume()
        resumedAtMillis = SystemClock.elapsedRealtime()
        if (isTrackingEnabled) {
            EventTracker.trackPageEnter(screenName + Strings.Decoder.decrypt("", ""))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isTrackingEnabled) {
            EventTracker.trackPageView(screenName + Strings.Decoder.decrypt("", ""))
        }
        // When the check passes, FLAG_SECURE is added to the whole host window and is not cleared
        // here, so it outlasts this fragment.
        if (AppContextHolder.SafetyChecker.isAllowed()) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Runs after binding is assigned, so subclasses can use binding inside initViews.
        initViews()
    }

    fun hideHostMenu() { (activity as? BaseDialogActivity)?.dismissHintSheet() }

    fun showHintDialog(hintTextRes: Int) {
        val activity = requireActivity()
        // A host of any other type gets no hint and the call returns quietly.
        if (activity !is BaseDialogActivity) return
        activity.showHintStringRes(hintTextRes, requireActivity().supportFragmentManager)
    }

    /**
     * The empty default is passed through unchanged to the activity.
     */
    fun showHintText(hintText: String = "") {
        val activity = requireActivity()
        if (activity !is BaseDialogActivity) return
        activity.showHintText(hintText, requireActivity().supportFragmentManager)
    }
}
