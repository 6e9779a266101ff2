/*
 * Binds the ad_dialog_fragment layout, holding typed references to eleven child views under a
 * ConstraintLayout root, including a MessageTickerView, a ConfettiView and a FrameLayout. The
 * constructor is private, so every instance comes from bind, either directly or through inflate.
 * Every instance therefore passed bind's checks that each child exists. bind stops at the first
 * child id it cannot find and throws with that id's resource name.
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
import ui.widget.ConfettiView;
import ui.widget.MessageTickerView;

public final class DismissListener implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View hintView;

  @NonNull
  public final MessageTickerView messageView;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final ConfettiView animView;

  @NonNull
  public final View pulseLayer;

  @NonNull
  public final View ring1;

  @NonNull
  public final View ring2;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView countText;

  /**
   * A FrameLayout child found by id. It is separate from rootView, which is the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so within this class bind is its only caller, and bind passes only views it has
   * already confirmed are non-null.
   */
  private DismissListener(@NonNull ConstraintLayout rootView, @NonNull View hintView, @NonNull MessageTickerView messageView, @NonNull View scaleLayer, @NonNull ConfettiView animView, @NonNull View pulseLayer, @NonNull View ring1, @NonNull View ring2, @NonNull TextView scoreText, @NonNull View confirmButton, @NonNull TextView countText, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.messageView = messageView;
    this.scaleLayer = scaleLayer;
    this.animView = animView;
    this.pulseLayer = pulseLayer;
    this.ring1 = ring1;
    this.ring2 = ring2;
    this.scoreText = scoreText;
    this.confirmButton = confirmButton;
    this.countText = countText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissListener inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DismissListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses R.layout.ad_dialog_fragment; attach stays false so bind receives the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.ad_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismissListener bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: hintView is checked first and
      // rootLayout last.
      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.messageView;
      MessageTickerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.animView;
      // The lookup is generic and the real cast happens at this assignment, so a view with this id
      // that is not a ConfettiView throws a ClassCastException rather than returning null.
      ConfettiView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.pulseLayer;
      View pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.ring1;
      View ring1 = ViewBindings.findChildViewById(rootView, id);
      if (ring1 == null) {
        break missingId;
      }

      id = R.id.ring2;
      View ring2 = ViewBindings.findChildViewById(rootView, id);
      if (ring2 == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new DismissListener((ConstraintLayout) rootView, hintView, messageView, scaleLayer, animView, pulseLayer, ring1, ring2, scoreText, confirmButton, countText, rootLayout);
    }
    // id holds the first lookup that returned null, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
