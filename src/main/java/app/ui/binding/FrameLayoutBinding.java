/*
 * Holds typed references to the views of the frame_layout layout: the root FrameLayout, the same
 * object again as containerLayout, and a ContentPanelView child. Callers either inflate the layout
 * through an inflate overload, which then calls bind, or pass an existing view straight to bind.
 * bind throws a NullPointerException naming the missing resource when the child is absent.
 */
package app.ui.binding;

import ui.widget.ContentPanelView;

import app.text2.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ContentPanelView contentView;

  public FrameLayoutBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout containerLayout, @NonNull final ContentPanelView contentView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentView = contentView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater derive layout parameters
    // from the parent, while the add step below stays under the caller's control.
    final View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull final View rootView) {
    // The root itself serves as the container, so rootView and containerLayout are one view; a
    // root that is not a FrameLayout fails here with a ClassCastException.
    final FrameLayout containerLayout = (FrameLayout) rootView;

    final ContentPanelView contentView;
    final int id = R.id.content_view;
    contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
    }

    return new FrameLayoutBinding((FrameLayout) rootView, containerLayout, contentView);
  }
}
