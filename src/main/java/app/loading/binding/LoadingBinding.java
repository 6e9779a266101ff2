/*
 * Binds the loading layout, whose root is a FrameLayout containing a progress bar, an image, a
 * title text and a FrameLayout used as an ad container. inflate builds the tree and calls bind.
 * bind checks the four children in the order progressBar, image, titleText, adContainer and throws
 * on the first one missing. Besides rootView, the holder also exposes overlayView, which bind sets
 * to the same root object rather than to a looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same FrameLayout as rootView when built by bind; it does not come from an id
   * lookup.
   */
  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  public LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayView,
      @NonNull ProgressBar progressBar, @NonNull ImageView image, @NonNull TextView titleText,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.image = image;
    this.titleText = titleText;
    this.adContainer = adContainer;
  }

  /**
   * Returns rootView, the same value as getRoot.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent, when given, only supplies layout params until
    // addView attaches the root explicitly. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break leaves id set to the lookup that failed. For example, if progressBar and image exist
    // but titleText does not, the error names titleText and adContainer is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // rootView is passed twice, so overlayView and rootView hold one and the same FrameLayout.
      // The root must be a FrameLayout, or the cast throws.
      return new LoadingBinding((FrameLayout) rootView, (FrameLayout) rootView, progressBar, image,
          titleText, adContainer);
    }
    // The message is the StringLookup text followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
