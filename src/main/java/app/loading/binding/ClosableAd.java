/*
 * Binds the closable_ad layout, keeping sixteen required child views with the ConstraintLayout
 * root. These are mostly plain Views, plus an ad FrameLayout, two TextViews and a ProgressBar.
 * Both inflate overloads end in bind, which finds each id in the order the fields are declared.
 * bind then calls the constructor once with every reference, or throws a NullPointerException
 * naming the first missing view. All fields are final and public, so callers read the views
 * directly and cannot swap them out.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ClosableAd implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final View fadeView;

  @NonNull
  public final View coinView;

  @NonNull
  public final View closeView;

  /**
   * Typed FrameLayout, unlike most fields here, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View rewardIcon;

  /**
   * fadeView1 through fadeView6 are separate ids, and each one must be present in the layout for
   * bind to succeed.
   */
  @NonNull
  public final View fadeView1;

  @NonNull
  public final View fadeView2;

  @NonNull
  public final View fadeView3;

  @NonNull
  public final View fadeView4;

  @NonNull
  public final View fadeView5;

  @NonNull
  public final View fadeView6;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns all sixteen views and the root without checks; bind is the path that ensures none is
   * null.
   */
  public ClosableAd(@NonNull ConstraintLayout rootView, @NonNull View placeholderView, @NonNull View fadeView, @NonNull View coinView, @NonNull View closeView, @NonNull FrameLayout adContainer, @NonNull View rewardIcon, @NonNull View fadeView1, @NonNull View fadeView2, @NonNull View fadeView3, @NonNull View fadeView4, @NonNull View fadeView5, @NonNull View fadeView6, @NonNull View scaleLayer, @NonNull TextView coinText, @NonNull TextView countText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.fadeView = fadeView;
    this.coinView = coinView;
    this.closeView = closeView;
    this.adContainer = adContainer;
    this.rewardIcon = rewardIcon;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
    this.fadeView3 = fadeView3;
    this.fadeView4 = fadeView4;
    this.fadeView5 = fadeView5;
    this.fadeView6 = fadeView6;
    this.scaleLayer = scaleLayer;
    this.coinText = coinText;
    this.countText = countText;
    this.progressBar = progressBar;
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
  public static ClosableAd inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes yield no layout params until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClosableAd inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToParent true it must be non-null,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.closable_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClosableAd bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out here, so with fadeView3 missing, for example, the checks for
    // fadeView4 onward never run and the message names fadeView3.
    missingId: {
      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.fadeView;
      View fadeView = ViewBindings.findChildViewById(rootView, id);
      if (fadeView == null) {
        break missingId;
      }

      id = R.id.coinView;
      View coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      // findChildViewById casts to the declared type at this assignment, so a view with this id
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rewardIcon;
      View rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.fadeView1;
      View fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      View fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      id = R.id.fadeView3;
      View fadeView3 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView3 == null) {
        break missingId;
      }

      id = R.id.fadeView4;
      View fadeView4 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView4 == null) {
        break missingId;
      }

      id = R.id.fadeView5;
      View fadeView5 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView5 == null) {
        break missingId;
      }

      id = R.id.fadeView6;
      View fadeView6 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView6 == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      // Views are matched at any depth below rootView, but never rootView itself.
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Must be a ProgressBar or a subclass, or the assignment throws ClassCastException.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a ConstraintLayout, even
      // after all sixteen lookups succeed.
      return new ClosableAd((ConstraintLayout) rootView, placeholderView, fadeView, coinView, closeView, adContainer, rewardIcon, fadeView1, fadeView2, fadeView3, fadeView4, fadeView5, fadeView6, scaleLayer, coinText, countText, progressBar);
    }
    // Runs only after a break, with id holding the missing view; getResourceName throws
    // Resources.NotFoundException if it cannot name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
