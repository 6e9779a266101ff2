/*
 * Inflates or wraps one row layout and exposes its LinearLayout root and single TextView as final
 * fields. Each inflate overload leads to bind, which finds the TextView by id or throws a
 * NullPointerException holding that id's resource name. Once bind succeeds, getRoot and
 * getRootLayout hand back one and the same root, typed as View and as LinearLayout.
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

public final class TextRowFBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowFBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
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
  public static TextRowFBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowFBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.E3wEwwww550, parent, false);
    // Adding happens only on request; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowFBinding bind(@NonNull View rootView) {
    // Null here means rootView has no descendant with this id.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.Gr3rrGr160r);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.Gr3rrGr160r);
      throw new NullPointerException(Messages.join("","").concat(missingId));
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new TextRowFBinding((LinearLayout) rootView, textView);
  }
}
