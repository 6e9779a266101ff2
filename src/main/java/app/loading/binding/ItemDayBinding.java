/*
 * Binds the item_day layout, a ConstraintLayout root with a plain view and a TextView found by id.
 * inflate creates the tree, and bind requires both children, throwing with the resource name of
 * the first one that is missing.
 */
package app.loading.binding;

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

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dayView;

  @NonNull
  public final TextView actionView;

  /**
   * Unchecked constructor; bind is the path that supplies both children from one root.
   */
  public ItemDayBinding(@NonNull ConstraintLayout rootView, @NonNull View dayView,
      @NonNull TextView actionView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.actionView = actionView;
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
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root gets layout params generated by that parent so it sizes
    // against the container, yet it is not attached here.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // dayView is checked first, so it is the one reported if both children are absent.
      id = R.id.dayView;
      View dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.actionView;
      // If the view with this id is not a TextView, this assignment throws a ClassCastException.
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new ItemDayBinding((ConstraintLayout) rootView, dayView, actionView);
    }
    // id names whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
