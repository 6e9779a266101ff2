/*
 * Inflates or wraps the dialog layout and keeps its ConstraintLayout root and five children: a
 * plain View, two RecyclerViews, a TextView and an ImageView. Both inflate overloads end in bind,
 * which finds each child in declaration order and builds the binding only when all five exist. The
 * first missing child stops the search and raises a NullPointerException ending in its resource
 * name.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final RecyclerView stepsList;

  @NonNull
  public final ImageView spinnerImage;

  /**
   * The two RecyclerView parameters have the same type, so their order must follow the fields;
   * swapping recycler and stepsList compiles but binds each to the other list.
   */
  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull View actionView,
      @NonNull RecyclerView recycler, @NonNull TextView percentText,
      @NonNull RecyclerView stepsList, @NonNull ImageView spinnerImage) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.recycler = recycler;
    this.percentText = percentText;
    this.stepsList = stepsList;
    this.spinnerImage = spinnerImage;
  }

  /**
   * Returns the same root as getRoot with its concrete type.
   */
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
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    // A true flag needs a non-null parent to add to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Reaching the code after this block means a break fired on a null view. Example: actionView
    // and recycler found, percentText missing: id is R.id.percentText at the break and the message
    // names percentText.
    missingId: {
      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.stepsList;
      RecyclerView stepsList = ViewBindings.findChildViewById(rootView, id);
      if (stepsList == null) {
        break missingId;
      }

      id = R.id.spinnerImage;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout; that check comes only after
      // all five lookups pass.
      return new DialogBinding((ConstraintLayout) rootView, actionView, recycler, percentText,
          stepsList, spinnerImage);
    }
    // Converts the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
