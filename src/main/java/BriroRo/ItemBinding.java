/*
 * Binds a list item layout with a ConstraintLayout root holding a city name text, an unlock time
 * text and a container view. Both inflate overloads end in bind, which looks the three children up
 * by id in that order. It returns a binding only when none is missing; otherwise it throws with
 * the missing view's resource name.
 */
package BriroRo;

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

public final class ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityNameView;

  @NonNull
  public final TextView unlockTimeView;

  @NonNull
  public final View itemContainer;

  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityNameView,
      @NonNull TextView unlockTimeView, @NonNull View itemContainer) {
    this.rootView = rootView;
    this.cityNameView = cityNameView;
    this.unlockTimeView = unlockTimeView;
    this.itemContainer = itemContainer;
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
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by adding the root below rather than through the inflater, so a
    // true flag with a null parent fails at that add.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still names the view that was
      // not found.
      id = R.id.cityNameView;
      TextView cityNameView = ViewBindings.findChildViewById(rootView, id);
      if (cityNameView == null) {
        break missingId;
      }

      id = R.id.unlockTimeView;
      TextView unlockTimeView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTimeView == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      View itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemBinding((ConstraintLayout) rootView, cityNameView, unlockTimeView,
          itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
