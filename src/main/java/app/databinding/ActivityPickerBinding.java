/*
 * Binds the activity_picker layout: a ConstraintLayout root holding a close button, three
 * RecyclerViews and a search EditText. inflate creates the tree and passes it to bind. bind checks
 * the five children in declaration order and builds the binding only when all of them are present.
 * At the first absent child, bind stops and throws a NullPointerException whose message ends with
 * that child's resource name, so the later ids are never looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ActivityPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  /**
   * tagList, resultList and selectedList are separate RecyclerViews found through separate ids.
   * Swapping them in the constructor call would still compile, so the argument order matters.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final EditText searchEdit;

  public ActivityPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
      @NonNull RecyclerView tagList, @NonNull RecyclerView resultList,
      @NonNull RecyclerView selectedList, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tagList = tagList;
    this.resultList = resultList;
    this.selectedList = selectedList;
    this.searchEdit = searchEdit;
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
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the layout params; false leaves attachment to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The return inside this block ends the method when all five views exist, so only a break
    // reaches the throw below.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.selectedList;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      return new ActivityPickerBinding((ConstraintLayout) rootView, closeButton, tagList,
          resultList, selectedList, searchEdit);
    }
    // getResourceName yields the full package:type/entry form, so a missing searchEdit would
    // report a name ending in id/searchEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
