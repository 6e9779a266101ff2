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

/**
 * A ViewBinding for a {@link LinearLayout} layout holding a single {@link TextView}.
 */
public final class ItemSidebarBinding implements ViewBinding {
    /**
     * The root element of the layout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The text view inside the root layout.
     */
    @NonNull
    public final TextView textView;

    public ItemSidebarBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Bind the views in {@code root} to a {@link ItemSidebarBinding} instance.
     *
     * @param rootView the root view from the layout
     * @return the binding for the layout
     * @throws NullPointerException if a view is missing
     */
    @NonNull
    public static ItemSidebarBinding bind(@NonNull View rootView) {
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.EEqqq7651qq);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.EEqqq7651qq);
            throw new NullPointerException(ErrorMessages.StringLookup.get("", "").concat(missingId));
        }
        return new ItemSidebarBinding((LinearLayout) rootView, textView);
    }

    /**
     * Inflate the layout and bind the views to a {@link ItemSidebarBinding} instance.
     *
     * @param inflater the layout inflater
     * @return a binding for the layout
     */
    @NonNull
    public static ItemSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and attach the inflated layout into the specified parent.
     *
     * @param inflater the layout inflater
     * @param parent the view group to attach to
     * @param attachToParent whether to attach the inflated hierarchy to
     *                       the parent
     * @return the binding for the layout
     */
    @NonNull
    public static ItemSidebarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.Eg3923ggEgg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public LinearLayout getRootLayout(){
      return rootLayout;
    }
    /**
     * Return the root view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
