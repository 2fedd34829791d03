/*
 * Runs a dialog-style screen that lists function items and reacts to the code of the item tapped.
 * Code 2 opens a web page, code 3 starts an activity by an action built from the package name, and
 * code 4 shows a confirm dialog. onCancel, the CancellationListener callback, asks the view model
 * to delete the account. A collector on deleteResult waits for a non-null result, then logs an
 * event, logs the user out and relaunches the app in a new task.
 */
package PrideLin

import databinding.AccountBinding
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.search.AnalyticsLogger
import app.strings.Strings
import app.window.WindowUtils
import app.util.ToastUtil
import app.webview.WebPageActivity

class AccountDeleteActivity : BaseDialogActivity(), FunctionSelectListener,
    CancellationListener {
    override val viewBinding by lazy { AccountBinding.inflate(layoutInflater) }
    override val viewModel: AccountDeleteViewModel by viewModels()
    private val dialog by lazy { ConfirmDialogFragment(this) }
    private val adapter by lazy { FunctionItemAdapter(this, this) }

    override val screenName get() = Strings.decrypt("", "")

    /**
     * Codes arrive from row taps in FunctionItemAdapter; any code other than 2, 3 or 4 is ignored.
     */
    override fun onFunctionSelected(functionCode: Int) {
        when (functionCode) {
            2 -> WebPageActivity.launch(this, Strings.decrypt("", ""))
            3 -> {
                startActivity(Intent("$packageName${Strings.decrypt("", "")}"))
            }

            4 -> dialog.show(supportFragmentManager, Strings.decrypt("", ""))
        }
    }

    override fun onCancel() {
        viewModel.deleteAccount()
    }

    override fun setupViews() {
        with(viewBinding) {
            WindowUtils.setupWindow(this@AccountDeleteActivity, false)
            backButton.setOnClickListener { finish() }
            recyclerView.adapter = adapter
            // Seeds the adapter once with the view model's current items; later changes to items
            // are not observed here.
            adapter.updateItems(viewModel.items.value, true)
            // launchWhenCreated suspends the collector while the lifecycle is below CREATED.
            lifecycleScope.launchWhenCreated {
                viewModel.deleteResult.collect {
                    // A null value means no deletion result yet, so nothing happens until
                    // deleteAccount produces one.
                    if (it != null) {
                        AnalyticsLogger.logEvent("", "", ToastUtil.instance)
                        // 退出登录
                        UserRepository.logout()
                        // 重新启动
                        val intent =
                            Intent("${this@AccountDeleteActivity.packageName}${Strings.decrypt("", "")}")
                        intent.addCategory(Strings.decrypt("", ""))
                        // With CLEAR_TASK, the existing task is cleared, so no screen from the
                        // logged-out session remains on the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
