/*
 * Returns the same wrapped Fragment instance on every invocation.
 */
package app.wallet.withdraw

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
