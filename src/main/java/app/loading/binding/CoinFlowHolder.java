/*
 * Binds the coin_flow_holder layout, a ConstraintLayout root with two required children, a reward
 * TextView and a coin ImageView. The inflate overloads create the tree and pass it to bind. bind
 * wraps the three views in one instance, or throws a NullPointerException naming the first child
 * it could not find.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CoinFlowHolder implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView coinImage;

  /**
   * Stores the views unchecked; the NonNull annotations are not enforced when the constructor is
   * called directly.
   */
  public CoinFlowHolder(@NonNull ConstraintLayout rootView, @NonNull TextView rewardText, @NonNull ImageView coinImage) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.coinImage = coinImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinFlowHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinFlowHolder inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.coin_flow_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinFlowHolder bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If rewardText is missing, coinImage is never looked up and the error names rewardText.
    missingId: {
      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.coinImage;
      // The assignment casts to ImageView, so a view with this id of another class throws
      // ClassCastException.
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new CoinFlowHolder((ConstraintLayout) rootView, rewardText, coinImage);
    }
    // getResourceName throws Resources.NotFoundException instead if the resources cannot name the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
