/*
 * Binds the activity_poi layout: a ConstraintLayout root with a back button, a RecyclerView, six
 * TextViews (start and end times, a number, start and end stations, and diachronicView) and an ad
 * FrameLayout. inflate creates the tree and passes it to bind. bind resolves the nine children in
 * a fixed order, and the first one that is absent aborts the binding with a NullPointerException
 * naming its id. getRoot and getRootLayout return the same root.
 */
package app.poi.databinding;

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

public final class ActivityPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView endTimeView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView startStationView;

  @NonNull
  public final TextView endStationView;

  @NonNull
  public final TextView diachronicView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Assigns all ten views without checks, so bind is the only path here that guarantees none is
   * null.
   */
  public ActivityPoiBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView startTimeView,
      @NonNull TextView endTimeView, @NonNull TextView numberView,
      @NonNull TextView startStationView, @NonNull TextView endStationView,
      @NonNull TextView diachronicView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.startTimeView = startTimeView;
    this.endTimeView = endTimeView;
    this.numberView = numberView;
    this.startStationView = startStationView;
    this.endStationView = endStationView;
    this.diachronicView = diachronicView;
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
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes in the layout's root that need a parent are not applied, and the
    // root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the inflater's own attach is turned off.
    // Attaching happens in the addView below and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup overwrites id before searching, so after a break it names exactly the view that
    // failed. Views after that one are not looked up.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      TextView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      id = R.id.numberView;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.startStationView;
      TextView startStationView = ViewBindings.findChildViewById(rootView, id);
      if (startStationView == null) {
        break missingId;
      }

      id = R.id.endStationView;
      TextView endStationView = ViewBindings.findChildViewById(rootView, id);
      if (endStationView == null) {
        break missingId;
      }

      id = R.id.diachronicView;
      TextView diachronicView = ViewBindings.findChildViewById(rootView, id);
      if (diachronicView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned a view. A root that is not a
      // ConstraintLayout makes the cast throw ClassCastException.
      return new ActivityPoiBinding((ConstraintLayout) rootView, backButton, recyclerView,
          startTimeView, endTimeView, numberView, startStationView, endStationView, diachronicView,
          adContainer);
    }
    // For example, if every view but adContainer is present, id is R.id.adContainer, and its full
    // resource name, such as package:id/adContainer, ends the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
