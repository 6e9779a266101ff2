/*
 * Holds typed references to the views of the reward_dialog_fragment layout, whose root must be a
 * ConstraintLayout. Callers can inflate the layout through inflate, which hands the new tree to
 * bind, or they can pass an already inflated tree straight to bind. bind looks up seven child
 * views by id in a fixed order. It builds the holder only when all seven are found, and the first
 * absent id ends it with a NullPointerException naming that resource.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.NumberTextView;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NumberTextView countView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View adIcon;

  @NonNull
  public final View adButton;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView countdownText;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field has
   * passed its null check.
   */
  private RewardDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull NumberTextView countView, @NonNull View contentView, @NonNull View adIcon, @NonNull View adButton, @NonNull View loadingView, @NonNull FrameLayout rootLayout, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.countView = countView;
    this.contentView = contentView;
    this.adIcon = adIcon;
    this.adButton = adButton;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the view to hand to a dialog or container as its content.
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it, and the tree is always
    // inflated detached; attaching happens below, so bind sees the same tree either way. parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of the block with id still holding the missing view's id. For
    // example, if countView is found but contentView is not, id stays R.id.contentView and the
    // message ends with that name.
    missingId: {
      id = R.id.countView;
      NumberTextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.adIcon;
      View adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new RewardDialogBinding2((ConstraintLayout) rootView, countView, contentView, adIcon, adButton, loadingView, rootLayout, countdownText);
    }
    // Turns the int id into its full resource name so the message points at the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
