/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier; the cast throws
 * ClassCastException for other results.
 */
package app.search

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
