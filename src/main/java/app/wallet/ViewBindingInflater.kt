/*
 * Inflates a new RewardHomeBinding from the activity's layout inflater on each call and returns it
 * typed as a plain ViewBinding.
 */
package app.wallet

import databinding.RewardHomeBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

internal class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return RewardHomeBinding.inflate(activity.layoutInflater)
    }
}
