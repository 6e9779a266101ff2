/*
 * Binds the city_dialog layout: a ConstraintLayout root with close and save buttons and two
 * DropdownViews, one for the province and one for the city. inflate creates the tree and passes it
 * to bind. bind finds the four children in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package app.location.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dropdown.DropdownView;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class CityDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View saveButton;

  @NonNull
  public final DropdownView provinceDropdown;

  @NonNull
  public final DropdownView cityDropdown;

  public CityDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton,
      @NonNull View saveButton, @NonNull DropdownView provinceDropdown,
      @NonNull DropdownView cityDropdown) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.provinceDropdown = provinceDropdown;
    this.cityDropdown = cityDropdown;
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
  public static CityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is done by the addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.city_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups stop at the first absent view. If closeButton is missing, the dropdowns are never
    // searched for.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.provinceDropdown;
      DropdownView provinceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (provinceDropdown == null) {
        break missingId;
      }

      id = R.id.cityDropdown;
      DropdownView cityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (cityDropdown == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. Both dropdown fields come back typed as
      // DropdownView, and the root must be a ConstraintLayout for the cast to pass.
      return new CityDialogBinding((ConstraintLayout) rootView, closeButton, saveButton,
          provinceDropdown, cityDropdown);
    }
    // For example, with only cityDropdown absent, id is R.id.cityDropdown, and its full resource
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
