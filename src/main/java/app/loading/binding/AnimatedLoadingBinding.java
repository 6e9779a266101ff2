/*
 * Gives typed access to the animated_loading layout's views, including a NumberTextView countdown
 * and a close button. Inflate creates the layout and passes its root to bind, which finds each
 * child by id in a fixed order among the root's descendants. It returns them as final fields of
 * one binding. The first missing view stops the lookups and is named in a NullPointerException.
 * The ConstraintLayout root is read through getRoot.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.NumberTextView;

public final class AnimatedLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as the custom NumberTextView; bind takes the lookup result without checking, so
   * another class under R.id.countdown throws ClassCastException.
   */
  @NonNull
  public final NumberTextView countdown;

  @NonNull
  public final View contentView;

  @NonNull
  public final View layer;

  @NonNull
  public final View closeButton;

  public AnimatedLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull NumberTextView countdown, @NonNull View contentView, @NonNull View layer, @NonNull View closeButton) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.contentView = contentView;
    this.layer = layer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from returning the parent, so root is the layout's own top view that
    // bind casts; parent still supplies layout params.
    View root = inflater.inflate(R.layout.animated_loading, parent, false);
    if (attachToParent) {
      // Requires parent non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.countdown;
      NumberTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a non-ConstraintLayout root then throws
      // ClassCastException.
      return new AnimatedLoadingBinding((ConstraintLayout) rootView, countdown, contentView, layer, closeButton);
    }
    // Id names the failed lookup: if countdown and contentView are found but layer is not, id is
    // R.id.layer and closeButton is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
