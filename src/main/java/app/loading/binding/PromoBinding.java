/*
 * Holds typed references to the promo layout's ConstraintLayout root and nineteen of its children.
 * The two inflate overloads build the view tree from that layout and pass its root to bind. bind
 * looks up each child by id in a fixed order. It either constructs the holder or throws on the
 * first id it cannot find. Every field is final and set once in the constructor, so a binding
 * keeps pointing at the views it was bound to even if the tree is later changed.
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
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete binding class.
 */
public final class PromoBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  /**
   * Typed as LottieAnimationView, so bind fails with ClassCastException rather than the
   * missing-view error if the view under this id is another class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View coinView;

  @NonNull
  public final View cardLayout;

  @NonNull
  public final View ringView;

  @NonNull
  public final View hintView;

  @NonNull
  public final View closeView;

  @NonNull
  public final LottieAnimationView effectView;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View guideView;

  /**
   * adLayout is the only FrameLayout field here; bind casts to that type, so the layout must
   * declare a FrameLayout or subclass under this id.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final View priceView;

  @NonNull
  public final View ctaView;

  /**
   * Stores each argument as given without null checks; bind is the path that guarantees every
   * argument is non-null, so any other caller must ensure that itself.
   */
  public PromoBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
      @NonNull LottieAnimationView animationView, @NonNull View coinView, @NonNull View cardLayout,
      @NonNull View ringView, @NonNull View hintView, @NonNull View closeView,
      @NonNull LottieAnimationView effectView, @NonNull TextView rateText,
      @NonNull TextView countdownText, @NonNull TextView timerText, @NonNull View actionButton,
      @NonNull View guideView, @NonNull FrameLayout adLayout, @NonNull View overlayView, @NonNull View titleView, @NonNull View subtitleView, @NonNull View priceView, @NonNull View ctaView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.animationView = animationView;
    this.coinView = coinView;
    this.cardLayout = cardLayout;
    this.ringView = ringView;
    this.hintView = hintView;
    this.closeView = closeView;
    this.effectView = effectView;
    this.rateText = rateText;
    this.countdownText = countdownText;
    this.timerText = timerText;
    this.actionButton = actionButton;
    this.guideView = guideView;
    this.adLayout = adLayout;
    this.overlayView = overlayView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.ctaView = ctaView;
  }

  /**
   * Returns the same object as getRoot, already typed as ConstraintLayout.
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

  /**
   * Inflates without a parent, so the root receives no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and inflate
    // returns the layout's own root; bind therefore always receives that root, whether or not it
    // is attached next.
    View root = inflater.inflate(R.layout.promo, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the failing id; the block
    // can finish normally only through its return.
    missingId: {
      id = R.id.backgroundView;
      // Lookups run in field order and stop at the first miss: if both coinView and ctaView were
      // absent, the exception would name only coinView's resource.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.animationView;
      // The generic lookup result is cast to the declared type on assignment, so a view of the
      // wrong class here throws ClassCastException instead of reaching the missing-id branch.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.coinView;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      View cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.ringView;
      View ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.effectView;
      LottieAnimationView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.ctaView;
      View ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; a different root type throws
      // ClassCastException even after all nineteen lookups succeed.
      return new PromoBinding((ConstraintLayout) rootView, backgroundView, animationView, coinView,
          cardLayout, ringView, hintView, closeView, effectView, rateText, countdownText,
          timerText, actionButton, guideView, adLayout, overlayView, titleView, subtitleView, priceView, ctaView);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup result followed by the resource name, and the failure is a
    // NullPointerException, which is what callers must catch.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
