/*
 * Binds the coin_reward layout, the largest binding in this package, with twenty required children
 * under a ConstraintLayout root. The children are two FrameLayout hosts, a RecyclerView, a
 * ProgressBar, several ImageViews and TextViews, and plain Views. The inflate overloads create the
 * tree, and bind searches for each id in the order the fields are declared. bind then builds one
 * instance holding every reference, or throws a NullPointerException naming the first missing
 * view. Fields are final and public, so callers work on the views directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CoinRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final ImageView rotateIcon;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView rewardText;

  /**
   * Typed FrameLayout so callers can place child views inside it without a cast.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View helpButton;

  @NonNull
  public final View historyButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView rewardButton;

  /**
   * A second FrameLayout, separate from adContainer; both ids must exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout coinAnimHost;

  @NonNull
  public final View progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View pinWidgetButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView counterText;

  /**
   * Assigns all twenty views and the root with no checks; only bind guarantees they are non-null
   * and come from one tree.
   */
  public CoinRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinImage,
      @NonNull ImageView rotateIcon, @NonNull View closeButton, @NonNull TextView coinCountText,
      @NonNull TextView rewardText, @NonNull FrameLayout adContainer, @NonNull View helpButton,
      @NonNull View historyButton, @NonNull TextView balanceText,
      @NonNull RecyclerView recyclerView, @NonNull ImageView rewardButton,
      @NonNull FrameLayout coinAnimHost, @NonNull View progressGroup,
      @NonNull ProgressBar progressBar, @NonNull TextView countText, @NonNull View pinWidgetButton,
      @NonNull ImageView icon, @NonNull TextView amountText, @NonNull View hintView,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.rotateIcon = rotateIcon;
    this.closeButton = closeButton;
    this.coinCountText = coinCountText;
    this.rewardText = rewardText;
    this.adContainer = adContainer;
    this.helpButton = helpButton;
    this.historyButton = historyButton;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
    this.rewardButton = rewardButton;
    this.coinAnimHost = coinAnimHost;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.countText = countText;
    this.pinWidgetButton = pinWidgetButton;
    this.icon = icon;
    this.amountText = amountText;
    this.hintView = hintView;
    this.counterText = counterText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same root as getRoot.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes produce no layout params until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.coin_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // With twenty lookups in sequence, a failure at, say, progressGroup, the thirteenth, skips the
    // last seven checks and reports progressGroup.
    missingId: {
      id = R.id.coinImage;
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.rotateIcon;
      ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rotateIcon == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // findChildViewById casts to the declared type here, so a view with this id that is not a
      // FrameLayout throws ClassCastException rather than returning null.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      View historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Must be a RecyclerView or a subclass; a view of another class with this id fails at this
      // assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rewardButton;
      ImageView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.coinAnimHost;
      FrameLayout coinAnimHost = ViewBindings.findChildViewById(rootView, id);
      if (coinAnimHost == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      View progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Must be a ProgressBar or a subclass, or the assignment throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.pinWidgetButton;
      View pinWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (pinWidgetButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.hintView;
      // Declared as View, so any view class is accepted for this id.
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.counterText;
      // The last check; reaching the return below means all twenty ids were found under rootView.
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new CoinRewardBinding((ConstraintLayout) rootView, coinImage, rotateIcon, closeButton,
          coinCountText, rewardText, adContainer, helpButton, historyButton, balanceText,
          recyclerView, rewardButton, coinAnimHost, progressGroup, progressBar, countText,
          pinWidgetButton, icon, amountText, hintView, counterText);
    }
    // Runs only after a break, so id is the first missing one; getResourceName throws
    // Resources.NotFoundException if the resources cannot name it.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view's resource name is appended to the StringLookup result to form the
    // exception message.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
