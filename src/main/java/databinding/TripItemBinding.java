/*
 * Binds the trip_item layout, a ConstraintLayout root with seven TextViews, a nested RecyclerView
 * and an ad FrameLayout, keeping each in a final field. A caller builds it through an inflate
 * overload, which delegates to bind, or by calling bind on an existing tree. bind finds the nine
 * children in declaration order and throws NullPointerException with the resource name of the
 * first missing one. A returned binding is therefore always complete.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView diachronic;

  @NonNull
  public final TextView price;

  /**
   * A nested list inside the item; it is looked up and typed here, but its adapter and layout
   * manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView tableList;

  @NonNull
  public final FrameLayout adContainer;

  public TripItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView startTime,
      @NonNull TextView endTime, @NonNull TextView number, @NonNull TextView startStation,
      @NonNull TextView endStation, @NonNull TextView diachronic, @NonNull TextView price,
      @NonNull RecyclerView tableList, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.startTime = startTime;
    this.endTime = endTime;
    this.number = number;
    this.startStation = startStation;
    this.endStation = endStation;
    this.diachronic = diachronic;
    this.price = price;
    this.tableList = tableList;
    this.adContainer = adContainer;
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
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is not attached yet, so the attach below
    // happens at most once.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup that returns null breaks out with id left at that child. For example, if
    // startTime through price are found and tableList is not, tableList's name is reported.
    missingId: {
      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.startStation;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.endStation;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.diachronic;
      TextView diachronic = ViewBindings.findChildViewById(rootView, id);
      if (diachronic == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tableList;
      // Only absence is checked; a view under this id that is not a RecyclerView throws
      // ClassCastException at this assignment.
      RecyclerView tableList = ViewBindings.findChildViewById(rootView, id);
      if (tableList == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached after all nine children are found; the root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new TripItemBinding((ConstraintLayout) rootView, startTime, endTime, number,
          startStation, endStation, diachronic, price, tableList, adContainer);
    }
    // Only a break reaches this point, so id names the first child not found and getResourceName
    // turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
