/*
 * Holds typed references to the six child views of the reward_dialog4 layout under a
 * ConstraintLayout root. inflate builds the tree detached, attaches it on request and passes it to
 * bind. bind finds each child by id in order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class RewardDialogBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  public RewardDialogBinding4(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler, @NonNull View closeButton, @NonNull ImageView actionButton, @NonNull TextView counterText, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.counterText = counterText;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same root as getRoot, typed as ConstraintLayout.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params. When attachToParent is true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.reward_dialog4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding4 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup leaves its id in id before the check, so a break carries out exactly the first
    // missing view. For example, if closeButton is absent, recycler's id is overwritten and the
    // message names closeButton.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind fails with ClassCastException if the layout's top
      // view is not a ConstraintLayout. constraintLayout is a separate nested view, not the root.
      return new RewardDialogBinding4((ConstraintLayout) rootView, recycler, closeButton, actionButton, counterText, frameLayout, constraintLayout);
    }
    // getResourceName maps the int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
