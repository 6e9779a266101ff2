/*
 * Binds the activity_coin_wallet layout to typed fields for its fourteen child views. inflate
 * inflates the layout detached, optionally adds the root to a parent, and passes it to bind. bind
 * looks up each child by id in field order and stops at the first one missing, throwing a
 * NullPointerException whose message ends with its resource name. Every field is final and set
 * once in the constructor. getRoot and getRootLayout return the same ConstraintLayout.
 */
package app.databinding;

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

public final class ActivityCoinWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnClose, btnHelp, btnHistory, withdrawTip, progressGroup and btnCollect are typed only as
   * View, so the layout may use any view class for them.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final View btnHelp;

  @NonNull
  public final View btnHistory;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final RecyclerView rvWallet;

  /**
   * btnWithdraw and btnWithdrawal are separate ids, both ImageViews, and bind requires both to be
   * present.
   */
  @NonNull
  public final ImageView btnWithdraw;

  /**
   * The generic lookup casts at assignment, so a view of another class under this id throws
   * ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnWithdrawal;

  @NonNull
  public final TextView satisfyText;

  @NonNull
  public final View withdrawTip;

  @NonNull
  public final View progressGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View btnCollect;

  /**
   * Takes views already found, so building directly skips the lookup and its missing-id check.
   */
  public ActivityCoinWalletBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose,
      @NonNull View btnHelp, @NonNull View btnHistory, @NonNull TextView tvCoin,
      @NonNull RecyclerView rvWallet, @NonNull ImageView btnWithdraw,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnWithdrawal,
      @NonNull TextView satisfyText, @NonNull View withdrawTip, @NonNull View progressGroup,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull View btnCollect) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.tvCoin = tvCoin;
    this.rvWallet = rvWallet;
    this.btnWithdraw = btnWithdraw;
    this.adContainer = adContainer;
    this.btnWithdrawal = btnWithdrawal;
    this.satisfyText = satisfyText;
    this.withdrawTip = withdrawTip;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.btnCollect = btnCollect;
  }

  /**
   * Returns the same object as getRoot, under a second accessor name.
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
  public static ActivityCoinWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so inflate returns the new root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_coin_wallet, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each break skips the constructor and goes to the error path with id still set to the view
    // that failed. For example, if tvCoin is missing, id is R.id.tvCoin, the three views before it
    // were found, and the ten after it are never looked up.
    missingId: {
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      View btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      View btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.rvWallet;
      RecyclerView rvWallet = ViewBindings.findChildViewById(rootView, id);
      if (rvWallet == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      ImageView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      ImageView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      id = R.id.satisfyText;
      TextView satisfyText = ViewBindings.findChildViewById(rootView, id);
      if (satisfyText == null) {
        break missingId;
      }

      id = R.id.withdrawTip;
      View withdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTip == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      View progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.btnCollect;
      View btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose root is another class fails
      // here after all children were found.
      return new ActivityCoinWalletBinding((ConstraintLayout) rootView, btnClose, btnHelp,
          btnHistory, tvCoin, rvWallet, btnWithdraw, adContainer, btnWithdrawal, satisfyText,
          withdrawTip, progressGroup, progressBar, tvProgress, btnCollect);
    }
    // getResourceName turns the failing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
