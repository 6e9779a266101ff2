/*
 * Binds the databinding_reward_dialog layout by taking a freshly inflated or existing view tree,
 * looking up seven required children below a ConstraintLayout root and keeping them in final
 * fields. Four children are held only as View, two as FrameLayout and one as TextView, so a caller
 * that needs a narrower type must cast it. bind checks the children in declaration order and stops
 * at the first absent one, so a layout missing several ids reports only the earliest.
 */
package databinding;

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

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final View primaryButton;

  @NonNull
  public final View secondaryButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adCard;

  public RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull View fadeView, @NonNull View scaleLayer, @NonNull View primaryButton,
      @NonNull View secondaryButton, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout adCard) {
    this.rootView = rootView;
    this.countText = countText;
    this.fadeView = fadeView;
    this.scaleLayer = scaleLayer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.adContainer = adContainer;
    this.adCard = adCard;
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
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the step below
    // so it happens at most once.
    View root = inflater.inflate(R.layout.databinding_reward_dialog, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding that child's id, which the
    // code after the block turns into a resource name.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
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

      id = R.id.primaryButton;
      View primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // The null check only catches an absent id; a view with this id that is not a FrameLayout
      // throws ClassCastException at this assignment instead.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      return new RewardDialogBinding((ConstraintLayout) rootView, countText, fadeView, scaleLayer,
          primaryButton, secondaryButton, adContainer, adCard);
    }
    // Reached only through a break. For example, with countText and fadeView present and
    // scaleLayer absent, id is R.id.scaleLayer and getResourceName gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
