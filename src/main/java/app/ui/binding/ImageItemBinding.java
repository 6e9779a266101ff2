/*
 * Binds the image_item layout, whose ConstraintLayout root holds one AppCompatImageView found by
 * the image_view id. The inflate overloads build the view tree and hand it to bind. bind checks
 * for the child and throws a NullPointerException carrying the resource name if it is missing, so
 * a returned binding always has both views.
 */
package app.ui.binding;

import app.text2.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public ImageItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull final View rootView) {
    final AppCompatImageView imageView;
    final int id = R.id.image_view;
    // findChildViewById searches the root's descendants by id and returns null when nothing
    // matches; the check below turns that null into an error.
    imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
    }

    return new ImageItemBinding((ConstraintLayout) rootView, imageView);
  }
}
