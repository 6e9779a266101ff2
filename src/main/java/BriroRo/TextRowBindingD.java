/*
 * Inflates and binds a row layout with a LinearLayout root and a single TextView. Control runs
 * from inflate to inflateWithParent to bind, and bind alone serves for already inflated views.
 * Both views are held in final fields for the life of the binding.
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

public final class TextRowBindingD implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView text;

    public TextRowBindingD(@NonNull LinearLayout rootLayout, @NonNull TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextRowBindingD inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TextRowBindingD inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the inflater never attaches the view itself, the root is added to the parent
        // once, by addView, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.Dddd114Ddd6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TextRowBindingD bind(@NonNull View rootView) {
        TextView text = ViewBindings.findChildViewById(rootView, R.id.Goo685Gooo3);
        // Binding fails with a NullPointerException naming the missing resource when the TextView
        // is not found under the root.
        if (text == null) { throw new NullPointerException(StringLookup.lookup("", "").concat(rootView.getResources().getResourceName(R.id.Goo685Gooo3))); }
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new TextRowBindingD((LinearLayout) rootView, text);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        // Returns the root already typed as LinearLayout, the same object getRoot gives back.
        return rootLayout;
    }
}
