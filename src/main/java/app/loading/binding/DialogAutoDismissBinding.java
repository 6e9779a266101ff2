/*
 * Inflates or wraps the dialog_auto_dismiss layout and holds its ConstraintLayout root and two
 * LottieAnimationView children as final fields. The inflate overloads pass the new root to bind,
 * which resolves the two animation views in order and fails with a NullPointerException naming the
 * first one that is absent.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import com.airbnb.lottie.LottieAnimationView;
import neo.android.ctscroge.tjb.R;

public final class DialogAutoDismissBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView introAnimationView;

  @NonNull
  public final LottieAnimationView mainAnimationView;

  /**
   * Both animation parameters share one type, so their order must match the fields; swapping them
   * compiles but swaps the views.
   */
  public DialogAutoDismissBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView introAnimationView,
      @NonNull LottieAnimationView mainAnimationView) {
    this.rootView = rootView;
    this.introAnimationView = introAnimationView;
    this.mainAnimationView = mainAnimationView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoDismissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; a non-null parent still supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_auto_dismiss, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoDismissBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Only a null lookup leaves this block without returning. Example: if introAnimationView
    // resolves and mainAnimationView does not, id is R.id.mainAnimationView and the message names
    // it.
    missingId: {
      id = R.id.introAnimationView;
      LottieAnimationView introAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (introAnimationView == null) {
        break missingId;
      }

      id = R.id.mainAnimationView;
      LottieAnimationView mainAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mainAnimationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type, after both lookups pass.
      return new DialogAutoDismissBinding((ConstraintLayout) rootView, introAnimationView,
          mainAnimationView);
    }
    // Gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
