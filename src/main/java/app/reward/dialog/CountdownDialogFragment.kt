/*
 * Shows a fixed-size dialog with the number of days left out of seven, read when the views are set
 * up, and closes itself on its button.
 */
package app.reward.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.Alert7DaysBinding
import app.strings.Strings as Encryptor
import PrideLin.UserRepository

/**
 * 显示剩余天数的弹窗
 */
internal class CountdownDialogFragment : BaseBindingDialogFragment<Alert7DaysBinding>() {

    override fun getScreenName(): String = Encryptor.decrypt("", "")
    /**
     * Height and width are getters, so every read converts the dimension resource to whole pixels
     * again, dropping any fraction.
     */
    override val height: Int get() = resources.getDimension(R.dimen.countdown_dialog_height).toInt()
    override val width: Int get() = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun setUpViews() {
        // The day count is subtracted from 7 before it becomes text, so a count of 3 shows 4.
        binding.remainingText.text = (7 - UserRepository.getDayCount()).toString()
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): Alert7DaysBinding =
        Alert7DaysBinding.inflate(inflater, container, false)
}
