/*
 * Inflates a new wallet-withdraw binding from the activity's layout inflater each time it is
 * invoked, so the binding can be created lazily.
 */
package app.reward2

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.loading.binding.WalletWithdrawBinding

internal class ViewBindingInflater(
    private val activity: AppCompatActivity,
) : Function0<ViewBinding> {

    override fun invoke(): ViewBinding {
        return WalletWithdrawBinding.inflate(activity.layoutInflater)
    }
}
