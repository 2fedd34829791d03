/*
 * Returns the activity's ViewModelStore each time it is invoked, acting as a lazily evaluated
 * store producer.
 */
package app.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
