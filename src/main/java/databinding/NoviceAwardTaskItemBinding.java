/*
 * Binds the novice_award_task_item row layout to ten children under a ConstraintLayout root. They
 * are texts for task name, progress and reward, a ProgressBar, three ImageViews for action button,
 * action icon and state icon, and three plain views named divider, topLine and bottomLine. inflate
 * builds the row from R.layout.novice_award_task_item, optionally attaches it, and passes its root
 * to bind. bind resolves the ten ids in field order and constructs the binding only when every one
 * is found; otherwise the first absent id is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class NoviceAwardTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rewardText;

  /**
   * divider, topLine and bottomLine are plain Views, so any widget class with those ids passes the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Must be an ImageView or a subclass such as ImageButton; a plain Button with this id would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final View topLine;

  @NonNull
  public final View bottomLine;

  /**
   * Stores the eleven references as given, in the same order bind supplies them after its lookups.
   */
  public NoviceAwardTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView taskName,
      @NonNull ProgressBar progressBar, @NonNull TextView progressText,
      @NonNull TextView rewardText, @NonNull View divider, @NonNull ImageView actionButton,
      @NonNull ImageView actionIcon, @NonNull ImageView stateIcon, @NonNull View topLine,
      @NonNull View bottomLine) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.rewardText = rewardText;
    this.divider = divider;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.stateIcon = stateIcon;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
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
  public static NoviceAwardTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; with no parent, root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.novice_award_task_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Example: if taskName through divider resolve but actionButton does not, id is
    // R.id.actionButton at the break, and actionIcon, stateIcon, topLine and bottomLine are never
    // searched.
    missingId: {
      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view of another class with R.id.progressBar throws ClassCastException on this assignment
      // rather than reaching the error path below.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root must be a ConstraintLayout.
      return new NoviceAwardTaskItemBinding((ConstraintLayout) rootView, taskName, progressBar,
          progressText, rewardText, divider, actionButton, actionIcon, stateIcon, topLine,
          bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the StringLookup prefix with the resource name of the first id that was not found.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
