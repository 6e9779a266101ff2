/*
 * Binds the ticket item layout, whose one child of interest is the city name text under a
 * ConstraintLayout root. inflate inflates without attaching, adds the root to the parent if asked,
 * and passes it to bind. bind finds the text by id and throws with its resource name if it is
 * absent.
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

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityNameText;

  public ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityNameText) {
    this.rootView = rootView;
    this.cityNameText = cityNameText;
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
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached with a parent still gives the root that parent's layout parameters. The
    // explicit add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.briroro_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cityNameText;
      TextView cityNameText = ViewBindings.findChildViewById(rootView, id);
      if (cityNameText == null) {
        break missingId;
      }

      // This fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTicketBinding((ConstraintLayout) rootView, cityNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
