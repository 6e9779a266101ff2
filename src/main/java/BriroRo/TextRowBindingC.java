/*
 * Gives typed access to a row layout consisting of a LinearLayout root and one TextView. The
 * inflate methods go through inflateWithParent to bind, and bind requires the TextView id to be
 * present under the root. Otherwise no binding is created.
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

public final class TextRowBindingC implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;

    public TextRowBindingC(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextRowBindingC inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingC inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens in the next step when attachToParent is true.
        View root = inflater.inflate(R.layout.Dcc5ccDc736, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextRowBindingC bind(@NonNull View rootView) {
        TextView text = ViewBindings.findChildViewById(rootView, R.id.G5nn276nnGn);
        // The exception message joins a looked-up string with the resource name of the missing id.
        if (text == null) { throw new NullPointerException(StringLookup.lookup("", "").concat(rootView.getResources().getResourceName(R.id.G5nn276nnGn))); }
        // The cast assumes the root view is a LinearLayout; any other root type throws
        // ClassCastException.
        return new TextRowBindingC((LinearLayout) rootView, text);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Same instance as getRoot, without the cast to LinearLayout.
        return rootLayout;
    }
}
