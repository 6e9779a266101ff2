/*
 * Inflates or wraps the dialog_reward layout and keeps its ConstraintLayout root and fifteen
 * children as final fields: plain Views, TextViews, FrameLayouts and ImageViews. Both inflate
 * overloads delegate to bind, which looks up the fifteen children one by one in declaration order
 * and calls the constructor only when every lookup succeeds. The first missing child stops the
 * search and raises a NullPointerException ending in its resource name, so later children are
 * never checked. The cast of the root to ConstraintLayout comes last, after all lookups pass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View showAdButton;

  @NonNull
  public final View handLeft;

  @NonNull
  public final View handRight;

  @NonNull
  public final View coinLayer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View ivLeftFlare;

  @NonNull
  public final View ivRightFlare;

  @NonNull
  public final View layerGlow;

  @NonNull
  public final View btnDismiss;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Sixteen parameters, eight of them plain Views, are assigned positionally; swapping two of the
   * same type compiles but binds the wrong views, so bind passes them in exactly the field order.
   */
  public DialogRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View showAdButton, @NonNull View handLeft, @NonNull View handRight, @NonNull View coinLayer, @NonNull View closeButton, @NonNull TextView coinText, @NonNull FrameLayout adContainer, @NonNull ImageView ivIcon, @NonNull View ivLeftFlare, @NonNull View ivRightFlare, @NonNull View layerGlow, @NonNull View btnDismiss, @NonNull TextView tvCoinNum, @NonNull FrameLayout clContent, @NonNull ImageView ivBadge) {
    this.rootView = rootView;
    this.showAdButton = showAdButton;
    this.handLeft = handLeft;
    this.handRight = handRight;
    this.coinLayer = coinLayer;
    this.closeButton = closeButton;
    this.coinText = coinText;
    this.adContainer = adContainer;
    this.ivIcon = ivIcon;
    this.ivLeftFlare = ivLeftFlare;
    this.ivRightFlare = ivRightFlare;
    this.layerGlow = layerGlow;
    this.btnDismiss = btnDismiss;
    this.tvCoinNum = tvCoinNum;
    this.clContent = clContent;
    this.ivBadge = ivBadge;
  }

  /**
   * Returns the same root as getRoot, with its concrete ConstraintLayout type.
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

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; a non-null parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    // A true flag needs a non-null parent to add to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // With fifteen sequential lookups, id always holds the latest one tried, so the break reports
    // exactly the first gap. Example: the six lookups up to coinText succeed and adContainer is
    // null: id is R.id.adContainer and the message names adContainer, while ivIcon through ivBadge
    // are never searched.
    missingId: {
      id = R.id.showAdButton;
      View showAdButton = ViewBindings.findChildViewById(rootView, id);
      if (showAdButton == null) {
        break missingId;
      }

      id = R.id.handLeft;
      View handLeft = ViewBindings.findChildViewById(rootView, id);
      if (handLeft == null) {
        break missingId;
      }

      id = R.id.handRight;
      View handRight = ViewBindings.findChildViewById(rootView, id);
      if (handRight == null) {
        break missingId;
      }

      id = R.id.coinLayer;
      View coinLayer = ViewBindings.findChildViewById(rootView, id);
      if (coinLayer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftFlare;
      View ivLeftFlare = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftFlare == null) {
        break missingId;
      }

      id = R.id.ivRightFlare;
      View ivRightFlare = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFlare == null) {
        break missingId;
      }

      id = R.id.layerGlow;
      View layerGlow = ViewBindings.findChildViewById(rootView, id);
      if (layerGlow == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      View btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.clContent;
      FrameLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      // Argument order matches the constructor and field order; ClassCastException is thrown here
      // if the root is not a ConstraintLayout.
      return new DialogRewardBinding((ConstraintLayout) rootView, showAdButton, handLeft, handRight, coinLayer, closeButton, coinText, adContainer, ivIcon, ivLeftFlare, ivRightFlare, layerGlow, btnDismiss, tvCoinNum, clContent, ivBadge);
    }
    // Gives the package:type/entry name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
