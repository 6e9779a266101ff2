/*
 * Wraps the databinding_loading layout, whose root is a FrameLayout, without any child lookups.
 * bind casts the root and stores it twice, as rootView and as container. inflate creates the tree
 * and optionally attaches it before binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import neo.android.ctscroge.tjb.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, so changes made through either field affect
   * one view.
   */
  @NonNull
  public final FrameLayout container;

  public LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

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
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.databinding_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // No id search happens, so bind cannot throw the missing-view NullPointerException; a root
    // that is not a FrameLayout throws ClassCastException instead.
    FrameLayout container = (FrameLayout) rootView;
    return new LoadingBinding((FrameLayout) rootView, container);
  }
}
