package app.fuel

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.BaseBindingFragment
import app.ads.FuncAdapter
import app.ads.FuncClickListener
import app.ads.FuncItem
import app.databinding.HomeFragmentBinding
import app.search.BusLineFragment
import app.strings.HostActivity
import com.task.mobile.ui.core.FragmentHostActivity
import neo.android.ctscroge.tjb.R

/** The home tab on the home base (B16: events, dialogs, ads): the function-card grid; each card opens its screen. */
class ItemFragment : BaseBindingFragment<HomeFragmentBinding>(), FuncClickListener {

    override val screenName: String get() = ItemFragment::class.java.simpleName

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragmentBinding =
        HomeFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        val context = requireContext()
        val adapter = FuncAdapter(context, this)
        adapter.updateItems(
            listOf(
                FuncItem(
                    BusLineFragment::class.java.name,
                    R.drawable.home_func_bus_line,
                    0,
                    getString(R.string.home_func_bus_line_title),
                    getString(R.string.home_func_bus_line_desc),
                    ContextCompat.getColor(context, R.color.home_func_bus_line_bg),
                ),
                FuncItem(
                    HostActivity::class.java.name,
                    R.drawable.home_func_settings,
                    0,
                    getString(R.string.home_func_settings_title),
                    getString(R.string.home_func_settings_desc),
                    ContextCompat.getColor(context, R.color.home_func_settings_bg),
                ),
            ),
            true
        )
        binding.funcList.layoutManager = GridLayoutManager(context, 2)
        binding.funcList.adapter = adapter
    }

    override fun onFuncClick(funcAlias: String) {
        when (funcAlias) {
            BusLineFragment::class.java.name ->
                FragmentHostActivity.launch(requireContext(), BusLineFragment::class.java, funcAlias)
            HostActivity::class.java.name -> startActivity(Intent(requireContext(), HostActivity::class.java))
        }
    }
}
