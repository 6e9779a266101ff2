/*
 * Gives typed access to the activity layout's views. Inflate creates the layout and hands its root
 * to bind, which looks up each child by id in a fixed order among the root's descendants. It
 * returns one binding whose final public fields hold those views. Lookups stop at the first
 * missing view, which is reported by its resource name in a NullPointerException. GetRoot and
 * getRootLayout return the same ConstraintLayout root.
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
import ui.widget.ContentPanelView;

public final class ActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bind assigns the lookup result to this type without a check, so a view of another class under
   * R.id.statusBarSpace fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ContentPanelView statusBarSpace;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View promptButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View appSettingsButton;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ContentPanelView statusBarSpace,
      @NonNull View closeButton, @NonNull View promptButton, @NonNull View cancelButton,
      @NonNull View appSettingsButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
    this.closeButton = closeButton;
    this.promptButton = promptButton;
    this.cancelButton = cancelButton;
    this.appSettingsButton = appSettingsButton;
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
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and false keeps inflate from returning the parent, so
    // root is the layout's own top view that bind can cast.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.statusBarSpace;
      ContentPanelView statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.promptButton;
      View promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.appSettingsButton;
      View appSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; only then is the root cast to ConstraintLayout,
      // and any other root class throws ClassCastException.
      return new ActivityBinding((ConstraintLayout) rootView, statusBarSpace, closeButton,
          promptButton, cancelButton, appSettingsButton, adContainer);
    }
    // Id still holds the lookup that failed: if the first five views are found but adContainer is
    // not, id is R.id.adContainer, so the message ends with that resource's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
