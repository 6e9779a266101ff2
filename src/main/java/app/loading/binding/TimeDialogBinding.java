/*
 * Binds the time_dialog layout to three TextViews, a Lottie animation view and a done view.
 * inflate turns the layout into a tree, and bind collects the five children by id in a fixed
 * order. It returns a holder only when every one exists and has the expected type. Binding needs a
 * ConstraintLayout root, and the fields are final and set once in the constructor.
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

public final class TimeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView spentText;

  @NonNull
  public final TextView accumulatedText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View doneButton;

  /**
   * The constructor does no checking of its own; the non-null guarantee for the fields rests on
   * bind, or on callers passing real views.
   */
  public TimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView spentText, @NonNull TextView accumulatedText, @NonNull TextView remainingText, @NonNull LottieAnimationView animationView, @NonNull View doneButton) {
    this.rootView = rootView;
    this.spentText = spentText;
    this.accumulatedText = accumulatedText;
    this.remainingText = remainingText;
    this.animationView = animationView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.spentText;
      TextView spentText = ViewBindings.findChildViewById(rootView, id);
      if (spentText == null) {
        break missingId;
      }

      id = R.id.accumulatedText;
      TextView accumulatedText = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.animationView;
      // findChildViewById is generic, so the declared type is what gets checked. A view with this
      // id that is not a LottieAnimationView throws ClassCastException at this assignment, not the
      // NullPointerException below.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      View doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast succeeds only if the root itself is a ConstraintLayout. The child lookups never
      // examine the root, so they can all pass and this line can still fail.
      return new TimeDialogBinding((ConstraintLayout) rootView, spentText, accumulatedText, remainingText, animationView, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
