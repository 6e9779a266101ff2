/*
 * Gives typed access to the item_row layout's views. Inflate creates the layout and passes its
 * root to bind. Bind finds the label text and the row view among the root's descendants and wraps
 * them with the root in one binding, or throws if either is absent. Callers then read the final
 * fields; getRoot and getRootLayout return the same ConstraintLayout.
 */
package app.listitem;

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

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View row;

  public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull View row) {
    this.rootView = rootView;
    this.label = label;
    this.row = row;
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
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false stops the inflater attaching, so
    // root is the layout's own top view rather than the parent; the next lines attach it instead,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root of another view class throws
      // ClassCastException here, not the NullPointerException below.
      return new ItemRowBinding((ConstraintLayout) rootView, label, row);
    }
    // Reached only by a break, with id still naming the failed lookup: if the label is found but
    // the row is not, id is R.id.row and the message ends with that id's full package:id/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
