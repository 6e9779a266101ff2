/*
 * Binds the two text views and the click area of the award_item layout to final fields. inflate
 * builds the tree and passes the root to bind. bind resolves titleText, hintText and clickArea in
 * that order and builds the binding only if all three are found. The first missing view is
 * reported by resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AwardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  /**
   * Held as plain View, so any widget class under this id binds without a cast.
   */
  @NonNull
  public final View clickArea;

  public AwardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView hintText, @NonNull View clickArea) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.clickArea = clickArea;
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
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument form needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.award_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each null check breaks to the shared throw, leaving id on the view that was missing.
    missingId: {
      id = R.id.titleText;
      // The generic lookup casts to TextView on assignment, so a different widget under this id
      // fails with ClassCastException instead of the missing-view error.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new AwardItemBinding((ConstraintLayout) rootView, titleText, hintText, clickArea);
    }
    // For example, with hintText absent, titleText resolves, id is R.id.hintText, and clickArea is
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
