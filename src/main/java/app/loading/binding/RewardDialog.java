/*
 * Binds the reward_dialog2 layout: a ConstraintLayout root holding three TextViews and two plain
 * views. inflate and bind follow the same contract as the other bindings in this package. Lookups
 * run in field order, and the holder is built only when every id resolves. Otherwise bind throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class RewardDialog implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View closeButton;

  /**
   * tipLink is a TextView; a view of another class under this id makes bind throw
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final TextView tipLink;

  /**
   * Stores the views without null checks; only bind guarantees they are all present, so direct
   * callers must pass non-null views in this exact order.
   */
  public RewardDialog(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull TextView rateText, @NonNull View withdrawButton, @NonNull View closeButton, @NonNull TextView tipLink) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.rateText = rateText;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
    this.tipLink = tipLink;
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
  public static RewardDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates reward_dialog2, not the reward_dialog layout that RewardDialogBinding uses, so the
    // two classes bind different trees.
    View root = inflater.inflate(R.layout.reward_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialog bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Order is amountText, rateText, withdrawButton, closeButton, tipLink; the first null stops
    // the search and is the one reported.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tipLink;
      TextView tipLink = ViewBindings.findChildViewById(rootView, id);
      if (tipLink == null) {
        break missingId;
      }

      return new RewardDialog((ConstraintLayout) rootView, amountText, rateText, withdrawButton, closeButton, tipLink);
    }
    // Only reachable through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
