/*
 * Creates a typed holder for one row layout, holding its LinearLayout root and one TextView. The
 * two-argument form of inflate is never used: the one-argument form passes no parent, and the
 * three-argument form hands the inflated root to bind. bind checks that the TextView id is
 * present, then casts the root, so both views are in place before the constructor runs.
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

public final class TextRowBBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textView;

  public TextRowBBinding(@NonNull LinearLayout rootLayout, @NonNull TextView textView) {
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
  public static TextRowBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.E1nnEnnn167, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBBinding bind(@NonNull View rootView) {
    // The lookup searches the descendants of rootView for the id. Null means this layout holds no
    // such TextView.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.HHbbbb5b305);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.HHbbbb5b305);
      throw new NullPointerException(Messages.join("","").concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new TextRowBBinding((LinearLayout) rootView, textView);
  }
}
