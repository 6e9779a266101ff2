/*
 * Binds the check_in layout. Its views include a RecyclerView, a ProgressBar, an
 * AdapterViewFlipper and a NestedScrollView, along with several buttons and TextViews. Inflating
 * hands the tree to bind, which checks eleven ids in the order the fields are declared. bind then
 * either builds an instance holding those views and the ConstraintLayout root, or throws a
 * NullPointerException naming the first id it could not find. The class only holds references and
 * sets no adapter, text or progress value itself.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CheckInBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View watchAdButton;

  @NonNull
  public final View updateButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AdapterViewFlipper flipText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the eleven views as given; the fields are final, so a new binding is needed for each
   * new tree.
   */
  public CheckInBinding(@NonNull ConstraintLayout rootView, @NonNull View watchAdButton,
      @NonNull View updateButton, @NonNull View closeButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView countdownText,
      @NonNull TextView timeText, @NonNull ProgressBar progressBar,
      @NonNull AdapterViewFlipper flipText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.watchAdButton = watchAdButton;
    this.updateButton = updateButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
    this.countdownText = countdownText;
    this.timeText = timeText;
    this.progressBar = progressBar;
    this.flipText = flipText;
    this.scrollView = scrollView;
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
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break jumps straight to the error path with id unchanged, which is how the thrown message
    // knows which view was missing.
    missingId: {
      id = R.id.watchAdButton;
      View watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      id = R.id.updateButton;
      View updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Declared as RecyclerView, so a view with this id of any other class fails with
      // ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.flipText;
      // The view with this id must be an AdapterViewFlipper or a subclass, or the assignment
      // throws ClassCastException.
      AdapterViewFlipper flipText = ViewBindings.findChildViewById(rootView, id);
      if (flipText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Like the other ids, this one is searched among the descendants of rootView at any depth,
      // but never on rootView itself.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root without a check means a non-ConstraintLayout root throws
      // ClassCastException after all eleven lookups succeed.
      return new CheckInBinding((ConstraintLayout) rootView, watchAdButton, updateButton,
          closeButton, recyclerView, titleText, countText, countdownText, timeText, progressBar,
          flipText, scrollView);
    }
    // id is the first one that was not found; if the resources cannot name it, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
