/*
 * Binds the novice_award layout, a ConstraintLayout root with a plain award view and an ImageView
 * icon. inflate builds the tree and passes its root to bind, which finds awardButton first and
 * icon second. A missing view makes bind throw a NullPointerException naming its id; if both are
 * found, they are stored on a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers cast it if they need a specific widget type.
   */
  @NonNull
  public final View awardButton;

  @NonNull
  public final ImageView icon;

  public NoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull View awardButton,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.awardButton = awardButton;
    this.icon = icon;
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
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off during inflation so the return value is the layout root; a requested attach
    // follows through addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.novice_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If awardButton is found but icon is not, id is R.id.icon when the block is left, and that
    // id's full name ends the error message.
    missingId: {
      id = R.id.awardButton;
      View awardButton = ViewBindings.findChildViewById(rootView, id);
      if (awardButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only once both lookups succeed; a root of another type throws
      // ClassCastException.
      return new NoviceAwardBinding((ConstraintLayout) rootView, awardButton, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
