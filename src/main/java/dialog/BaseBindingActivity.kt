package dialog

import MibeZo.AppFlags
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.createTaskDialog

/**
 * The base AdDialogActivity names without an import: shows its binding (the ad container and the ad button), holds the
 * channel's loading dialog (CoinTaskUi.createTaskDialog, as adscreen.AdActivity does) that the ad's click or failure
 * dismisses, and the flag markReady() sets for the ad screen (as MibeZo.BaseBindingActivity). initViews(), which it
 * calls once the ad has paid, has no step in any copy of the host: it does nothing.
 */
abstract class BaseBindingActivity : AppCompatActivity() {

    val viewBinding: AdHostBinding by lazy { AdHostBinding.inflate(layoutInflater) }

    val adDialog: BaseBindingDialogFragment<*> by lazy { createTaskDialog() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
    }

    fun markReady() {
        AppFlags.ready = true
    }

    open fun initViews() {}
}
