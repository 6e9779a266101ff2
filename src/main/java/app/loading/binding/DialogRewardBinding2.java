/*
 * Holds typed references to the fourteen named child views of the dialog_reward2 layout and its
 * ConstraintLayout root, so callers reach each view through a field instead of repeated id
 * lookups. Control runs from inflate to bind to the constructor. inflate builds the view tree;
 * bind finds each child by id in a fixed order and stops at the first one that is absent; only a
 * complete set reaches the constructor. The fields are final and set once, so an instance reflects
 * the tree it was bound from and is not refreshed if views are later added or removed.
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

/** The withdraw reward dialog's binding (app.reward2.WithdrawRewardDialog): balance, task progress, withdraw tiers, buttons and ad layout. */
public final class DialogRewardBinding2 implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to this type, so a layout whose top
   * element is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View helpView;

  @NonNull
  public final View dailyCheckButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView taskCountText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView claimButton;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final View coinView;

  @NonNull
  public final View pulseView;

  @NonNull
  public final View claimView;

  @NonNull
  public final View rewardLayout;

  @NonNull
  public final FrameLayout adContainer;

  public DialogRewardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View helpView,
      @NonNull View dailyCheckButton,
      @NonNull TextView amountText,
      @NonNull ProgressBar progressBar,
      @NonNull TextView taskCountText,
      @NonNull TextView tipText,
      @NonNull RecyclerView recyclerView,
      @NonNull ImageView claimButton,
      @NonNull ImageView withdrawButton,
      @NonNull View coinView,
      @NonNull View pulseView,
      @NonNull View claimView,
      @NonNull View rewardLayout,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.helpView = helpView;
    this.dailyCheckButton = dailyCheckButton;
    this.amountText = amountText;
    this.progressBar = progressBar;
    this.taskCountText = taskCountText;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.claimButton = claimButton;
    this.withdrawButton = withdrawButton;
    this.coinView = coinView;
    this.pulseView = pulseView;
    this.claimView = claimView;
    this.rewardLayout = rewardLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the inflater has no container to build layout params for, so
    // the root element's own layout attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attach is always false, so the inflater uses parent only to create
    // matching layout params and returns the layout root itself; attaching with true would return
    // parent, which bind would then try to cast and search.
    View root = inflater.inflate(R.layout.dialog_reward2, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first in this
      // sequence is named in the exception.
      id = R.id.helpView;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.dailyCheckButton;
      View dailyCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckButton == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.taskCountText;
      TextView taskCountText = ViewBindings.findChildViewById(rootView, id);
      if (taskCountText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.claimButton;
      ImageView claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.coinView;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.claimView;
      View claimView = ViewBindings.findChildViewById(rootView, id);
      if (claimView == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      View rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; any null breaks out of the labelled block
      // and skips this return.
      return new DialogRewardBinding2((ConstraintLayout) rootView, helpView, dailyCheckButton, amountText, progressBar, taskCountText, tipText, recyclerView, claimButton, withdrawButton, coinView, pulseView, claimView, rewardLayout, adContainer);
    }
    // id still holds the value of the lookup that failed, so getResourceName turns it into the
    // package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup.decode result followed by the resource name, so it names the
    // missing view.
    throw new NullPointerException(StringLookup.decode("", "").concat(missingId));
  }
}
