/*
 * Wraps the dismiss dialog layout, R.layout.dismiss_dialog, in a binding whose only child
 * reference is closeButton. Both inflate overloads end in bind, which searches the root's
 * descendants for that id. It either returns a new binding or throws a NullPointerException
 * carrying the resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class DismissDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying R.id.closeButton satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View closeButton;

  public DismissDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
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
  public static DismissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DismissDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only, leaving the view unattached so the check
    // below decides whether it is added.
    View root = inflater.inflate(R.layout.dismiss_dialog, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails on this call with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismissDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        // Jumps to the error path with id holding R.id.closeButton.
        break missingId;
      }

      // Only reached when closeButton was found; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new DismissDialogBinding((ConstraintLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup prefix followed by the name getResourceName resolves for the
    // failed id.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
