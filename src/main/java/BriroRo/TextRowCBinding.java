/*
 * Builds or attaches a binding for one row layout: a LinearLayout root that must contain one
 * TextView with a fixed id. inflate creates the view tree, adds it to parent only on request, and
 * passes it to bind. bind is the single place that checks the child exists and that the root has
 * the expected type, so it also serves views inflated elsewhere.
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
import stringlookup.Messages;

public final class TextRowCBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowCBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TextRowCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater never adds root itself and the explicit branch
    // below cannot add it twice.
    View root = inflater.inflate(R.layout.E1pppE591pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowCBinding bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.Gbb1b202Gbb);
    if (textView == null) {
      // The message carries the full resource name, so the failure says which id the layout
      // lacked.
      String missingId = rootView.getResources().getResourceName(R.id.Gbb1b202Gbb);
      throw new NullPointerException(Messages.join("","").concat(missingId));
    }

    return new TextRowCBinding((LinearLayout) rootView, textView);
  }
}
