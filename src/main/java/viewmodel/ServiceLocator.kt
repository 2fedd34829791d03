package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.helper.AppHelper

/**
 * App-wide holder of shared ViewModels (the [EventBus] first of all): each class is made once and the same
 * instance is handed out for the life of the process.
 */
object ServiceLocator : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    private val provider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(AppHelper.getApplication()))
    }

    val instance: ServiceLocator
        get() = this

    val Locator: ServiceLocator
        get() = this

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(cls: Class<T>): T =
        if (cls == ViewModelProvider::class.java) provider as T
        else provider.get(cls as Class<ViewModel>) as T

    inline fun <reified T : Any> get(): T = get(T::class.java)

    fun <T : Any> getService(cls: Class<T>): T = get(cls)

    fun <T : Any> getViewModel(cls: Class<T>): T = get(cls)
}
