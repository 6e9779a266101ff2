/*
 * Binds the databinding_novice_award layout to nine typed children under a ConstraintLayout root:
 * an avatar image, a nickname text, a close view, two RecyclerViews, an AdapterViewFlipper, a
 * progress text and bar, and a FrameLayout held as adContainer. inflate builds the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind resolves the nine ids one
 * after another and constructs the binding only if all of them are found. The first missing id
 * ends the search and is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nickname;

  /**
   * Plain View, so any widget class with R.id.closeButton is accepted.
   */
  @NonNull
  public final View closeButton;

  /**
   * flipList and taskList are separate RecyclerView instances found under distinct ids; this class
   * configures neither.
   */
  @NonNull
  public final RecyclerView flipList;

  @NonNull
  public final RecyclerView taskList;

  /**
   * An AdapterViewFlipper takes an android.widget.Adapter, not a RecyclerView adapter like the two
   * lists.
   */
  @NonNull
  public final AdapterViewFlipper flipper;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Being a FrameLayout, it can take child views added at runtime through addView.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Assigns all ten references as given; bind passes the views in the same order it looked them
   * up.
   */
  public NoviceAwardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nickname, @NonNull View closeButton, @NonNull RecyclerView flipList,
      @NonNull RecyclerView taskList, @NonNull AdapterViewFlipper flipper,
      @NonNull TextView progressText, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.closeButton = closeButton;
    this.flipList = flipList;
    this.taskList = taskList;
    this.flipper = flipper;
    this.progressText = progressText;
    this.progressBar = progressBar;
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

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; no parent means root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding the view is left to the check below.
    View root = inflater.inflate(R.layout.databinding_novice_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Checks run in field order. Example: with avatar, nickname and closeButton present but
    // flipList absent, id is R.id.flipList at the break and the five later ids are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.flipList;
      RecyclerView flipList = ViewBindings.findChildViewById(rootView, id);
      if (flipList == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.flipper;
      // A view with R.id.flipper of another class throws ClassCastException on this assignment
      // instead of reaching the missing-view path.
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root itself must be a
      // ConstraintLayout.
      return new NoviceAwardBinding((ConstraintLayout) rootView, avatar, nickname, closeButton,
          flipList, taskList, flipper, progressText, progressBar, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup prefix followed by the full resource name of the first id
    // not found.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
