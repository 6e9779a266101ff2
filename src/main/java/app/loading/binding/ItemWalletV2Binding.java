/*
 * Holds typed references to the views of the item_wallet_v2 layout: a root ConstraintLayout, one
 * plain container view and two text views. The inflate methods build the view tree and pass its
 * root to bind. bind looks up each child by id and either builds the holder or throws, naming the
 * first id it could not find. The fields are final and set once in the constructor, so a binding
 * keeps pointing at the views it was built with.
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

public final class ItemWalletV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView amountText;

  public ItemWalletV2Binding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull TextView actionText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.container = container;
    this.actionText = actionText;
    this.amountText = amountText;
  }

  /**
   * Returns the same object as getRoot, since both read rootView.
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
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done below by addView. Passing
    // parent still lets the inflater build layout params for the root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_wallet_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed.
    // Lookups run in field order, so only the first missing view is reported and later ones are
    // never checked.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every child has been found.
      return new ItemWalletV2Binding((ConstraintLayout) rootView, container, actionText,
          amountText);
    }
    // This is reached only through a break. The failing id is turned into its full resource name
    // and appended to the text from StringLookup to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
