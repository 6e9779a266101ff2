/*
 * Holds typed references to the views of the withdraw_binding2 layout: a ConstraintLayout root
 * with help, history, reward and close buttons, a RecyclerView, an ad FrameLayout and two coin
 * TextViews. Both inflate overloads create the layout and pass its root to bind. bind looks up
 * each of the eight children by id in a fixed order and stops at the first one that is absent, so
 * a binding exists only when all eight were found. The fields are final, and getRoot returns the
 * same root that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class WithdrawBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View helpButton;

  @NonNull
  public final View historyButton;

  @NonNull
  public final View rewardButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final TextView coinHintText;

  /**
   * Stores the views as given and checks none of them, so the non-null guarantee comes only from
   * going through bind.
   */
  public WithdrawBinding2(@NonNull ConstraintLayout rootView, @NonNull View helpButton, @NonNull View historyButton, @NonNull View rewardButton, @NonNull View closeButton, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull TextView coinCountText, @NonNull TextView coinHintText) {
    this.rootView = rootView;
    this.helpButton = helpButton;
    this.historyButton = historyButton;
    this.rewardButton = rewardButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.coinCountText = coinCountText;
    this.coinHintText = coinHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attributes in the layout's root that need a parent are not
    // applied, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. The false
    // stops the inflater from attaching the root, because the addView below does that step. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.withdraw_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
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

      id = R.id.rewardButton;
      View rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.coinHintText;
      TextView coinHintText = ViewBindings.findChildViewById(rootView, id);
      if (coinHintText == null) {
        break missingId;
      }

      // This line runs only when every lookup succeeded. The cast needs rootView itself to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new WithdrawBinding2((ConstraintLayout) rootView, helpButton, historyButton, rewardButton, closeButton, recyclerView, adContainer, coinCountText, coinHintText);
    }
    // id still holds the first lookup that failed. For example, with helpButton present and
    // historyButton absent it is R.id.historyButton, and getResourceName gives a name such as
    // package:id/historyButton, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
