/*
 * Binds the seat_area_item layout, a ConstraintLayout root with two text children and one generic
 * container view, so that adapters or screens can reach them without further lookups. bind
 * resolves weekText, then dateText, then container, and throws NullPointerException naming the
 * first one it cannot find.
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

public final class SeatAreaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View container;

  public SeatAreaItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weekText,
      @NonNull TextView dateText, @NonNull View container) {
    this.rootView = rootView;
    this.weekText = weekText;
    this.dateText = dateText;
    this.container = container;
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
  public static SeatAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the attach, if any, happens once on the next
    // lines.
    View root = inflater.inflate(R.layout.seat_area_item, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatAreaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Leaving the block by break skips the constructor call, and id then identifies the missing
    // child for the message.
    missingId: {
      id = R.id.weekText;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast makes bind fail with ClassCastException if the root is some other layout type.
      return new SeatAreaItemBinding((ConstraintLayout) rootView, weekText, dateText, container);
    }
    // Turns the failing id into its full resource name; if dateText were missing, the message
    // would end with dateText's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
