/*
 * Binds the hint_dialog layout: a ConstraintLayout root and one required TextView. inflate creates
 * the tree, and bind resolves the text view, throwing with its resource name if it is absent.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class HintDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  /**
   * Stores both references without checks; bind passes a text view it found under the given root.
   */
  public HintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params because attach is false; any attaching
    // happens below.
    View root = inflater.inflate(R.layout.hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new HintDialogBinding((ConstraintLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only hintText is looked up, so that is the only name this message can carry.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
