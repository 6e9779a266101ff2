/*
 * Binds the withdraw_dialog layout: a ConstraintLayout root with a floating image, close and done
 * buttons, a glow view, a ProgressBar and two TextViews for a count and its maximum. inflate
 * builds the view tree and bind resolves the seven children one by one, in declaration order. Any
 * child that cannot be found aborts the whole binding with a NullPointerException naming that
 * child. getRootLayout and getRoot both return the same root.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class WithdrawDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatingImage;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View glowView;

  @NonNull
  public final View doneButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns the fields without checking them, so callers that build the binding directly take over
   * bind's non-null guarantee themselves.
   */
  public WithdrawDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView floatingImage, @NonNull View closeButton, @NonNull View glowView,
      @NonNull View doneButton, @NonNull ProgressBar progressBar, @NonNull TextView maxText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.floatingImage = floatingImage;
    this.closeButton = closeButton;
    this.glowView = glowView;
    this.doneButton = doneButton;
    this.progressBar = progressBar;
    this.maxText = maxText;
    this.countText = countText;
  }

  /**
   * Returns the same object as getRoot, typed as the ConstraintLayout the cast in bind requires.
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
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the explicit addView,
    // which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.withdraw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in the order of the constructor's parameters. If floatingImage is missing,
    // none of the later ids are checked.
    missingId: {
      id = R.id.floatingImage;
      ImageView floatingImage = ViewBindings.findChildViewById(rootView, id);
      if (floatingImage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.glowView;
      View glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      View doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.maxText;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups returned a view. The cast fails if the
      // root is not a ConstraintLayout.
      return new WithdrawDialogBinding((ConstraintLayout) rootView, floatingImage, closeButton,
          glowView, doneButton, progressBar, maxText, countText);
    }
    // Turns the failed id into its full resource name, for example package:id/progressBar when
    // only the ProgressBar is absent, and appends that name to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
