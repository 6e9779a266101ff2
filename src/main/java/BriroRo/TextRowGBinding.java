/*
 * Binds one row layout, given either by a LayoutInflater or as an existing root view, to typed
 * fields for its LinearLayout root and a TextView child. inflate builds the tree against an
 * optional parent, attaches it only when asked, and then calls bind. bind fails fast with a
 * NullPointerException naming the missing id. If the id is present, it casts the root and returns
 * a new binding.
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

public final class TextRowGBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowGBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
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
  public static TextRowGBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowGBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.E472Ep1pppp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowGBinding bind(@NonNull View rootView) {
    // Binding stops here with an exception naming the id if the row layout has no view with this
    // id.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.G363sGssss6);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.G363sGssss6);
      throw new NullPointerException(Messages.join("","").concat(missingId));
    }

    return new TextRowGBinding((LinearLayout) rootView, textView);
  }
}
