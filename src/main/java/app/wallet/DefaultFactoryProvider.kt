/*
 * Defers reading the activity's default ViewModelProvider.Factory until invoked, for places that
 * take a factory-producing function.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
