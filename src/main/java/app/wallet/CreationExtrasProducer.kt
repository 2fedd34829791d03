package app.wallet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Класс, реализующий Function0 для получения CreationExtras.
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Сначала проверяем, если есть extrasProducer
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        // Если лямбда вернула null или не была задана, идем в владельца.
        val owner = ownerDelegate.value
        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Иначе возвращаем пустые extras.
            CreationExtras.Empty
        }
    }
}
