/*
 * Pairs a LinearLayout root with one TextView found inside it for a single layout. inflate builds
 * the view and hands it to bind, which looks up the TextView or throws; getRoot and getRootLayout
 * return the same root object.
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

public final class TextPillBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root_;
    @NonNull
    public final TextView textView;

    public TextPillBinding(@NonNull LinearLayout root, @NonNull TextView textView) {
        this.root_ = root;
        this.textView = textView;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.root_;
    }
    @NonNull
    public LinearLayout getRootLayout() {
        return this.root_;
    }

    @NonNull
    public static TextPillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static TextPillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The inflater gets the parent only for layout params; attaching happens through addView
        // afterward.
        View view = inflater.inflate(R.layout.EE5w538wwww, parent, false);
        // parent must be non-null when this branch runs, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    @NonNull
    public static TextPillBinding bind(@NonNull View rootView) {
        // The search is limited to views below the root; a null result means the id was not found.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.G771Grrr9rr);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.G771Grrr9rr);
            // The message ends with the full resource name of the id that is missing.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // The cast requires the layout root to be a LinearLayout.
        return new TextPillBinding((LinearLayout) rootView, textView);
    }
}
