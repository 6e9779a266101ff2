/*
 * Binds the task_dialog layout by collecting ten required children of a ConstraintLayout root into
 * final fields for the dialog code to drive. The views are mixed in type: some are held as generic
 * View, two as FrameLayout, three as TextView and one as ProgressBar. Callers reach bind either
 * through an inflate overload or directly with an existing tree. bind looks up the children in
 * declaration order and stops at the first absent one, throwing NullPointerException with its
 * resource name, so the other fields are never partly set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class TaskDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View claimButton;

  @NonNull
  public final View rewardView;

  /**
   * adFrame and layout are both FrameLayout containers, looked up under separate ids.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView coinCountText;

  /**
   * Typed as ProgressBar, so the lookup for this id must find a ProgressBar or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View skipView;

  public TaskDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
      @NonNull View claimButton, @NonNull View rewardView, @NonNull FrameLayout adFrame,
      @NonNull FrameLayout layout, @NonNull TextView coinCountText,
      @NonNull ProgressBar progressBar, @NonNull TextView rewardText,
      @NonNull TextView countdownText, @NonNull View skipView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.claimButton = claimButton;
    this.rewardView = rewardView;
    this.adFrame = adFrame;
    this.layout = layout;
    this.coinCountText = coinCountText;
    this.progressBar = progressBar;
    this.rewardText = rewardText;
    this.countdownText = countdownText;
    this.skipView = skipView;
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
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params while attaching stays false, so adding the root happens only
    // once, through the check below.
    View root = inflater.inflate(R.layout.task_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break leaves this block with id at the child just looked up, so the message names the
    // first missing view. For example, if closeButton through coinCountText are present and
    // progressBar is missing, the message names progressBar.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.claimButton;
      View claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.rewardView;
      View rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The null check covers only an absent id; a view with this id of another class throws
      // ClassCastException on assignment.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.skipView;
      View skipView = ViewBindings.findChildViewById(rootView, id);
      if (skipView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the unchecked root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new TaskDialogBinding((ConstraintLayout) rootView, closeButton, claimButton,
          rewardView, adFrame, layout, coinCountText, progressBar, rewardText, countdownText,
          skipView);
    }
    // getResourceName converts the saved id into a readable package:type/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
