/*
 * Holds the views of the activity_launch layout for typed access. inflate builds the layout
 * without attaching it, adds it to the parent if asked, then hands the root to bind. bind looks up
 * each of the eleven child views by id in a fixed order. When all are found, it builds the binding
 * with the root cast to ConstraintLayout. At the first missing view, it throws a
 * NullPointerException whose message ends with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.StripedProgressView;

public final class LaunchBinding implements ViewBinding {
  /**
   * The same object getRoot returns: the inflated layout's own root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final StripedProgressView progressView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View recallContainer;

  @NonNull
  public final View recallLayout;

  @NonNull
  public final ImageView recallImage;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final View messageText;

  @NonNull
  public final View placeholder;

  /**
   * Only stores the views. The NonNull marks are annotations, and nothing is looked up or checked
   * here; bind is the path that verifies each view exists.
   */
  public LaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull StripedProgressView progressView,
      @NonNull TextView progressText,
      @NonNull View progressBar,
      @NonNull View recallContainer,
      @NonNull View recallLayout,
      @NonNull ImageView recallImage,
      @NonNull FrameLayout loadingLayout,
      @NonNull View loadingIndicator,
      @NonNull View messageText,
      @NonNull View placeholder) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressView = progressView;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.recallContainer = recallContainer;
    this.recallLayout = recallLayout;
    this.recallImage = recallImage;
    this.loadingLayout = loadingLayout;
    this.loadingIndicator = loadingIndicator;
    this.messageText = messageText;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root rather
    // than the parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below, with
    // id still holding the failing id. For example, if recallImage is absent, the six earlier
    // lookups succeed and id ends as R.id.recallImage.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      StripedProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recallContainer;
      View recallContainer = ViewBindings.findChildViewById(rootView, id);
      if (recallContainer == null) {
        break missingId;
      }

      id = R.id.recallLayout;
      View recallLayout = ViewBindings.findChildViewById(rootView, id);
      if (recallLayout == null) {
        break missingId;
      }

      id = R.id.recallImage;
      ImageView recallImage = ViewBindings.findChildViewById(rootView, id);
      if (recallImage == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageText;
      View messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views. The root is cast without a check,
      // so a root that is not a ConstraintLayout throws ClassCastException.
      return new LaunchBinding((ConstraintLayout) rootView, adContainer, progressView, progressText, progressBar, recallContainer, recallLayout, recallImage, loadingLayout, loadingIndicator, messageText, placeholder);
    }
    // Runs only after a break. getResourceName gives the id in package:type/entry form, such as
    // one ending in id/placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this exception, with the resource
    // name appended to a looked-up text.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
