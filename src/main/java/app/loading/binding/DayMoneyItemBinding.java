/*
 * Inflates or wraps the day_money_item layout and keeps its ConstraintLayout root, two TextViews
 * and five plain Views as final fields. The inflate overloads pass the new root to bind, which
 * resolves the seven children by id in declaration order before calling the constructor. If any
 * child is absent, bind stops at the first gap and throws a NullPointerException ending in that
 * view's resource name. The root is cast to ConstraintLayout only after every lookup succeeds.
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

public final class DayMoneyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final View leftConnector;

  @NonNull
  public final View rightConnector;

  @NonNull
  public final View bottomConnector;

  @NonNull
  public final View dayCircle;

  @NonNull
  public final View disabledOverlay;

  /**
   * The five View parameters share one type, so their order must match the field order; swapping
   * two compiles but points fields at the wrong views.
   */
  public DayMoneyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayText,
      @NonNull TextView moneyText, @NonNull View leftConnector, @NonNull View rightConnector,
      @NonNull View bottomConnector, @NonNull View dayCircle, @NonNull View disabledOverlay) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.moneyText = moneyText;
    this.leftConnector = leftConnector;
    this.rightConnector = rightConnector;
    this.bottomConnector = bottomConnector;
    this.dayCircle = dayCircle;
    this.disabledOverlay = disabledOverlay;
  }

  /**
   * Same object as getRoot, returned with its concrete ConstraintLayout type.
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
  public static DayMoneyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived LayoutParams and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayMoneyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns this layout's root, which bind needs; the parent, if any,
    // only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.day_money_item, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayMoneyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A successful pass reaches the return inside the block, so the statements after it run only
    // after a break. Example: dayText and moneyText found, leftConnector missing: id is
    // R.id.leftConnector at the break and the message names leftConnector.
    missingId: {
      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.moneyText;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.leftConnector;
      View leftConnector = ViewBindings.findChildViewById(rootView, id);
      if (leftConnector == null) {
        break missingId;
      }

      id = R.id.rightConnector;
      View rightConnector = ViewBindings.findChildViewById(rootView, id);
      if (rightConnector == null) {
        break missingId;
      }

      id = R.id.bottomConnector;
      View bottomConnector = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnector == null) {
        break missingId;
      }

      id = R.id.dayCircle;
      View dayCircle = ViewBindings.findChildViewById(rootView, id);
      if (dayCircle == null) {
        break missingId;
      }

      id = R.id.disabledOverlay;
      View disabledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (disabledOverlay == null) {
        break missingId;
      }

      // ClassCastException here if the root is some other view type; that check is reached only
      // once all seven children are found.
      return new DayMoneyItemBinding((ConstraintLayout) rootView, dayText, moneyText,
          leftConnector, rightConnector, bottomConnector, dayCircle, disabledOverlay);
    }
    // Resolves the id of the first missing view to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
