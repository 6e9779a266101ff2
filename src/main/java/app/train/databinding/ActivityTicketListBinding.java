/*
 * View binding for the activity_ticket_list layout. inflate builds the view tree and hands its
 * root to bind, which looks up each child view by id. bind returns an instance holding all of
 * them, or throws if any view is absent. The constructor only stores what bind found, so an
 * instance made directly skips the checks. getRoot and getRootLayout return the same
 * ConstraintLayout.
 */
package app.train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ActivityTicketListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView dateList;

  @NonNull
  public final View dateButton;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final CheckBox sortStartCheck;

  @NonNull
  public final CheckBox sortDiachronicCheck;

  @NonNull
  public final CheckBox sortPriceCheck;

  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView originText, @NonNull TextView destinationText, @NonNull View backButton,
      @NonNull RecyclerView dateList, @NonNull View dateButton, @NonNull RecyclerView seatList,
      @NonNull CheckBox sortStartCheck, @NonNull CheckBox sortDiachronicCheck,
      @NonNull CheckBox sortPriceCheck, @NonNull View emptyView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.originText = originText;
    this.destinationText = destinationText;
    this.backButton = backButton;
    this.dateList = dateList;
    this.dateButton = dateButton;
    this.seatList = seatList;
    this.sortStartCheck = sortStartCheck;
    this.sortDiachronicCheck = sortDiachronicCheck;
    this.sortPriceCheck = sortPriceCheck;
    this.emptyView = emptyView;
    this.adContainer = adContainer;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the new root itself. When a
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block past the return. id still holds that view's id,
    // so the throw below names the first view missing in this order.
    missingId: {
      id = R.id.originText;
      // Searches the views under rootView for the id; null means the layout has no such view.
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateList;
      RecyclerView dateList = ViewBindings.findChildViewById(rootView, id);
      if (dateList == null) {
        break missingId;
      }

      id = R.id.dateButton;
      View dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.seatList;
      RecyclerView seatList = ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.sortStartCheck;
      CheckBox sortStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (sortStartCheck == null) {
        break missingId;
      }

      id = R.id.sortDiachronicCheck;
      CheckBox sortDiachronicCheck = ViewBindings.findChildViewById(rootView, id);
      if (sortDiachronicCheck == null) {
        break missingId;
      }

      id = R.id.sortPriceCheck;
      CheckBox sortPriceCheck = ViewBindings.findChildViewById(rootView, id);
      if (sortPriceCheck == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTicketListBinding((ConstraintLayout) rootView, originText,
          destinationText, backButton, dateList, dateButton, seatList, sortStartCheck,
          sortDiachronicCheck, sortPriceCheck, emptyView, adContainer);
    }
    // Example: if dateList is missing, only originText, destinationText, backButton and dateList
    // were looked up, and the name of R.id.dateList is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the looked-up prefix followed by the missing view's resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
