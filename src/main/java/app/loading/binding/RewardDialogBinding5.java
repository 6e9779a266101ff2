/*
 * Holds typed references to the seven child views of the reward_dialog5 layout; the root
 * ConstraintLayout stays private and is reachable only through getRoot. inflate creates the tree
 * detached, attaches it to the parent on request and passes it to bind. bind resolves the children
 * by id in declaration order and builds the holder only when every lookup succeeds. Otherwise it
 * throws a NullPointerException whose message ends with the missing view's resource name.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RewardDialogBinding5 implements ViewBinding {
  /**
   * Private, unlike the child view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final View helpButton;

  @NonNull
  public final View itemStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View withdrawButton;

  /**
   * The constructor is private, so bind, and through it inflate, are the only factories, and every
   * field is non-null.
   */
  private RewardDialogBinding5(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View closeButton, @NonNull TextView coinCountText, @NonNull View helpButton,
      @NonNull View itemStatusView, @NonNull RecyclerView recyclerView, @NonNull View withdrawButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.coinCountText = coinCountText;
    this.helpButton = helpButton;
    this.itemStatusView = itemStatusView;
    this.recyclerView = recyclerView;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The real attach is a separate addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reward_dialog5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A labeled block replaces seven nested ifs: any null lookup breaks out with id set to that
    // view, and falling through to the return means all seven were found.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coinCountText;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.helpButton;
      View helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.itemStatusView;
      View itemStatusView = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      View withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new RewardDialogBinding5((ConstraintLayout) rootView, adContainer, closeButton,
          coinCountText, helpButton, itemStatusView, recyclerView, withdrawButton);
    }
    // Converts the failing id to its resource name; the thrown message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
