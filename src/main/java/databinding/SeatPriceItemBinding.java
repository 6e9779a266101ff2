/*
 * Binds the seat_price_item layout to a ConstraintLayout root and two TextViews, typeText and
 * countText, held in final fields. Both inflate overloads end in bind, which finds the two
 * children in that order and throws on the first one that is missing.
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

public final class SeatPriceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView countText;

  public SeatPriceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView typeText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.typeText = typeText;
    this.countText = countText;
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
  public static SeatPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the root to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params, and the
    // attach is then done explicitly below.
    View root = inflater.inflate(R.layout.seat_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatPriceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed null check breaks here with id set to the missing child, skipping straight to
    // the exception.
    missingId: {
      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new SeatPriceItemBinding((ConstraintLayout) rootView, typeText, countText);
    }
    // For example, if typeText is found but countText is absent, id equals R.id.countText and the
    // message ends with countText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
