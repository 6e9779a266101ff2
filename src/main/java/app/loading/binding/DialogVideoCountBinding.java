/*
 * Gives typed access to the six named children of the dialog_video_count layout, among them a
 * Lottie animation view and a text view, under a ConstraintLayout root. inflate builds the tree
 * and hands its root to bind. bind resolves the children by id in a fixed order and constructs the
 * binding only when all six are present; otherwise it throws with the resource name of the view
 * that is missing.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class DialogVideoCountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView videoCountText;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View pulseView;

  /**
   * Public and unchecked, so a caller who builds one by hand must supply views from a single tree;
   * bind does this itself.
   */
  public DialogVideoCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView videoCountText,
      @NonNull View closeButton, @NonNull View confirmButton, @NonNull View cancelButton,
      @NonNull View pulseView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.videoCountText = videoCountText;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.pulseView = pulseView;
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
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates into parent only to get layout params and never attaches here, so bind always
    // receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.dialog_video_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Checked first, so it is reported even when later views are missing too.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.videoCountText;
      TextView videoCountText = ViewBindings.findChildViewById(rootView, id);
      if (videoCountText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws a
      // ClassCastException.
      return new DialogVideoCountBinding((ConstraintLayout) rootView, animationView,
          videoCountText, closeButton, confirmButton, cancelButton, pulseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup.lookup result followed by the missing view's resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
