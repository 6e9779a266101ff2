/*
 * Inflates or wraps the dialog_cash layout and holds its ConstraintLayout root, a TextView and two
 * plain Views as final fields. The inflate overloads delegate to bind, which finds the three
 * children in order and throws a NullPointerException naming the first one absent. The root must
 * be a ConstraintLayout or the cast fails.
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

public final class DialogCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View content;

  /**
   * The two View parameters share a type, so swapping confirmButton and content compiles but binds
   * the wrong views.
   */
  public DialogCashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull View confirmButton, @NonNull View content) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.confirmButton = confirmButton;
    this.content = content;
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
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a non-null parent only shapes the
    // LayoutParams.
    View root = inflater.inflate(R.layout.dialog_cash, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Normal completion returns inside this block; falling out means a lookup came back null.
    // Example: amountText found, confirmButton missing: the message names confirmButton.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DialogCashBinding((ConstraintLayout) rootView, amountText, confirmButton, content);
    }
    // The package:type/entry name of the first missing id ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
