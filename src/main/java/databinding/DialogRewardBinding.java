/*
 * Turns the reward dialog layout into typed view references. inflate builds the tree from
 * R.layout.databinding_dialog_reward, optionally attaches it to a parent, then passes the root to
 * bind. bind looks up the money TextView beneath that root and stores it with the root in final
 * fields, or throws a NullPointerException naming the missing id.
 */
package databinding;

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

public final class DialogRewardBinding implements ViewBinding {
  /**
   * Set once by the constructor from the view bind received, which is the inflated root itself
   * rather than a child; getRoot and getRootLayout both return this instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView money;

  public DialogRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView money) {
    this.rootView = rootView;
    this.money = money;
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
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; false keeps it
    // from adding the view, so attaching happens at most once, in the check below.
    View root = inflater.inflate(R.layout.databinding_dialog_reward, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        // Leaves the labeled block with id still equal to R.id.money, so the error path reports
        // that view.
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException before a binding exists.
      return new DialogRewardBinding((ConstraintLayout) rootView, money);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full name in package:id/money form, which is appended to a prefix
    // obtained from StringLookup.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
