/*
 * Holds typed references to the nine child views of the reward_ad_dialog2 layout, including a
 * Lottie animation view, under a ConstraintLayout root. inflate builds the tree detached, attaches
 * it when asked and passes it to bind. bind resolves each child by id in the order the fields are
 * declared, and the holder exists only when all nine were found. The first id with no matching
 * view stops the lookup and is reported by resource name in a NullPointerException.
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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

// The binding of RewardAdDialog2 (its layout reward_ad_dialog2)
public final class RewardListener implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final View pressImage;

  @NonNull
  public final View handWaveLeft;

  @NonNull
  public final View handWaveRight;

  @NonNull
  public final View dialogLayer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The constructor is private, so bind is the only factory, and each field has passed its null
   * check.
   */
  private RewardListener(@NonNull ConstraintLayout rootView, @NonNull TextView rewardAmount, @NonNull View pressImage, @NonNull View handWaveLeft, @NonNull View handWaveRight, @NonNull View dialogLayer, @NonNull LottieAnimationView animationView, @NonNull TextView countdownText, @NonNull View closeButton, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rewardAmount = rewardAmount;
    this.pressImage = pressImage;
    this.handWaveLeft = handWaveLeft;
    this.handWaveRight = handWaveRight;
    this.dialogLayer = dialogLayer;
    this.animationView = animationView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, which is the view to install as the dialog's content.
    return rootView;
  }

  @NonNull
  public static RewardListener inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardListener inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached, and the parent only supplies layout params. Attaching
    // is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_ad_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardListener bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order, and a break leaves id on the first missing view. For example,
    // if rewardAmount through dialogLayer exist but animationView does not, id holds
    // R.id.animationView and the later views are never searched.
    missingId: {
      id = R.id.rewardAmount;
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmount == null) {
        break missingId;
      }

      id = R.id.pressImage;
      View pressImage = ViewBindings.findChildViewById(rootView, id);
      if (pressImage == null) {
        break missingId;
      }

      id = R.id.handWaveLeft;
      View handWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (handWaveLeft == null) {
        break missingId;
      }

      id = R.id.handWaveRight;
      View handWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (handWaveRight == null) {
        break missingId;
      }

      id = R.id.dialogLayer;
      View dialogLayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayer == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast expects the root of reward_ad_dialog2 to be a ConstraintLayout; any other root
      // type fails with ClassCastException.
      return new RewardListener((ConstraintLayout) rootView, rewardAmount, pressImage, handWaveLeft, handWaveRight, dialogLayer, animationView, countdownText, closeButton, rootLayout);
    }
    // Turns the int id into its resource name, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
