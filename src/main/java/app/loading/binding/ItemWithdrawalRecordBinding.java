/*
 * Binds the item_withdrawal_record layout: a ConstraintLayout root holding three text views.
 * inflate creates the tree, optionally adds it to a parent, and then calls bind. bind resolves the
 * three children by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. A successful bind returns a holder whose final fields point at those
 * views.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ItemWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  public ItemWithdrawalRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  /**
   * Same object as getRoot; only the return type differs in name, not in value.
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
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the layout root's own layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that attaching stays under this method's control. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Leaving the block early skips the constructor. For example, if amountText and timeText are
    // found but statusText is not, id equals R.id.statusText when the error is raised.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView must really be a ConstraintLayout; the unchecked cast is the only type check on
      // the root.
      return new ItemWithdrawalRecordBinding((ConstraintLayout) rootView, amountText, timeText,
          statusText);
    }
    // The message is the StringLookup result followed by the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
