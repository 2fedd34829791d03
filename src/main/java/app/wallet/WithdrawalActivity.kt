/*
 * Shows a dialog-style screen that lists withdrawal records. initView sets up the window, the back
 * button and the list adapter. It then starts collecting the view model's records flow and asks
 * the view model to load the first page. Each non-null list the flow emits goes to the adapter.
 */
package app.wallet

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ActivityWithdrawalBinding
import app.window.WindowUtils
import app.base.BaseDialogActivity
import app.strings.Strings

class WithdrawalActivity: BaseDialogActivity() {

    private val recordViewModel by viewModels<WithdrawalRecordViewModel>()

    /**
     * Inflated on first access, whether from viewBinding or from initView, and guarded so it
     * happens only once.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityWithdrawalBinding.inflate(layoutInflater)
    }

    private val recordAdapter by lazy {
        WithdrawalRecordAdapter(this)
    }

    override val screenName get() = Strings.decrypt("", "")

    override val viewBinding get() = binding

    override val viewModel get() = recordViewModel

    private var pageIndex = 1

    override fun initView() {
        WindowUtils.setupWindow(this, -1, true)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.recyclerView.adapter = recordAdapter

        lifecycleScope.launchWhenCreated {
            // Collection restarts on every resume and is cancelled when the screen leaves the
            // resumed state, so the adapter is updated only while visible and null emissions are
            // ignored.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                recordViewModel.records
                    .collect { result ->
                        result?.let { items ->
                            recordAdapter.updateItems(items, true)
                        }
                    }
            }
        }

        // Loading is requested after the collector is launched, using pageIndex, which is 1 on the
        // first call.
        recordViewModel.loadRecords(pageIndex)
    }

}
