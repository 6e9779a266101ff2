/*
 * Binds the item_tab layout: a ConstraintLayout root with a title TextView and two ImageViews.
 * inflate builds the tree and passes the root to bind, which searches for tab_title, tab_icon and
 * tab_badge in that order. The first missing one ends the search with a NullPointerException
 * naming its id; when all three are found they are stored in camel-cased fields on a new binding.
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

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabBadge;

  /**
   * tabIcon and tabBadge are both ImageViews, so swapping those arguments compiles but binds the
   * wrong view.
   */
  public ItemTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabTitle,
      @NonNull ImageView tabIcon, @NonNull ImageView tabBadge) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabIcon = tabIcon;
    this.tabBadge = tabBadge;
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
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the tab layout's root; a requested attach
    // then goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed. If tab_title
    // and tab_icon exist but tab_badge does not, id is R.id.tab_badge when the block is left.
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_badge;
      ImageView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all three views are found; a different root
      // type throws ClassCastException.
      return new ItemTabBinding((ConstraintLayout) rootView, tabTitle, tabIcon, tabBadge);
    }
    // getResourceName turns the failing id into its full name of the form package:id/entry, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
