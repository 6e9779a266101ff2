/*
 * Binds the timeline_item layout to a ConstraintLayout root holding four TextViews and three plain
 * Views for the line segments and point marker. A caller gets an instance from an inflate
 * overload, which delegates to bind, or from bind on an existing tree. bind resolves the seven
 * children in declaration order and throws NullPointerException naming the first one it cannot
 * find, so a returned binding never has an unset field.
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

public final class TimelineItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stationNameText;

  @NonNull
  public final TextView arriveTimeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView runningTimeText;

  @NonNull
  public final View firstLineView;

  @NonNull
  public final View lastLineView;

  @NonNull
  public final View pointView;

  /**
   * The constructor itself does no checks; it trusts callers to pass the non-null views that bind
   * has already resolved.
   */
  public TimelineItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stationNameText,
      @NonNull TextView arriveTimeText, @NonNull TextView startTimeText,
      @NonNull TextView runningTimeText, @NonNull View firstLineView, @NonNull View lastLineView,
      @NonNull View pointView) {
    this.rootView = rootView;
    this.stationNameText = stationNameText;
    this.arriveTimeText = arriveTimeText;
    this.startTimeText = startTimeText;
    this.runningTimeText = runningTimeText;
    this.firstLineView = firstLineView;
    this.lastLineView = lastLineView;
    this.pointView = pointView;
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
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so the explicit addView below is the only
    // attach and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each null result breaks here with id still set to that child's id, skipping the return and
    // going to the throw.
    missingId: {
      id = R.id.stationNameText;
      TextView stationNameText = ViewBindings.findChildViewById(rootView, id);
      if (stationNameText == null) {
        break missingId;
      }

      id = R.id.arriveTimeText;
      TextView arriveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeText == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.runningTimeText;
      TextView runningTimeText = ViewBindings.findChildViewById(rootView, id);
      if (runningTimeText == null) {
        break missingId;
      }

      // The three line and point views are held as plain View, so any view class under these ids
      // is accepted.
      id = R.id.firstLineView;
      View firstLineView = ViewBindings.findChildViewById(rootView, id);
      if (firstLineView == null) {
        break missingId;
      }

      id = R.id.lastLineView;
      View lastLineView = ViewBindings.findChildViewById(rootView, id);
      if (lastLineView == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException instead
      // of the missing-view exception.
      return new TimelineItemBinding((ConstraintLayout) rootView, stationNameText, arriveTimeText,
          startTimeText, runningTimeText, firstLineView, lastLineView, pointView);
    }
    // For example, with stationNameText and arriveTimeText present and startTimeText absent, the
    // message ends with startTimeText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
