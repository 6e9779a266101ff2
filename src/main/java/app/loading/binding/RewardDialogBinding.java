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
import ui.widget.LoadingButton;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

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

  public RewardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelButton, @NonNull View confirmButton, @NonNull TextView valueText, @NonNull ProgressBar progressBar, @NonNull FrameLayout container, @NonNull ImageView closeButton, @NonNull ImageView rewardButton, @NonNull TextView countText, @NonNull TextView totalLabel, @NonNull TextView statusText, @NonNull TextView countdownText, @NonNull ProgressBar progress, @NonNull View hintView, @NonNull LoadingButton adContainer, @NonNull FrameLayout bannerContainer, @NonNull FrameLayout adContainer2, @NonNull TextView titleText, @NonNull TextView totalText, @NonNull TextView watchButton) {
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
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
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

      return new RewardDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton, valueText, progressBar, container, closeButton, rewardButton, countText, totalLabel, statusText, countdownText, progress, hintView, adContainer, bannerContainer, adContainer2, titleText, totalText, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
