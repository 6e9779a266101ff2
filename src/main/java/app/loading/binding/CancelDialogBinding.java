/*
 * Keeps direct references to the views of the cancel_dialog layout so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind resolves a dismiss
 * view, a cancel view and a message TextView by id and wraps them, with the ConstraintLayout root,
 * in an instance whose fields never change. If any of them is missing, bind throws a
 * NullPointerException that names that view's resource.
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

public final class CancelDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final TextView messageText;

  /**
   * Only assigns fields, with no checks; the NonNull annotations are not enforced at run time, so
   * any caller other than bind must pass real views.
   */
  public CancelDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View dismissButton,
      @NonNull View cancelButton, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, so either accessor can be used.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot stays false so the view is added at most once, below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.cancel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The first missing view leaves the block, so later ids are never checked and each failure
    // reports exactly one name.
    missingId: {
      id = R.id.AbbbA9bb3;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.AaaaAa9849a;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a ConstraintLayout throws
      // ClassCastException even when all three children were found.
      return new CancelDialogBinding((ConstraintLayout) rootView, dismissButton, cancelButton,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
