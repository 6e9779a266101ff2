/*
 * Inflates or wraps the confirm_dialog layout and holds final references to its ConstraintLayout
 * root and seven child views, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which finds each child by id in a fixed order and builds the binding only
 * when every one is present. The first missing child stops the search and raises a
 * NullPointerException whose message ends with that view's resource name. A root that is not a
 * ConstraintLayout fails the cast instead.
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
import neo.android.ctscroge.tjb.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View okButton;

  /**
   * Five parameters share the TextView type and two share View, so swapping two of them in a call
   * still compiles but binds the wrong view; bind passes them in the same order as the fields.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView messageView, @NonNull TextView messageText,
      @NonNull TextView confirmButton, @NonNull TextView cancelButton, @NonNull View closeButton,
      @NonNull View okButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.okButton = okButton;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout for callers that use it
   * directly.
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
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams generated from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    // Attaching requires a non-null parent, since the view is added through it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every lookup that succeeds falls through to the return inside this block, so the code after
    // it runs only after a break on a null view. Example: if titleView resolves but messageView
    // does not, id holds R.id.messageView at the break and the message names messageView.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      View okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other layout type; that check comes
      // only after all seven lookups pass.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, titleView, messageView,
          messageText, confirmButton, cancelButton, closeButton, okButton);
    }
    // getResourceName gives the package:type/entry form of the last id assigned, which is the id
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
