/*
 * Gives typed access to the affirm_listener layout's count text and dismiss button. Inflate
 * creates the layout and hands its root to bind, which finds both children among the root's
 * descendants in a fixed order. It returns them with the root as final fields. A missing child
 * raises a NullPointerException naming its id. GetRoot and getRootLayout return the same
 * ConstraintLayout.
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

public final class AffirmListener implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bind assigns this from an unchecked lookup, so a view under R.id.remainingCount that is not a
   * TextView throws ClassCastException.
   */
  @NonNull
  public final TextView remainingCount;

  @NonNull
  public final View dismissButton;

  public AffirmListener(@NonNull ConstraintLayout rootView, @NonNull TextView remainingCount, @NonNull View dismissButton) {
    this.rootView = rootView;
    this.remainingCount = remainingCount;
    this.dismissButton = dismissButton;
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
  public static AffirmListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffirmListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own root rather than parent; parent supplies layout
    // params, and attaching happens next.
    View root = inflater.inflate(R.layout.affirm_listener, parent, false);
    if (attachToParent) {
      // AddView is called on parent without a check, so attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffirmListener bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.remainingCount;
      TextView remainingCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingCount == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Only runs after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AffirmListener((ConstraintLayout) rootView, remainingCount, dismissButton);
    }
    // Id holds the failed lookup: with remainingCount missing, id is R.id.remainingCount and the
    // dismiss button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
