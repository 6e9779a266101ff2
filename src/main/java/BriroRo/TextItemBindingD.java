/*
 * Pairs a LinearLayout root with the one TextView inside it, both held as final fields. The
 * inflate calls build the tree and pass the root to bind. bind resolves the TextView by ID and
 * rejects a layout that lacks it.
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
import strings.StringLookup;

public final class TextItemBindingD implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    public TextItemBindingD(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBindingD bind(@NonNull View rootView) {
        int id;
        // This labeled block sends a null lookup to the error path after it. Only a found view
        // reaches the constructor.
        missingId: {
            id = R.id.GG9503ooooo;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is assumed to be a LinearLayout; any other type fails this cast with
            // ClassCastException.
            return new TextItemBindingD((LinearLayout) rootView, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringLookup.resolve("", "").concat(missingId));
    }

    @NonNull
    public static TextItemBindingD inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBindingD inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so inflate returns the layout's root instead of parent, while
        // parent still supplies layout params. The explicit addView follows when requested.
        View root = inflater.inflate(R.layout.CmmmCm617m9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
