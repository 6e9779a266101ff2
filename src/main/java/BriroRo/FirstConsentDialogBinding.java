/*
 * Binds the consent dialog layout's root and its message, agree and cancel views, so callers reach
 * them as typed fields. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all three are
 * found. A missing child makes bind throw instead of returning a partial binding.
 */
package BriroRo;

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

public final class FirstConsentDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View agreeButton;

  @NonNull
  public final View cancelButton;

  public FirstConsentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull View agreeButton, @NonNull View cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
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
  public static FirstConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply only layout parameters. Attaching
    // happens just below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.first_consent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstConsentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.agreeButton;
      View agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FirstConsentDialogBinding((ConstraintLayout) rootView, messageText, agreeButton,
          cancelButton);
    }
    // This line is reached only through a break, with id holding the first lookup that came back
    // null, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
