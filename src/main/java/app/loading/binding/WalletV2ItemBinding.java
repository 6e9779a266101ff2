/*
 * Binds the wallet_v2_item layout: a ConstraintLayout root with a container view, an indicator
 * view and three TextViews. inflate creates the tree, and bind fetches the five children by id in
 * order. It returns a holder of final fields if all are present, and otherwise throws a
 * NullPointerException naming the first absent id.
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

public final class WalletV2ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView label;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView amount;

  public WalletV2ItemBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull TextView label, @NonNull View indicator, @NonNull TextView subtitle,
      @NonNull TextView amount) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.indicator = indicator;
    this.subtitle = subtitle;
    this.amount = amount;
  }

  /**
   * Returns the same object as getRoot.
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
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here but false for attaching keeps the new root as the return value, so
    // bind searches the new layout and not the parent's other children.
    View root = inflater.inflate(R.layout.wallet_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletV2ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Declared as View, so the lookup accepts whatever view class carries this id; only the
      // TextView lookups can fail on type.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The cast checks the root, which the lookups never touch. A layout whose root is another
      // ViewGroup passes every lookup and then throws ClassCastException here.
      return new WalletV2ItemBinding((ConstraintLayout) rootView, container, label, indicator,
          subtitle, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
