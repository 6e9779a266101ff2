/*
 * Binds the ticket list screen's layout: its root, the list, the add button, the empty view, and
 * the total-price and ticket-count texts. inflate inflates the layout without attaching it and
 * passes the root to bind. bind resolves the five children by id in field order and constructs the
 * binding only once every one is found. The first missing child, in that order, is the one the
 * thrown exception reports.
 */
package BriroRo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class FragmentTicketListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View addButton;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView ticketCountText;

  public FragmentTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View addButton, @NonNull View emptyView,
      @NonNull TextView totalPriceText, @NonNull TextView ticketCountText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.totalPriceText = totalPriceText;
    this.ticketCountText = ticketCountText;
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
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters here. parent must be non-null if
    // attachToParent is true, because the root is then added to it directly.
    View root = inflater.inflate(R.layout.fragment_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run recyclerView, addButton, emptyView, totalPriceText, ticketCountText. For
      // example, if both emptyView and ticketCountText are absent, id holds emptyView's id when
      // the block breaks.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.addButton;
      View addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.ticketCountText;
      TextView ticketCountText = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountText == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout.
      return new FragmentTicketListBinding((ConstraintLayout) rootView, recyclerView, addButton,
          emptyView, totalPriceText, ticketCountText);
    }
    // getResourceName turns the saved id into its full resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
