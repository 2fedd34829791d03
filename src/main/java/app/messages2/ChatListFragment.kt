/*
 * Shows a list of app items in a RecyclerView, with the header pushed below the status bar. While
 * the fragment is started, the view model's appItems flow feeds each emission into the adapter,
 * and the two integer fragment arguments are passed to addApp. Each resume switches the activity
 * to full screen.
 */
package app.messages2

import app.databinding.ChatListBinding
import app.base.BaseBindingFragment
import app.strings.Strings
import app.window.WindowUtils as StatusBarUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.b.w.mobile.ui.gchat.R

class ChatListFragment : BaseBindingFragment<ChatListBinding>() {
	val viewModel: ShortcutViewModel by viewModels()
	/**
	 * The adapter is lazy because requireContext() throws before the fragment is attached, so it
	 * is built on first use in initViews.
	 */
	val adapter by lazy { ChatListAdapter(requireContext()) }

	override val screenName: String
		get() = Strings.decode("", "")
	companion object {
		@JvmField
		val ARG_START: String = Strings.decode("", "")
		@JvmField
		val ARG_END: String = Strings.decode("", "")
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ChatListBinding {
		return ChatListBinding.inflate(inflater, parent, false)
	}

	override fun initViews() {
		// Keep the header below the status bar
		(binding.header.layoutParams as LinearLayout.LayoutParams).setMargins(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)

		lifecycleScope.launchWhenCreated {
			// Collection is cancelled when the lifecycle drops below STARTED and starts again with
			// a new collect each time it returns.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.appItems.collect {
					adapter.updateItems(it,true)
				}
			}
		}

		binding.header.text = getString(R.string.gchatStringThree,2)
		binding.recyclerView.adapter = adapter

		arguments?.let {

			// getInt returns 0 for a missing key, so an absent start or end argument reaches
			// addApp as 0.
			viewModel.addApp(it.getInt(ARG_START), it.getInt(ARG_END))
		}
	}


	override fun onResume() {
		super.onResume()
		StatusBarUtils.setFullScreen(requireActivity(), true)
	}
}
