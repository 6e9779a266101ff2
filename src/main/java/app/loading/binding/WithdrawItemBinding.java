/*
 * Binds the withdraw_item layout: a ConstraintLayout root holding title and count TextViews, a
 * withdraw button ImageView and a badge ImageView. inflate creates the tree and hands it to bind.
 * bind resolves the four children in order and builds the binding only when every one is found;
 * otherwise it throws naming the first missing id.
 */
package app.loading.binding;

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

public final class WithdrawItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView badge;

  public WithdrawItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView count, @NonNull ImageView withdrawButton, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.title = title;
    this.count = count;
    this.withdrawButton = withdrawButton;
    this.badge = badge;
  }

  /**
   * Gives the same root as getRoot, under a second name.
   */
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
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false keeps the inflater from attaching the row.
    // It is added to parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Reached only after title, count, withdrawButton and badge were all found. The cast
      // requires the root to be a ConstraintLayout.
      return new WithdrawItemBinding((ConstraintLayout) rootView, title, count, withdrawButton,
          badge);
    }
    // For example, when only the badge is absent, id is R.id.badge and its full resource name ends
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
