/*
 * Binds the fragment_date_range layout: a ConstraintLayout root with start and end date TextViews,
 * search, about, help and swap buttons, a selected-date TextView, a RecyclerView, a CheckBox and
 * an AdBannerView. inflate produces the tree, and bind resolves the ten children in declaration
 * order. bind returns a binding only when all of them are found. The first absent child stops the
 * lookups and triggers a NullPointerException whose message ends with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.AdBannerView;

public final class FragmentDateRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The date fields are typed TextView, so any TextView subclass with this id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView startDateButton;

  @NonNull
  public final TextView endDateButton;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View aboutButton;

  @NonNull
  public final View helpButton;

  @NonNull
  public final TextView selectedDateText;

  @NonNull
  public final View swapButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * A custom banner view type; the binding only holds the reference and calls nothing on it.
   */
  @NonNull
  public final AdBannerView adBannerView;

  /**
   * searchButton, aboutButton, helpButton and swapButton are all plain View parameters. Reordering
   * them still compiles but swaps their roles, so keep the order aligned with the fields.
   */
  public FragmentDateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView startDateButton, @NonNull TextView endDateButton,
      @NonNull View searchButton, @NonNull View aboutButton, @NonNull View helpButton,
      @NonNull TextView selectedDateText, @NonNull View swapButton,
      @NonNull RecyclerView recyclerView, @NonNull CheckBox checkBox,
      @NonNull AdBannerView adBannerView) {
    this.rootView = rootView;
    this.startDateButton = startDateButton;
    this.endDateButton = endDateButton;
    this.searchButton = searchButton;
    this.aboutButton = aboutButton;
    this.helpButton = helpButton;
    this.selectedDateText = selectedDateText;
    this.swapButton = swapButton;
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.adBannerView = adBannerView;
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
  public static FragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching separately means bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Ten lookups follow. A break at any of them leaves id at that view and skips the rest.
    missingId: {
      id = R.id.startDateButton;
      TextView startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.endDateButton;
      TextView endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.aboutButton;
      View aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.selectedDateText;
      TextView selectedDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateText == null) {
        break missingId;
      }

      id = R.id.swapButton;
      View swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.adBannerView;
      // Cast to AdBannerView on assignment, so a view of another class with this id throws
      // ClassCastException, not the missing-view error.
      AdBannerView adBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adBannerView == null) {
        break missingId;
      }

      return new FragmentDateRangeBinding((ConstraintLayout) rootView, startDateButton,
          endDateButton, searchButton, aboutButton, helpButton, selectedDateText, swapButton,
          recyclerView, checkBox, adBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if helpButton is missing, the first four lookups succeed and id stays at
    // R.id.helpButton. The message then ends with id/helpButton.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
