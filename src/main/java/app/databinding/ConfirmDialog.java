/*
 * Holds typed references into the activity_add_record layout, whose root is a LinearLayout: back
 * and save buttons, a Spinner and nine EditText fields. inflate creates the tree and hands it to
 * bind. bind resolves the twelve children in declaration order and builds the binding only when
 * every one is found. At the first absent child, bind stops and throws with that child's resource
 * name, so later fields are never looked up. The root is reached only through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ConfirmDialog implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText categoryInput;

  @NonNull
  public final EditText route;

  @NonNull
  public final EditText price;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final EditText seatInput;

  @NonNull
  public final EditText snInput;

  @NonNull
  public final EditText memoInput;

  @NonNull
  public final View saveButton;

  /**
   * Nine of the twelve view parameters are EditText, so swapping two of them still compiles. Each
   * argument's position must match the field it fills.
   */
  public ConfirmDialog(@NonNull LinearLayout rootView,
      @NonNull View backButton,
      @NonNull Spinner spinner,
      @NonNull EditText nameInput,
      @NonNull EditText categoryInput,
      @NonNull EditText route,
      @NonNull EditText price,
      @NonNull EditText dateInput,
      @NonNull EditText quantityInput,
      @NonNull EditText seatInput,
      @NonNull EditText snInput,
      @NonNull EditText memoInput,
      @NonNull View saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.spinner = spinner;
    this.nameInput = nameInput;
    this.categoryInput = categoryInput;
    this.route = route;
    this.price = price;
    this.dateInput = dateInput;
    this.quantityInput = quantityInput;
    this.seatInput = seatInput;
    this.snInput = snInput;
    this.memoInput = memoInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only sets layout params here. Attaching is a separate step, so bind
    // receives the inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialog bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The twelve lookups run from backButton to saveButton. Any break skips the rest and leaves id
    // at the one that failed.
    missingId: {
      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The assignment casts to Spinner, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.categoryInput;
      EditText categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.route;
      EditText route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.price;
      EditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.dateInput;
      EditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.quantityInput;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.seatInput;
      EditText seatInput = ViewBindings.findChildViewById(rootView, id);
      if (seatInput == null) {
        break missingId;
      }

      id = R.id.snInput;
      EditText snInput = ViewBindings.findChildViewById(rootView, id);
      if (snInput == null) {
        break missingId;
      }

      id = R.id.memoInput;
      EditText memoInput = ViewBindings.findChildViewById(rootView, id);
      if (memoInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root type throws
      // ClassCastException even after all twelve lookups have succeeded.
      return new ConfirmDialog((LinearLayout) rootView, backButton, spinner, nameInput, categoryInput, route, price, dateInput, quantityInput, seatInput, snInput, memoInput, saveButton);
    }
    // For example, with only memoInput missing, every lookup before it succeeds and the message
    // ends with its resource name, id/memoInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
