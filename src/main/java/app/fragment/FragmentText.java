/*
 * Builds one new string from the prefix, the fragment's toString text and the suffix, in that
 * order.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentText {
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        // A null prefix throws here because the builder is constructed from it, while a null
        // fragment or suffix appends as the text null.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }
}
