/*
 * Binds the wallet_item layout to a container view and five TextViews beneath a ConstraintLayout
 * root. Both inflate overloads create that tree and call bind, which resolves the six ids in
 * order. If one is missing, the resource name of that id is appended to a lookup string and thrown
 * as a NullPointerException, and no holder is made.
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

public final class WalletItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only field typed as plain View, so any view class in the layout with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView statusText;

  public WalletItemBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull TextView badge, @NonNull TextView value, @NonNull TextView cashText,
      @NonNull TextView unitText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.container = container;
    this.badge = badge;
    this.value = value;
    this.cashText = cashText;
    this.unitText = unitText;
    this.statusText = statusText;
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
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so after a break id names the failing lookup.
      // For example, with container and badge present but value absent, id is R.id.value and the
      // message ends with that resource name.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.cashText;
      TextView cashText = ViewBindings.findChildViewById(rootView, id);
      if (cashText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all six checks pass, so every argument here is non-null, matching the
      // annotations on the constructor.
      return new WalletItemBinding((ConstraintLayout) rootView, container, badge, value, cashText,
          unitText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
