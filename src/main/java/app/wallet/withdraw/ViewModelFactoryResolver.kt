/*
 * Supplies the view-model factory for a fragment. On each invoke it resolves the lazy owner and
 * uses that owner's default factory when the owner offers one. Otherwise, or if that factory is
 * null, it falls back to the fragment's own default factory.
 */
package app.wallet.withdraw

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryResolver(
    private val viewModelsFragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = ownerDelegate.value
        return if (ownerProducer is HasDefaultViewModelProviderFactory) {
            ownerProducer.defaultViewModelProviderFactory ?: viewModelsFragment.defaultViewModelProviderFactory
        } else {
            viewModelsFragment.defaultViewModelProviderFactory
        }
    }
}
