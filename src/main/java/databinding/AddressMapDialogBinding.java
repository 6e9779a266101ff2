/*
 * Binds the cancel button and three map buttons of the address_map_dialog layout to final fields.
 * inflate creates the view tree and passes its root to bind. bind looks up the buttons in order:
 * cancel, then map one, two and three. All four must be present; the first missing one ends the
 * lookups and is named in a NullPointerException.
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

/**
 * Every child field is typed as plain View, so any widget-specific call needs a cast.
 */
public final class AddressMapDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View mapOneButton;

  @NonNull
  public final View mapTwoButton;

  @NonNull
  public final View mapThreeButton;

  public AddressMapDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelButton,
      @NonNull View mapOneButton, @NonNull View mapTwoButton, @NonNull View mapThreeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.mapOneButton = mapOneButton;
    this.mapTwoButton = mapTwoButton;
    this.mapThreeButton = mapThreeButton;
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
  public static AddressMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by the explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.address_map_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMapDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break from this block skips the constructor call and reaches the throw, with id left on
    // the failing button.
    missingId: {
      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.mapOneButton;
      View mapOneButton = ViewBindings.findChildViewById(rootView, id);
      if (mapOneButton == null) {
        break missingId;
      }

      id = R.id.mapTwoButton;
      View mapTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (mapTwoButton == null) {
        break missingId;
      }

      id = R.id.mapThreeButton;
      View mapThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (mapThreeButton == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters. The root cast fails if the layout
      // root is not a ConstraintLayout.
      return new AddressMapDialogBinding((ConstraintLayout) rootView, cancelButton, mapOneButton,
          mapTwoButton, mapThreeButton);
    }
    // For example, if mapTwoButton is absent, cancelButton and mapOneButton resolve, id becomes
    // R.id.mapTwoButton, and mapThreeButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
