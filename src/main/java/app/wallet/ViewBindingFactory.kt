/*
 * Each invoke inflates a new ApiResponse binding with the given activity's layout inflater and
 * returns it as a ViewBinding.
 */
package app.wallet

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.databinding.ApiResponse

class ViewBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        return ApiResponse.inflate(layoutInflater)
    }
}
