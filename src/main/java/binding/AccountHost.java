/*
 * Binds the activity_poi_region layout to typed fields: a LinearLayout root with province and city
 * DropdownViews, a plain hint View and a RecyclerView. inflate builds the view tree and hands its
 * root to bind. bind looks the four children up in the order province, city, hint, list. The first
 * one it does not find ends the search with an exception that carries its resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.dropdown.DropdownView;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AccountHost implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DropdownView provinceDropdown;

  @NonNull
  public final DropdownView cityDropdown;

  @NonNull
  public final View hintView;

  @NonNull
  public final RecyclerView recyclerView;

  public AccountHost(@NonNull LinearLayout rootView,
      @NonNull DropdownView provinceDropdown,
      @NonNull DropdownView cityDropdown,
      @NonNull View hintView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.provinceDropdown = provinceDropdown;
    this.cityDropdown = cityDropdown;
    this.hintView = hintView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHost inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHost inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout itself with layout params from
    // parent. Attaching, if asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poi_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHost bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break skips the return, so the code after this block runs only for a missing view, with id
    // still holding the failed id. For example, if cityDropdown is absent, id is
    // R.id.cityDropdown.
    missingId: {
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

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AccountHost((LinearLayout) rootView, provinceDropdown, cityDropdown, hintView, recyclerView);
    }
    // getResourceName gives the full package:type/entry form, which follows a StringLookup prefix
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
