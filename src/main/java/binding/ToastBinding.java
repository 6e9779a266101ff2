/*
 * Binding for the toast layout: a FrameLayout root and no child views to find, so bind only casts
 * and wraps it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ToastBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Same view as getRoot, under a second name.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // A root of any type other than FrameLayout throws ClassCastException at this cast.
    return new ToastBinding((FrameLayout) rootView);
  }
}
