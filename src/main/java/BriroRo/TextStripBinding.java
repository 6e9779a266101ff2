/*
 * Wraps a layout whose LinearLayout root holds one bound TextView. inflate produces the view and
 * passes it to bind, which finds the TextView by id or throws; getRootLayout exposes the same root
 * as getRoot with its LinearLayout type.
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
import strings.StringDecoder;

public final class TextStripBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final TextView textView;

    public TextStripBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root_ = root;
        this.textView = textView;
    }

    @Override
    public @NonNull
    View getRoot() {
        return this.root_;
    }

    public @NonNull
    LinearLayout getRootLayout() {
        return this.root_;
    }


    @NonNull
    public static TextStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // parent is passed just so the root receives matching layout params; attaching is done
        // below by addView.
        View view = inflater.inflate(R.layout.EEeeeee966, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextStripBinding bind(@NonNull View rootView) {
        // Views under the root are searched, never the root itself; null signals the id is
        // missing.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.Ekkk652kk3E);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.Ekkk652kk3E);
            // The full resource name of the missing id is appended to the message.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // This cast fails with ClassCastException unless the root is a LinearLayout.
        return new TextStripBinding((LinearLayout) rootView, textView);
    }
}
