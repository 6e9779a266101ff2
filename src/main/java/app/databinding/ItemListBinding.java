/*
 * Binds the item_list layout, a ConstraintLayout root holding two RecyclerViews, a TextView and
 * three plain views, and exposes them as typed final fields. inflate creates the tree and always
 * passes its root to bind, which looks up the six children in the order the fields are declared.
 * The first child that cannot be found stops the lookups and raises a NullPointerException
 * carrying that child's resource name. The binding is built only when all six children exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final RecyclerView itemRecycler;

  /**
   * Typed only as View, as are emptyView and summaryView, so widget-specific methods need a cast
   * by the caller.
   */
  @NonNull
  public final View addButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View summaryView;

  public ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView headerRecycler,
      @NonNull RecyclerView itemRecycler, @NonNull View addButton, @NonNull TextView countText,
      @NonNull View emptyView, @NonNull View summaryView) {
    this.rootView = rootView;
    this.headerRecycler = headerRecycler;
    this.itemRecycler = itemRecycler;
    this.addButton = addButton;
    this.countText = countText;
    this.emptyView = emptyView;
    this.summaryView = summaryView;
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
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attaching is off; the parent, when given,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path. id is set before each lookup, so after a break it names the view that was being
    // searched for.
    missingId: {
      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.itemRecycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.addButton;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      View summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two RecyclerViews share a type, so
      // swapping them would compile and bind the wrong list.
      return new ItemListBinding((ConstraintLayout) rootView, headerRecycler, itemRecycler,
          addButton, countText, emptyView, summaryView);
    }
    // For example, if headerRecycler and itemRecycler exist but addButton does not, id is
    // R.id.addButton here and the message ends with that id's full resource name; countText,
    // emptyView and summaryView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
