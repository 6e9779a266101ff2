/*
 * Gives typed access to the ad_splash layout's views, including an ImageView and two FrameLayouts.
 * Inflate creates the layout and passes its root to bind, which looks up each child by id in a
 * fixed order among the root's descendants. It returns them as final fields of one binding. The
 * first missing view ends the lookups and is named in a NullPointerException. GetRoot and
 * getRootLayout return the same ConstraintLayout root.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AdSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View layer;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final View skipButton;

  @NonNull
  public final TextView balanceText;

  /**
   * AdCard and adLayout are separate FrameLayouts under different ids; bind fills each from its
   * own lookup, and a view of another class under either id throws ClassCastException.
   */
  @NonNull
  public final FrameLayout adCard;

  @NonNull
  public final FrameLayout adLayout;

  public AdSplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countText,
      @NonNull View layer, @NonNull ImageView handImage, @NonNull View skipButton,
      @NonNull TextView balanceText, @NonNull FrameLayout adCard, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.countText = countText;
    this.layer = layer;
    this.handImage = handImage;
    this.skipButton = skipButton;
    this.balanceText = balanceText;
    this.adCard = adCard;
    this.adLayout = adLayout;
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
  public static AdSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's own top view, not parent, so bind receives the view
    // it must cast; parent still gives layout params.
    View root = inflater.inflate(R.layout.ad_splash, parent, false);
    if (attachToParent) {
      // Attaching here calls addView on parent directly, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.handImage;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.skipButton;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.adCard;
      FrameLayout adCard = ViewBindings.findChildViewById(rootView, id);
      if (adCard == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; only then is the root cast, and a
      // non-ConstraintLayout root throws ClassCastException.
      return new AdSplashBinding((ConstraintLayout) rootView, countText, layer, handImage,
          skipButton, balanceText, adCard, adLayout);
    }
    // Id names the first failure: if countText through adCard are found but adLayout is not, id is
    // R.id.adLayout and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
