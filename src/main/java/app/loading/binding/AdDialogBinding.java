/*
 * Gives typed access to the ad_dialog layout's views. Inflate creates the layout and hands its
 * root to bind, which finds each child by id in a fixed order among the root's descendants. It
 * returns one binding whose final fields hold them, including a NumberTextView and a TextView for
 * countdown output. The first missing view stops the lookups and is named in a
 * NullPointerException. The root is read only through getRoot.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.NumberTextView;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Its declared type is the custom NumberTextView; bind takes the lookup result without checking,
   * so a plain TextView under R.id.countdownLabel would throw ClassCastException.
   */
  @NonNull
  public final NumberTextView countdownLabel;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View skipButton;

  @NonNull
  public final TextView countdownText;

  public AdDialogBinding(@NonNull ConstraintLayout rootView, @NonNull NumberTextView countdownLabel, @NonNull View fadeView, @NonNull View scaleLayer, @NonNull FrameLayout adLayout, @NonNull View skipButton, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countdownLabel = countdownLabel;
    this.fadeView = fadeView;
    this.scaleLayer = scaleLayer;
    this.adLayout = adLayout;
    this.skipButton = skipButton;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate from attaching, so root is the layout's own top view and not the parent;
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.ad_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the null default of the
      // one-argument inflate always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.countdownLabel;
      NumberTextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.skipButton;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new AdDialogBinding((ConstraintLayout) rootView, countdownLabel, fadeView, scaleLayer, adLayout, skipButton, countdownText);
    }
    // Id names the first lookup that failed: if countdownLabel, fadeView and scaleLayer are found
    // but adLayout is not, id is R.id.adLayout and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
