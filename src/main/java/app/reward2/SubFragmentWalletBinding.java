/*
 * Binds the sub_fragment_wallet layout: a ConstraintLayout root holding a record TextView, a login
 * view typed only as View, and a coin TextView. inflate creates the tree, and bind resolves the
 * three children in order. bind returns the holder when all three exist and otherwise throws with
 * the resource name of the first one not found.
 */
package app.reward2;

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

public final class SubFragmentWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView recordView;

  /**
   * Typed as plain View, so any widget with that id binds; only View methods are available through
   * this field.
   */
  @NonNull
  public final View loginView;

  @NonNull
  public final TextView coinView;

  public SubFragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView recordView,
      @NonNull View loginView, @NonNull TextView coinView) {
    this.rootView = rootView;
    this.recordView = recordView;
    this.loginView = loginView;
    this.coinView = coinView;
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
  public static SubFragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so inflate returns the root itself for bind.
    View root = inflater.inflate(R.layout.sub_fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFragmentWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // On a failed lookup the break skips construction; id still names that view for the message
    // below.
    missingId: {
      id = R.id.recordView;
      TextView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.loginView;
      View loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.coinView;
      TextView coinView = ViewBindings.findChildViewById(rootView, id);
      if (coinView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new SubFragmentWalletBinding((ConstraintLayout) rootView, recordView, loginView,
          coinView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
