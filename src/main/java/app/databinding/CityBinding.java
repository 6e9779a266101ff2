/*
 * Binds the city layout, which has no child views looked up by id, so the binding holds only its
 * ConstraintLayout root. inflate builds the tree, and bind wraps the root without any lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

public final class CityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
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
  public static CityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityBinding bind(@NonNull View rootView) {
    // With no ids to check, the cast is the only thing here that can fail. It throws
    // ClassCastException if the root is not a ConstraintLayout.
    return new CityBinding((ConstraintLayout) rootView);
  }
}
