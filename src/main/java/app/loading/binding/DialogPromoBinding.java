/*
 * Inflates or wraps the dialog_promo layout and holds its ConstraintLayout root, three plain
 * Views, a TextView and a FrameLayout as final fields. The inflate overloads pass the new root to
 * bind, which resolves the five children in declaration order and builds the binding only when all
 * exist. The first missing child ends the search with a NullPointerException ending in its
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class DialogPromoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View settingsButton;

  @NonNull
  public final View layer;

  @NonNull
  public final View handButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Three parameters are plain Views, so their order must match the fields; swapping
   * settingsButton, layer or handButton compiles but points fields at the wrong views.
   */
  public DialogPromoBinding(@NonNull ConstraintLayout rootView, @NonNull View settingsButton,
      @NonNull View layer, @NonNull View handButton, @NonNull TextView countdownText,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.layer = layer;
    this.handButton = handButton;
    this.countdownText = countdownText;
    this.adContainer = adContainer;
  }

  /**
   * Same object as getRoot, returned as ConstraintLayout.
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
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Only a break on a null view leaves this block without returning. Example: settingsButton and
    // layer found, handButton missing: id holds R.id.handButton and the message names handButton.
    missingId: {
      id = R.id.settingsButton;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.handButton;
      View handButton = ViewBindings.findChildViewById(rootView, id);
      if (handButton == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout, checked only after all five
      // lookups pass.
      return new DialogPromoBinding((ConstraintLayout) rootView, settingsButton, layer, handButton,
          countdownText, adContainer);
    }
    // The package:type/entry name of the first missing id completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
