/*
 * Binds the guide_shown_event layout, holding typed references to seven children under a
 * ConstraintLayout root: an ImageView, a TextView, two FrameLayouts and three plain views. inflate
 * builds the tree and passes its root to bind. bind looks up each id in field order and constructs
 * the binding only when all seven exist; otherwise it throws with the first missing id's resource
 * name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class GuideShownEvent implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView rewardButton;

  @NonNull
  public final View handLeft;

  @NonNull
  public final View handRight;

  @NonNull
  public final View hintView;

  @NonNull
  public final TextView numberText;

  /**
   * adFrame and adLayout are separate FrameLayouts with different ids, and bind requires both.
   */
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Public and unchecked, so nothing ties the arguments to one tree unless they come from bind.
   */
  public GuideShownEvent(@NonNull ConstraintLayout rootView, @NonNull ImageView rewardButton, @NonNull View handLeft, @NonNull View handRight, @NonNull View hintView, @NonNull TextView numberText, @NonNull FrameLayout adFrame, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.rewardButton = rewardButton;
    this.handLeft = handLeft;
    this.handRight = handRight;
    this.hintView = hintView;
    this.numberText = numberText;
    this.adFrame = adFrame;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideShownEvent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideShownEvent inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.guide_shown_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideShownEvent bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // First lookup, so its absence is reported ahead of any other missing view.
      id = R.id.rewardButton;
      ImageView rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.handLeft;
      View handLeft = ViewBindings.findChildViewById(rootView, id);
      if (handLeft == null) {
        break missingId;
      }

      id = R.id.handRight;
      View handRight = ViewBindings.findChildViewById(rootView, id);
      if (handRight == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.adFrame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. handLeft, handRight and hintView
      // are all plain View parameters next to each other, so swapping them would still compile.
      return new GuideShownEvent((ConstraintLayout) rootView, rewardButton, handLeft, handRight, hintView, numberText, adFrame, adLayout);
    }
    // id is the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
