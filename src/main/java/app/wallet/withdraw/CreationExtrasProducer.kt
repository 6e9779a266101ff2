/*
 * Supplies extras for view model creation: the optional producer's result wins when non-null, else
 * the owner's default extras, else CreationExtras.Empty.
 */
package app.wallet.withdraw

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }

        // The Lazy owner is resolved only when no explicit extras were produced.
        val viewModelOwner = owner.value
        val defaultFactory = if (viewModelOwner is HasDefaultViewModelProviderFactory) {
            viewModelOwner.defaultViewModelCreationExtras
        } else {
            null
        }

        return defaultFactory ?: CreationExtras.Empty
    }
}
