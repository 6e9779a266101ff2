/*
 * Binds the loading_b layout: a ConstraintLayout root and one ProgressBar found by id. inflate
 * creates the view tree and then calls bind. bind either returns a holder for the two views or
 * throws with the missing id's name.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class LoadingBindingB implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public LoadingBindingB(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  /**
   * Returns rootView, the same object getRoot returns.
   */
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
  public static LoadingBindingB inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBindingB inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBindingB bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // With a single lookup, the only way out through break is a missing progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws before a holder exists.
      return new LoadingBindingB((ConstraintLayout) rootView, progressBar);
    }
    // The exception text is the StringLookup result followed by the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
