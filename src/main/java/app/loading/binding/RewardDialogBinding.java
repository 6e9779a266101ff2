/*
 * Wraps the reward_dialog layout: a ConstraintLayout root and thirty-three children. Several
 * children are custom widgets from ui.widget: one LoadingButton, two NumberTextViews and one
 * ConfettiView. The rest are TextViews, ProgressBars, ImageViews, FrameLayouts and plain views.
 * inflate builds the tree from that layout and calls bind, which resolves every child by id in
 * declaration order and casts each to its field type. Only when all thirty-three are found does it
 * construct the holder; otherwise it throws a NullPointerException naming the first absent id. The
 * root is reachable through getRoot and the public rootView field.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.ConfettiView;
import ui.widget.LoadingButton;
import ui.widget.NumberTextView;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView valueText;

  /**
   * progressBar and the later progress field are two distinct ProgressBar ids; bind requires both
   * to be present.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  /**
   * closeButton and rewardButton are ImageViews, so image calls on them need no further cast; bind
   * enforces that type on assignment.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View hintView;

  /**
   * adContainer is typed LoadingButton, so the view under this id must be that widget or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingButton adContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout adContainer2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView watchButton;

  @NonNull
  public final View watchAdButton;

  /**
   * countdownLabel and counterView are both NumberTextView; each is looked up and cast
   * independently in bind.
   */
  @NonNull
  public final NumberTextView countdownLabel;

  @NonNull
  public final View rewardView;

  @NonNull
  public final View pulseIcon;

  @NonNull
  public final View watchAdArea;

  @NonNull
  public final View contentView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final NumberTextView counterView;

  @NonNull
  public final View rewardImage;

  /**
   * ConfettiView is the only field of this type; a layout change that drops or retypes it breaks
   * bind for the whole dialog.
   */
  @NonNull
  public final ConfettiView confettiView;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final View clickTarget;

  /**
   * This field holds a FrameLayout child with the id layout; it is unrelated to the layout
   * resource that inflate reads.
   */
  @NonNull
  public final FrameLayout layout;

  /**
   * Thirty-four arguments in positional order matching the field declarations, stored without null
   * checks; swapping two arguments of the same type still compiles, so callers other than bind
   * must keep the order exact.
   */
  public RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull TextView valueText, @NonNull ProgressBar progressBar, @NonNull FrameLayout container, @NonNull ImageView closeButton, @NonNull ImageView rewardButton, @NonNull TextView countText, @NonNull TextView totalLabel, @NonNull TextView statusText, @NonNull TextView countdownText, @NonNull ProgressBar progress, @NonNull View hintView, @NonNull LoadingButton adContainer, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout adContainer2, @NonNull TextView titleText, @NonNull TextView totalText, @NonNull TextView watchButton, @NonNull View watchAdButton, @NonNull NumberTextView countdownLabel, @NonNull View rewardView, @NonNull View pulseIcon, @NonNull View watchAdArea, @NonNull View contentView, @NonNull FrameLayout adFrame, @NonNull View scaleLayer, @NonNull NumberTextView counterView, @NonNull View rewardImage, @NonNull ConfettiView confettiView, @NonNull TextView rewardTitle, @NonNull View clickTarget, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.valueText = valueText;
    this.progressBar = progressBar;
    this.container = container;
    this.closeButton = closeButton;
    this.rewardButton = rewardButton;
    this.countText = countText;
    this.totalLabel = totalLabel;
    this.statusText = statusText;
    this.countdownText = countdownText;
    this.progress = progress;
    this.hintView = hintView;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.adContainer2 = adContainer2;
    this.titleText = titleText;
    this.totalText = totalText;
    this.watchButton = watchButton;
    this.watchAdButton = watchAdButton;
    this.countdownLabel = countdownLabel;
    this.rewardView = rewardView;
    this.pulseIcon = pulseIcon;
    this.watchAdArea = watchAdArea;
    this.contentView = contentView;
    this.adFrame = adFrame;
    this.scaleLayer = scaleLayer;
    this.counterView = counterView;
    this.rewardImage = rewardImage;
    this.confettiView = confettiView;
    this.rewardTitle = rewardTitle;
    this.clickTarget = clickTarget;
    this.layout = layout;
  }

  /**
   * Returns the root passed to bind; it is the same object as the public rootView field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and the parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any lookup that returns null breaks out with id holding that lookup's id; the block itself
    // can only end by returning the new binding.
    missingId: {
      id = R.id.cancelButton;
      // If the root lacks cancelButton, no other lookup runs and the message names cancelButton.
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup result is generic; assigning it to ProgressBar inserts a cast that throws
      // ClassCastException if the layout puts another class under this id.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      ImageView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // Cast to LoadingButton on assignment; a plain Button or other view under this id fails here
      // rather than in the missing-id branch.
      LoadingButton adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.adContainer2;
      // adContainer2 is a FrameLayout, unlike adContainer above, so the two ids carry different
      // types.
      FrameLayout adContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (adContainer2 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.watchButton;
      TextView watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.countdownLabel;
      // First of the two NumberTextView lookups; counterView is checked later in the same way.
      NumberTextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.rewardView;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.pulseIcon;
      View pulseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pulseIcon == null) {
        break missingId;
      }

      id = R.id.watchAdArea;
      View watchAdArea = ViewBindings.findChildViewById(rootView, id);
      if (watchAdArea == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.counterView;
      NumberTextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.rewardImage;
      View rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.confettiView;
      // Cast to ConfettiView; the layout must declare that widget class, or a subclass, under this
      // id.
      ConfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.clickTarget;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.layout;
      // layout is the thirty-third and last lookup; reaching the return below means every child
      // resolved.
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup, so a non-ConstraintLayout root that
      // still contains all ids fails here with ClassCastException.
      return new RewardDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, valueText, progressBar, container, closeButton, rewardButton, countText, totalLabel, statusText, countdownText, progress, hintView, adContainer, bannerContainer, adContainer2, titleText, totalText, watchButton, watchAdButton, countdownLabel, rewardView, pulseIcon, watchAdArea, contentView, adFrame, scaleLayer, counterView, rewardImage, confettiView, rewardTitle, clickTarget, layout);
    }
    // id is the lookup that returned null; getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup result followed by that resource name, raised as a
    // NullPointerException that callers must catch to handle a missing view.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
