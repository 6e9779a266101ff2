/*
 * Binds the icon, three buttons and ad container of the coin_dialog layout to final fields.
 * inflate builds the tree and passes the root to bind. bind looks up coinIcon, watchAdButton,
 * closeButton, openAppButton and adContainer in that order. The binding is created only when all
 * five are found; otherwise the first missing view ends the lookups and its resource name goes
 * into a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CoinDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * coinIcon is typed ImageView and adContainer FrameLayout, while the three buttons are plain
   * View references.
   */
  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View openAppButton;

  @NonNull
  public final FrameLayout adContainer;

  public CoinDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinIcon,
      @NonNull View watchAdButton, @NonNull View closeButton, @NonNull View openAppButton,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.coinIcon = coinIcon;
    this.watchAdButton = watchAdButton;
    this.closeButton = closeButton;
    this.openAppButton = openAppButton;
    this.adContainer = adContainer;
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
  public static CoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; otherwise it only provides
    // layout params.
    View root = inflater.inflate(R.layout.coin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // One labeled block gives all five checks a single exit to the throw, with id identifying the
    // failed lookup.
    missingId: {
      id = R.id.coinIcon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.openAppButton;
      View openAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // Typing this as FrameLayout means a different widget class under this id fails the cast at
      // assignment, not at the null check.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The root cast requires a
      // ConstraintLayout.
      return new CoinDialogBinding((ConstraintLayout) rootView, coinIcon, watchAdButton,
          closeButton, openAppButton, adContainer);
    }
    // For example, if openAppButton is missing, three lookups succeed, id is R.id.openAppButton,
    // and adContainer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
