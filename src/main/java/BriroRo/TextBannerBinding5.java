/*
 * Pairs a layout's LinearLayout root with the one TextView it binds, both as public final fields.
 * inflate builds the view and delegates to bind; getRoot and getRootLayout return the same root,
 * the second already typed as LinearLayout.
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

public final class TextBannerBinding5 implements ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final TextView textView;

    public TextBannerBinding5(@NonNull LinearLayout root, @NonNull TextView textView) {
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
    public static TextBannerBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextBannerBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout params here, and attaching happens through addView
        // instead.
        View view = inflater.inflate(R.layout.E9uuuuu222E, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextBannerBinding5 bind(@NonNull View rootView) {
        // The lookup walks views under rootView but never matches rootView itself; a missing id
        // gives null.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.EEoo935oo5o);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.EEoo935oo5o);
            // The full resource name of the missing id is appended to the message so the absent
            // view can be identified.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // rootView must be a LinearLayout or this cast throws.
        return new TextBannerBinding5((LinearLayout) rootView, textView);
    }
}
