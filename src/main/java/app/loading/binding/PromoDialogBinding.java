/*
 * Binds a ConstraintLayout root and four children of the promo_dialog layout: three plain views
 * and one ImageView. inflate builds the tree and delegates to bind. bind resolves each id in turn
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class PromoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View dismissButton;

  /**
   * Typed as ImageView; bind casts the looked-up view to this type and throws ClassCastException
   * if it is another class.
   */
  @NonNull
  public final ImageView handImage;

  @NonNull
  public final View animationLayer;

  public PromoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View confirmButton,
      @NonNull View dismissButton, @NonNull ImageView handImage, @NonNull View animationLayer) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.handImage = handImage;
    this.animationLayer = animationLayer;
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
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind always gets the layout's own root, not the parent;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A miss leaves id set to the failed lookup and skips past the return to the throw below, so
    // later ids are never searched.
    missingId: {
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.handImage;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.animationLayer;
      View animationLayer = ViewBindings.findChildViewById(rootView, id);
      if (animationLayer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; a different root type
      // throws ClassCastException here.
      return new PromoDialogBinding((ConstraintLayout) rootView, confirmButton, dismissButton,
          handImage, animationLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
