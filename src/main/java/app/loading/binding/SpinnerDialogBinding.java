/*
 * Holds typed references to the six child views of the spinner_dialog layout, namely an icon,
 * three fade views, a pulse view and a ProgressBar. inflate builds the tree detached, attaches it
 * on request and hands it to bind. bind looks up each child by id in declaration order and returns
 * the holder only when all six are present. Otherwise it throws a NullPointerException naming the
 * first missing resource.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class SpinnerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerIcon;

  @NonNull
  public final View fadeView1;

  @NonNull
  public final View fadeView2;

  @NonNull
  public final View fadeView3;

  @NonNull
  public final View pulseView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is public, so instances can be built without bind's checks, and the caller
   * then owns the non-null guarantee.
   */
  public SpinnerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView spinnerIcon,
      @NonNull View fadeView1, @NonNull View fadeView2, @NonNull View fadeView3,
      @NonNull View pulseView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.spinnerIcon = spinnerIcon;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
    this.fadeView3 = fadeView3;
    this.pulseView = pulseView;
    this.progressBar = progressBar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same root as getRoot.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the root takes layout params from parent without being added. addView
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break leaves id on the first missing child. For example, if fadeView1 and fadeView2 exist
    // but fadeView3 does not, id holds R.id.fadeView3 and pulseView and progressBar are never
    // searched.
    missingId: {
      id = R.id.spinnerIcon;
      ImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
        break missingId;
      }

      id = R.id.fadeView1;
      View fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      View fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      id = R.id.fadeView3;
      View fadeView3 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView3 == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the spinner_dialog root to be a ConstraintLayout; any other root type
      // fails with ClassCastException.
      return new SpinnerDialogBinding((ConstraintLayout) rootView, spinnerIcon, fadeView1,
          fadeView2, fadeView3, pulseView, progressBar);
    }
    // Converts the failing id to its resource name, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
