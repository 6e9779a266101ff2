/*
 * Holds the views of the withdraw screen's layout, found once by id so callers reach them as
 * fields. Both inflate overloads inflate R.layout.w3n_screen_withdraw and pass the root to bind.
 * bind looks up eight child views in a fixed order and builds the binding only when every one is
 * found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException, so a layout lacking any of these ids fails at bind time, not on first use.
 * getRootLayout and getRoot return the same ConstraintLayout.
 */
package databinding;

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

public final class W3nScreenWithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View coinInfo;

  @NonNull
  public final View history;

  @NonNull
  public final View withdrawButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final TextView coinRemain;

  /**
   * Takes views that are already found; bind is the path that checks each one is present before
   * calling this.
   */
  public W3nScreenWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull View coinInfo, @NonNull View history, @NonNull View withdrawButton, @NonNull View closeButton, @NonNull RecyclerView recyclerView, @NonNull FrameLayout adContainer, @NonNull TextView coinCount, @NonNull TextView coinRemain) {
    this.rootView = rootView;
    this.coinInfo = coinInfo;
    this.history = history;
    this.withdrawButton = withdrawButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.coinCount = coinCount;
    this.coinRemain = coinRemain;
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
  public static W3nScreenWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static W3nScreenWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so a given parent still
    // supplies layout params while the caller decides on attaching; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.w3n_screen_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static W3nScreenWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out past the constructor call with id still holding the id that
    // failed; for example, if history is absent, id is R.id.history when the break reaches the
    // throw.
    missingId: {
      id = R.id.coinInfo;
      View coinInfo = ViewBindings.findChildViewById(rootView, id);
      if (coinInfo == null) {
        break missingId;
      }

      id = R.id.history;
      View history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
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

      id = R.id.coinCount;
      TextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.coinRemain;
      TextView coinRemain = ViewBindings.findChildViewById(rootView, id);
      if (coinRemain == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new W3nScreenWithdrawBinding((ConstraintLayout) rootView, coinInfo, history, withdrawButton, closeButton, recyclerView, adContainer, coinCount, coinRemain);
    }
    // The numeric id is turned into its resource name, which is appended to StringLookup's result
    // to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
