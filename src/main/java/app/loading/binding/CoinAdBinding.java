/*
 * Binds the coin_ad layout. bind finds nine required children: an ad FrameLayout, a watch button,
 * two ImageViews, a pulse layer, a close button, a ProgressBar and two TextViews. It stores them,
 * with the ConstraintLayout root, in an instance whose fields are fixed once built. Both inflate
 * overloads create the tree first and then delegate to bind. A missing child stops the bind with a
 * NullPointerException naming its resource.
 */
package app.loading.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CoinAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView rippleIcon;

  @NonNull
  public final View pulseLayer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * No validation happens here; instances built outside bind are trusted to pass views from one
   * layout.
   */
  public CoinAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View watchAdButton, @NonNull ImageView coinIcon, @NonNull ImageView rippleIcon,
      @NonNull View pulseLayer, @NonNull View closeButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.watchAdButton = watchAdButton;
    this.coinIcon = coinIcon;
    this.rippleIcon = rippleIcon;
    this.pulseLayer = pulseLayer;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same root as getRoot.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.coin_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The first id not found ends the block, leaving later views unchecked and id set for the
    // error message.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      // Assigning to ImageView casts the result, so a view with this id of another class throws
      // ClassCastException.
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.rippleIcon;
      ImageView rippleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rippleIcon == null) {
        break missingId;
      }

      id = R.id.pulseLayer;
      View pulseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Declared only as View, so any view class is accepted for this id.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException after all nine lookups succeed.
      return new CoinAdBinding((ConstraintLayout) rootView, adContainer, watchAdButton, coinIcon,
          rippleIcon, pulseLayer, closeButton, progressBar, titleText, hintText);
    }
    // id holds the first missing view's id; an id unknown to the resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
