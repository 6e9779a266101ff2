/*
 * Holds direct references to the wheel_fragment layout's root and its four child views: image,
 * check box, spinner view and frame container. inflate builds the view tree and hands its root to
 * bind. bind looks up each child by id and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. Callers then reach the views through the
 * public final fields instead of repeating lookups.
 */
package com.b.w.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class WheelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView wheelImage;

  @NonNull
  public final CheckBox wheelCheck;

  @NonNull
  public final View wheelSpinner;

  @NonNull
  public final FrameLayout container;

  /**
   * Takes views that bind has already found; it does no lookups or checks of its own.
   */
  public WheelFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView wheelImage,
      @NonNull CheckBox wheelCheck, @NonNull View wheelSpinner, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.wheelImage = wheelImage;
    this.wheelCheck = wheelCheck;
    this.wheelSpinner = wheelSpinner;
    this.container = container;
  }

  /**
   * Returns the same root as getRoot, typed as the layout's ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static WheelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.wheel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any break leaves id set to the view that was missing, and control falls through to the throw
    // below; only a full pass reaches the return.
    missingId: {
      id = R.id.wheelImage;
      ImageView wheelImage = ViewBindings.findChildViewById(rootView, id);
      if (wheelImage == null) {
        break missingId;
      }

      id = R.id.wheelCheck;
      CheckBox wheelCheck = ViewBindings.findChildViewById(rootView, id);
      if (wheelCheck == null) {
        break missingId;
      }

      id = R.id.wheelSpinner;
      View wheelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (wheelSpinner == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with a ClassCastException.
      return new WheelFragmentBinding((ConstraintLayout) rootView, wheelImage, wheelCheck,
          wheelSpinner, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
