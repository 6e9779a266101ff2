/*
 * Binds a layout whose root is a LinearLayout and whose bound child is a single TextView, exposing
 * both as fields. inflate produces the view and hands it to bind; bind looks the TextView up by id
 * and throws if it cannot be found.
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

public final class TextItemBinding3 implements ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final TextView textView;

    public TextItemBinding3(@NonNull LinearLayout root, @NonNull TextView textView) {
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
    public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // With attachToRoot false, parent serves only to build the root's layout params; attaching
        // is done by addView.
        View view = inflater.inflate(R.layout.E9wwwE785ww, parent, false);
        // A non-null parent is required here, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextItemBinding3 bind(@NonNull View rootView) {
        // Views under the root are searched, the root itself excluded; null means the id is not
        // present.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.GaG476aaa3a);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.GaG476aaa3a);
            // The missing id's full resource name ends the exception message.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // rootView must be a LinearLayout for this cast to succeed.
        return new TextItemBinding3((LinearLayout) rootView, textView);
    }
}
