/*
 * Binds the item_ticket layout, a ConstraintLayout root with thirteen children: one ImageView, ten
 * TextViews and two plain views. inflate creates the tree and always hands its root to bind. bind
 * searches for the children one by one in the order their fields are declared, and the first child
 * it cannot find aborts the search with a NullPointerException naming that id. Only when all
 * thirteen are present does bind call the constructor, which stores each view in a final field for
 * callers to fill.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView station;

  /**
   * Typed as View like detailButton, so callers cast it if they need a specific widget type.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView trainNo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView seatInfo;

  @NonNull
  public final TextView seatLevel;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final View detailButton;

  /**
   * Takes the root and then all thirteen children in a fixed order. Ten of them are TextViews, so
   * swapping two of those arguments still compiles but silently binds the wrong view.
   */
  public ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView station, @NonNull View container,
      @NonNull TextView trainNo, @NonNull TextView price, @NonNull TextView startStation,
      @NonNull TextView endStation, @NonNull TextView remark, @NonNull TextView seatInfo,
      @NonNull TextView seatLevel, @NonNull TextView ticketType, @NonNull View detailButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.station = station;
    this.container = container;
    this.trainNo = trainNo;
    this.price = price;
    this.startStation = startStation;
    this.endStation = endStation;
    this.remark = remark;
    this.seatInfo = seatInfo;
    this.seatLevel = seatLevel;
    this.ticketType = ticketType;
    this.detailButton = detailButton;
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
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off returns the ticket layout's own root; the parent, when given,
    // supplies layout params, and it must be non-null if attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run strictly in sequence and stop at the first miss, so the error always reports the
    // earliest missing view in this order, even when several are missing.
    missingId: {
      // The ids are resolved under rootView, so the same id names can also be used in other
      // layouts without clashing here.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.trainNo;
      TextView trainNo = ViewBindings.findChildViewById(rootView, id);
      if (trainNo == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.startStation;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.endStation;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.seatInfo;
      TextView seatInfo = ViewBindings.findChildViewById(rootView, id);
      if (seatInfo == null) {
        break missingId;
      }

      id = R.id.seatLevel;
      TextView seatLevel = ViewBindings.findChildViewById(rootView, id);
      if (seatLevel == null) {
        break missingId;
      }

      id = R.id.ticketType;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.detailButton;
      View detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order, because the runs of
      // TextViews would accept a reordering without any compile error.
      return new ItemTicketBinding((ConstraintLayout) rootView, icon, title, station, container,
          trainNo, price, startStation, endStation, remark, seatInfo, seatLevel, ticketType,
          detailButton);
    }
    // For example, if icon through endStation are all found but remark is not, id was last set to
    // R.id.remark, so the message ends with that id's full resource name and seatInfo, seatLevel,
    // ticketType and detailButton are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
