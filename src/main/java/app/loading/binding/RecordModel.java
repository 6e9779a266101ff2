/*
 * Keeps a ConstraintLayout root with an EditText and two button views from the record_model
 * layout, following the same holder pattern as the other bindings. inflate builds the tree and
 * passes the root to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class RecordModel implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view under this id must be an EditText or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final View confirmButton;

  public RecordModel(@NonNull ConstraintLayout rootView, @NonNull EditText inputText, @NonNull View dismissButton, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.dismissButton = dismissButton;
    this.confirmButton = confirmButton;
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
  public static RecordModel inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always sees this layout's root; attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.record_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordModel bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // inputText is checked first, so if it is missing neither button is looked up and the message
    // names inputText.
    missingId: {
      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails this cast after all three
      // lookups succeed.
      return new RecordModel((ConstraintLayout) rootView, inputText, dismissButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
