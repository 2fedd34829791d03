/*
 * An activity that inflates HostBinding once, moves its close button below the status bar and adds
 * the hosted fragment into containerView when setupViews runs. The close button finishes the
 * activity.
 */
package app.strings

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import app.databinding.HostBinding
import app.fuel.AboutFragment as HostFragment
import app.strings.Strings as StringCipher
import app.window.WindowUtils
import neo.android.ctscroge.tjb.R

class HostActivity : BaseDialogActivity() {

    /**
     * The SYNCHRONIZED lazy inflates on first access, so viewBinding and setupViews work on the
     * same single binding.
     */
    private val binding: HostBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HostBinding.inflate(layoutInflater)
    }

    override val viewModel: BaseViewModel by viewModels()

    override val viewBinding: HostBinding
        get() = binding

    override fun setupViews() {
        WindowUtils.setNavigationBarColor(this, -1, true)

        // Keep the close button clear of the status bar
        (binding.closeButton.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            resources.getDimension(R.dimen.Ep140).toInt(),
            WindowUtils.getStatusBarHeight(this) + resources.getDimension(R.dimen.Ep140).toInt(), 0, 0
        )

        binding.closeButton.setOnClickListener(::onCloseClick)
        // commitAllowingStateLoss lets the add go through even after state is saved, though the
        // change can then be lost if the activity is restored.
        supportFragmentManager.beginTransaction().add(
            R.id.containerView,
            HostFragment(),
            StringCipher.decrypt("", "")
        ).commitAllowingStateLoss()
    }

    private fun onCloseClick(view: View){
        finish()
    }

    override val screenName: String
        get() = StringCipher.decrypt("", "")
}
