/*
 * Gives typed access to the ad_loading layout's views. Inflate creates the layout and passes its
 * root to bind, which finds each child by id in a fixed order among the root's descendants. It
 * returns them as final fields of one binding. The first missing view stops the lookups and is
 * named in a NullPointerException. Unlike the ConstraintLayout-rooted bindings beside it, this
 * layout's root is a FrameLayout, returned by both getRoot and getRootLayout.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AdLoadingBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout; bind casts to it, so the layout's top element must be a
   * FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * All fields are assigned once in the constructor and are final, so they keep pointing at the
   * views found at bind time.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView spinner;

  @NonNull
  public final View spinnerLayer;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final View closeButton;

  public AdLoadingBinding(@NonNull FrameLayout rootView, @NonNull View confirmButton,
      @NonNull ImageView spinner, @NonNull View spinnerLayer, @NonNull TextView numberText,
      @NonNull TextView timerText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.spinner = spinner;
    this.spinnerLayer = spinnerLayer;
    this.numberText = numberText;
    this.timerText = timerText;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from returning the parent, so root is the layout's own FrameLayout;
    // parent supplies layout params, and attaching needs it non-null.
    View root = inflater.inflate(R.layout.ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerLayer;
      View spinnerLayer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayer == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached when all six children are found; a root that is not a FrameLayout then throws
      // ClassCastException here.
      return new AdLoadingBinding((FrameLayout) rootView, confirmButton, spinner, spinnerLayer,
          numberText, timerText, closeButton);
    }
    // Id names the failed lookup: if confirmButton, spinner and spinnerLayer are found but
    // numberText is not, id is R.id.numberText and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
