/*
 * Gives typed access to the fragment_host layout, whose bound child is a FrameLayout meant to hold
 * a fragment. Inflate creates the layout and passes its root to bind; bind finds the container
 * among the root's descendants and returns it with the root, or throws a NullPointerException
 * naming the missing id. Both root getters return the same ConstraintLayout.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AdCompletionMessage implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bind assigns the lookup result to FrameLayout without a check, so a different view class under
   * R.id.fragment_container throws ClassCastException.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  public AdCompletionMessage(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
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
  public static AdCompletionMessage inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCompletionMessage inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; false makes inflate return the layout's own root, and
    // attaching happens next, needing a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCompletionMessage bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after the container is found, so a wrong root
      // class surfaces as ClassCastException, not the missing-view error.
      return new AdCompletionMessage((ConstraintLayout) rootView, fragmentContainer);
    }
    // Only R.id.fragment_container can be pending here, so its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
