/*
 * Returns the fragment captured at construction on every call, never creating one.
 */
package app.reward2

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
