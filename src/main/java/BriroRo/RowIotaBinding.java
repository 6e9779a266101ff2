/*
 * Binds the row_iota layout, a LinearLayout root holding one TextView, so callers look the child
 * up once. inflate and inflateAttached both inflate the layout and then hand the root to bind,
 * which either finds the child or throws.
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

import text.TextDecoder;
import neo.android.ctscroge.tjb.R;

public final class RowIotaBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    public RowIotaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RowIotaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RowIotaBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // With attachToRoot false, a non-null parent still supplies LayoutParams for the root,
        // while the attaching itself is done separately below.
        View root = inflater.inflate(R.layout.row_iota, parent, false);
        // Parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowIotaBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block to the throw, whose message ends with
        // the missing id's resource name.
        missingId: {
            id = R.id.tv_text_iota;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root view must be a LinearLayout, or this cast throws ClassCastException.
            return new RowIotaBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(TextDecoder.decode("", "").concat(missingId));
    }
}
