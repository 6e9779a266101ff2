/*
 * Binds the views of the activity_ad layout to typed final fields, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up six child views by id in a fixed order and builds the binding only when all six are
 * found. The first missing child ends the lookups and raises a NullPointerException carrying that
 * view's resource name.
 */
package databinding;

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
import ui.widget.StripedProgressView;

public final class ActivityAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final StripedProgressView loadingView;

  @NonNull
  public final FrameLayout interstitialContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  public ActivityAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countdownText,
      @NonNull View closeButton, @NonNull View cancelButton, @NonNull StripedProgressView loadingView,
      @NonNull FrameLayout interstitialContainer, @NonNull FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.loadingView = loadingView;
    this.interstitialContainer = interstitialContainer;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so parent only supplies layout params and
    // the add is done explicitly just after. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break skips the return and
    // lands on the throw, with id still naming the missing view.
    missingId: {
      id = R.id.countdownText;
      // findChildViewById is generic, so the assignment to TextView casts the found view. A view
      // of another class under this id fails with ClassCastException rather than the missing-view
      // error.
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      StripedProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.interstitialContainer;
      FrameLayout interstitialContainer = ViewBindings.findChildViewById(rootView, id);
      if (interstitialContainer == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException.
      return new ActivityAdBinding((ConstraintLayout) rootView, countdownText, closeButton,
          cancelButton, loadingView, interstitialContainer, bannerContainer);
    }
    // Reached only by a break. For example, if bannerContainer is absent, the first five lookups
    // succeed and id is R.id.bannerContainer, so that full resource name is used.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by StringLookup.lookup followed by the missing view's
    // resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
