/*
 * Keeps typed references to six children of the reward_ad layout's ConstraintLayout root: two
 * FrameLayouts, two TextViews and two plain views. The inflate overloads inflate that layout
 * without attaching and optionally add the root to a parent. They then pass the root to bind. bind
 * resolves the children in declaration order and stops at the first missing id with a
 * NullPointerException naming it.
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

public final class RewardAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  /**
   * actionButton is typed TextView, so callers can set its text without a further cast; bind
   * enforces that type on assignment.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * adFrame and adLayout are separate ids looked up independently, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final TextView coinsText;

  public RewardAdBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
      @NonNull TextView actionButton, @NonNull FrameLayout adFrame, @NonNull FrameLayout adLayout,
      @NonNull View hiddenView, @NonNull TextView coinsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.adFrame = adFrame;
    this.adLayout = adLayout;
    this.hiddenView = hiddenView;
    this.coinsText = coinsText;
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
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The block completes only through its return, so the code after it runs solely after a break.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.hiddenView;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.coinsText;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      // Casting the root happens last, so a non-ConstraintLayout root that contains all six ids
      // fails here with ClassCastException.
      return new RewardAdBinding((ConstraintLayout) rootView, closeButton, actionButton, adFrame,
          adLayout, hiddenView, coinsText);
    }
    // id is the lookup that returned null; its resource name becomes the tail of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
