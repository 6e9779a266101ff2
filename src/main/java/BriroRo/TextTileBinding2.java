/*
 * Holds a single layout's LinearLayout root and the one TextView found beneath it. Callers either
 * inflate, which creates the view and passes it to bind, or call bind on an existing view; bind
 * throws when the TextView cannot be found.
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

public final class TextTileBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final TextView textView;

    public TextTileBinding2(@NonNull LinearLayout root, @NonNull TextView textView) {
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
    public static TextTileBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextTileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent supplies layout params only, and attaching is left to the explicit addView
        // step.
        View view = inflater.inflate(R.layout.EE1i531iiii, parent, false);
        // This branch needs a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextTileBinding2 bind(@NonNull View rootView) {
        // The lookup covers the root's descendants but not the root, returning null when the id is
        // absent.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.Hd3dddd32H);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.Hd3dddd32H);
            // The message ends with the full resource name of the id that could not be found.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // The cast expects the layout root to be a LinearLayout and throws otherwise.
        return new TextTileBinding2((LinearLayout) rootView, textView);
    }
}
