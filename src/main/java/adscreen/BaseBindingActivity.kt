package adscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import MibeZo.AppFlags

/** The ad screen's base: shows the binding the screen inflates; markReady() flags the shown ad. */
abstract class BaseBindingActivity<VB : ViewBinding, VM> : AppCompatActivity() {

    val binding: VB by lazy { getViewBinding() }

    abstract fun getViewBinding(): VB

    abstract fun getViewModel(): VM?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    fun markReady() {
        AppFlags.ready = true
    }
}
