/*
 * Gives tab fragments a shared layout by inflating FragmentTabBinding; subclasses add only their
 * own view logic.
 */
package app.fuel

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.ui.binding2.FragmentTabBinding

/**
 * 使用 [FragmentTabBinding] 布局的抽象 Fragment。
 */
abstract class TabFragment : BaseBindingFragment<FragmentTabBinding>() {
    /**
     * Passing false leaves attaching the view to the fragment host.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabBinding =
        FragmentTabBinding.inflate(inflater, container, false)
}
