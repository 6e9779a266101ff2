/*
 * Wraps one row layout, holding its LinearLayout root and a single TextView child in final fields.
 * Views come either from inflate, which can attach the result to a parent, or from a caller's own
 * root passed to bind. bind checks for the child by id and throws a NullPointerException with the
 * resource name when it is absent. It then casts the root and constructs the binding.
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

public final class TextRowJBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowJBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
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
  public static TextRowJBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowJBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params here, while the false flag keeps the inflater from attaching
    // root.
    View root = inflater.inflate(R.layout.E5kkEkkk215, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any path that creates a view goes through bind, so the id check applies to freshly inflated
    // views too.
    return bind(root);
  }

  @NonNull
  public static TextRowJBinding bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.ElviNex);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ElviNex);
      throw new NullPointerException(Messages.join("","").concat(missingId));
    }

    // Casting requires a LinearLayout root; any other root type throws ClassCastException.
    return new TextRowJBinding((LinearLayout) rootView, textView);
  }
}
