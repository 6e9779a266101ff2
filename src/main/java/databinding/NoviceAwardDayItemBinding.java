/*
 * Binds the novice_award_day_item row layout: a day label, a divider view and a nested
 * RecyclerView named taskList under a ConstraintLayout root. inflate creates the row from
 * R.layout.novice_award_day_item and optionally attaches it. bind then resolves dayLabel,
 * dayDivider and taskList in that order and returns a binding only when all three are present; the
 * first absent id is reported by resource name.
 */
package databinding;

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

public final class NoviceAwardDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLabel;

  /**
   * Plain View, so the layout may use any class for R.id.dayDivider.
   */
  @NonNull
  public final View dayDivider;

  /**
   * Searched only within this row's root, so it is a different view from any other layout's
   * R.id.taskList even though the id is shared.
   */
  @NonNull
  public final RecyclerView taskList;

  public NoviceAwardDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLabel,
      @NonNull View dayDivider, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.dayDivider = dayDivider;
    this.taskList = taskList;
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
  public static NoviceAwardDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the row comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; false keeps the inflater from attaching so the check
    // below decides.
    View root = inflater.inflate(R.layout.novice_award_day_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardDayItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Example: if dayLabel exists but dayDivider does not, id is R.id.dayDivider at the break and
    // taskList is never searched.
    missingId: {
      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.dayDivider;
      View dayDivider = ViewBindings.findChildViewById(rootView, id);
      if (dayDivider == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the row's root must be a ConstraintLayout.
      return new NoviceAwardDayItemBinding((ConstraintLayout) rootView, dayLabel, dayDivider,
          taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the StringLookup prefix with the resource name of the failed id.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
