/*
 * Holds typed references to a row layout's LinearLayout root and its one TextView.
 * inflateWithParent inflates the layout, attaches it on request, and calls bind. bind searches the
 * tree for the TextView and constructs the binding only if the search succeeds.
 */
package BriroRo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import text.StringLookup;

public final class TextRowBindingE implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;

    public TextRowBindingE(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextRowBindingE inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingE inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if present, lends its layout params to the root during inflation. The root
        // is not attached here.
        View root = inflater.inflate(R.layout.DdddD3d124d, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextRowBindingE bind(@NonNull View rootView) {
        TextView text = ViewBindings.findChildViewById(rootView, R.id.Hhhhh9H801h);
        // Throws NullPointerException when the TextView id is absent; the message carries that
        // id's resource name.
        if (text == null) { throw new NullPointerException(StringLookup.lookup("", "").concat(rootView.getResources().getResourceName(R.id.Hhhhh9H801h))); }
        // Requires the root to be a LinearLayout, else ClassCastException.
        return new TextRowBindingE((LinearLayout) rootView, text);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Typed alias of getRoot's result.
        return rootLayout;
    }
}
