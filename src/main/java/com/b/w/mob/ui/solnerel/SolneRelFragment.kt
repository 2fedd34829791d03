/*
 * Shows a list of award items that a view model loads. initViews styles the title bar, starts
 * collecting the view model's awards into the adapter, and attaches the adapter and grid spacing
 * to the recycler view. Only then does it ask for the load. Results reach the screen only through
 * that collector.
 */
package com.b.w.mob.ui.solnerel

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingFragment
import app.base.GridSpacingItemDecoration
import app.solnerel.MusicItemAdapter
import app.solnerel.NoviceAwardViewModel
import app.strings.Strings
import databinding.TimerFragmentBinding
import app.window.WindowUtils
import kotlinx.coroutines.launch

class SolneRelFragment : BaseBindingFragment<TimerFragmentBinding>() {

    private val viewModel: NoviceAwardViewModel by viewModels()
    /**
     * Lazy, because requireContext throws until the fragment is attached.
     */
    private val adapter: MusicItemAdapter by lazy { MusicItemAdapter(requireContext()) }
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = TimerFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Push the title bar below the status bar
        val params = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, WindowUtils.getStatusBarHeight(requireContext()), 0, 0)
        binding.titleBar.setTitle(R.string.music_timer_title)
        binding.titleBar.applyStyle()
        binding.titleBar.setBackgroundColor(Color.WHITE)
        binding.titleBar.setTitleColor(Color.parseColor(Strings.decrypt("", "")))


        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope until it is destroyed; null emissions are
            // ignored.
            viewModel.awards.collect { list ->
                list?.let { adapter.updateItems(it, true) }
            }
        }
        binding.recyclerView.setAdapter(adapter)
        // getDimension returns pixels as a float; toInt truncates them for the decoration.
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                resources.getDimension(com.task.mobile.ui.core.R.dimen.grid_spacing).toInt()
            )
        )

        // Asks for a load on each initViews call; the list arrives through the collector above.
        viewModel.loadAwards()
    }

    override val screenName: String get() = Strings.decrypt("", "")
}
