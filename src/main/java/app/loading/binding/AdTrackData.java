/*
 * Gives typed access to the ad_track_data layout's back button and RecyclerView. Inflate creates
 * the layout and passes its root to bind, and bind is the only way to obtain an instance, since
 * the constructor is private. Bind finds both children among the root's descendants and returns
 * the binding, or throws a NullPointerException naming the missing id. The root field is private
 * and read through getRoot.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AdTrackData implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so callers must go through bind or inflate, which check that both children exist
   * before this runs.
   */
  private AdTrackData(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTrackData inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTrackData inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate from returning the parent, so root is the layout's own top view; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.ad_track_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTrackData bind(@NonNull View rootView) {
    // Each lookup sets this before searching, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdTrackData((ConstraintLayout) rootView, backButton, recyclerView);
    }
    // If backButton is found but recyclerView is not, id is R.id.recyclerView here, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
