/*
 * Binds the two text views and two image views of the crossword_item layout to final fields.
 * inflate builds the tree and passes the root to bind. bind resolves rewardLabel, levelText,
 * checkIcon and statusIcon in order and builds the binding only when all four exist. The first
 * missing view is reported by resource name in a NullPointerException, and later ones are not
 * looked up.
 */
package databinding;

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

public final class CrosswordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final TextView levelText;

  /**
   * Both image fields are typed ImageView, so a different widget under either id fails the cast at
   * assignment in bind.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView statusIcon;

  public CrosswordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rewardLabel,
      @NonNull TextView levelText, @NonNull ImageView checkIcon, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.rewardLabel = rewardLabel;
    this.levelText = levelText;
    this.checkIcon = checkIcon;
    this.statusIcon = statusIcon;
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
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; otherwise it only provides layout
    // params.
    View root = inflater.inflate(R.layout.crossword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every failing check exits here to the throw, with id holding the last attempted lookup.
    missingId: {
      id = R.id.rewardLabel;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new CrosswordItemBinding((ConstraintLayout) rootView, rewardLabel, levelText,
          checkIcon, statusIcon);
    }
    // For example, if checkIcon is absent, rewardLabel and levelText resolve, id is
    // R.id.checkIcon, and statusIcon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
