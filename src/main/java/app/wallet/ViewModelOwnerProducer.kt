/*
 * Wraps a producer of Any and casts its result to ViewModelStoreOwner each time it is invoked.
 */
package app.wallet

import androidx.lifecycle.ViewModelStoreOwner

// Класс, реализующий Function0 для получения ViewModelStoreOwner.
class ViewModelOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the producer returns something that is not an owner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
