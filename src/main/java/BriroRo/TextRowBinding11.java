/*
 * Binds a layout with a LinearLayout root and a single TextView beneath it, both exposed as public
 * final fields. inflate creates the view and delegates to bind, and bind fails fast when the
 * TextView is missing.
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

public final class TextRowBinding11 implements ViewBinding {

    @NonNull
    public final LinearLayout root_;

    @NonNull
    public final TextView textView;

    public TextRowBinding11(@NonNull LinearLayout root, @NonNull TextView textView) {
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
    public static TextRowBinding11 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding11 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent while not attaching gives the root layout params suited to that
        // container; addView handles attachment.
        View view = inflater.inflate(R.layout.E613eeeeE1e, parent, false);
        // Because addView is called on parent, this path needs a non-null parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextRowBinding11 bind(@NonNull View rootView) {
        // Only descendants of rootView are searched, not rootView itself; the result is null for
        // an absent id.
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.Em6E566mmmm);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.Em6E566mmmm);
            // The exception message is completed with the missing id's full resource name.
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // rootView has to be a LinearLayout, or this cast throws ClassCastException.
        return new TextRowBinding11((LinearLayout) rootView, textView);
    }
}
