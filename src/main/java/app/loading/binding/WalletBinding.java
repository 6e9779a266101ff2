/*
 * Binds the wallet layout to twelve child views: an ad FrameLayout, a ProgressBar, two TextViews,
 * a RecyclerView and seven plain views. inflate turns the layout into a tree under a
 * ConstraintLayout root and passes it to bind, which looks the ids up in declaration order and
 * gives up at the first miss. A holder is returned only when all twelve are found and each matches
 * its declared type. Its fields are final, and the class keeps no state beyond these references.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class WalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View helpButton;

  @NonNull
  public final View rulesButton;

  @NonNull
  public final View syncLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView dayCountText;

  @NonNull
  public final View syncButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View cashOutLayout;

  /**
   * Arguments follow the same order as the lookups in bind. Because many share the type View,
   * swapping two of them compiles silently, so a new field must go into the field list, this
   * constructor and bind at matching positions.
   */
  public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View closeButton, @NonNull View helpButton, @NonNull View rulesButton,
      @NonNull View syncLayout, @NonNull ProgressBar progressBar, @NonNull TextView dayCountText,
      @NonNull View syncButton, @NonNull TextView balanceText, @NonNull RecyclerView recyclerView,
      @NonNull View withdrawButton, @NonNull View cashOutLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.rulesButton = rulesButton;
    this.syncLayout = syncLayout;
    this.progressBar = progressBar;
    this.dayCountText = dayCountText;
    this.syncButton = syncButton;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
    this.cashOutLayout = cashOutLayout;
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
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching; a parent, when given, only supplies layout
    // params. With attachToParent true the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. If only syncLayout and
      // recyclerView are missing, the break fires at syncLayout, the fifth lookup. recyclerView is
      // never searched, so the message names syncLayout alone.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.rulesButton;
      View rulesButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesButton == null) {
        break missingId;
      }

      id = R.id.syncLayout;
      View syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dayCountText;
      TextView dayCountText = ViewBindings.findChildViewById(rootView, id);
      if (dayCountText == null) {
        break missingId;
      }

      id = R.id.syncButton;
      View syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment rather than reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.cashOutLayout;
      View cashOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashOutLayout == null) {
        break missingId;
      }

      return new WalletBinding((ConstraintLayout) rootView, adContainer, closeButton, helpButton,
          rulesButton, syncLayout, progressBar, dayCountText, syncButton, balanceText,
          recyclerView, withdrawButton, cashOutLayout);
    }
    // getResourceName turns the stored int back into its package:id/name form, so the message
    // shows which XML id is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
