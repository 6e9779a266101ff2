/*
 * Binds the withdraw layout to twenty-one required child views under a ConstraintLayout root.
 * These include a TextView, an AdapterViewFlipper, a RecyclerView, a TitleBarView, an ad
 * FrameLayout and many ImageViews. inflate turns the layout into a tree and hands its root to
 * bind, which resolves each id in the fixed order of the fields; the first id not found ends
 * binding with a NullPointerException naming it. When all are found, the views go into a holder
 * whose fields are final, so a caller gets either every view or none.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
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
import ui.widget.TitleBarView;

public final class WithdrawBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AdapterViewFlipper flipper;

  /**
   * The only field typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View card;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final ImageView mainButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView glowView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView withdrawButton;

  @NonNull
  public final ImageView fadeView1;

  @NonNull
  public final ImageView fadeView2;

  @NonNull
  public final ImageView fadeView3;

  @NonNull
  public final ImageView pulseView;

  @NonNull
  public final ImageView rotatingView;

  /**
   * Takes twenty-one arguments in the same order as the lookups. Fifteen are ImageViews, so two of
   * them swapped still compile. Adding a view means matching positions in the fields, this
   * constructor, bind and the call at its end.
   */
  public WithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull ImageView badge, @NonNull AdapterViewFlipper flipper, @NonNull View card, @NonNull ImageView confirmButton, @NonNull ImageView helpButton, @NonNull ImageView historyButton, @NonNull ImageView mainButton, @NonNull RecyclerView recyclerView, @NonNull TitleBarView titleBar, @NonNull FrameLayout adContainer, @NonNull ImageView closeButton, @NonNull ImageView glowView, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull ImageView withdrawButton, @NonNull ImageView fadeView1, @NonNull ImageView fadeView2, @NonNull ImageView fadeView3, @NonNull ImageView pulseView, @NonNull ImageView rotatingView) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.badge = badge;
    this.flipper = flipper;
    this.card = card;
    this.confirmButton = confirmButton;
    this.helpButton = helpButton;
    this.historyButton = historyButton;
    this.mainButton = mainButton;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.glowView = glowView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.withdrawButton = withdrawButton;
    this.fadeView1 = fadeView1;
    this.fadeView2 = fadeView2;
    this.fadeView3 = fadeView3;
    this.pulseView = pulseView;
    this.rotatingView = rotatingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate passes the parent only for layout params and attaches by hand, so the binding wraps
    // the new root, not the parent. A null parent with attachToParent true throws
    // NullPointerException when addView is called.
    View root = inflater.inflate(R.layout.withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBinding bind(@NonNull View rootView) {
    // id is set just before each search and left unchanged by the break. So once the block is left
    // early, id holds the id that failed and drives the error message after the block.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss. For instance, if recyclerView
      // (ninth) and pulseView (twentieth) are both absent, binding stops at recyclerView after
      // eight successful searches, and only its name appears in the message.
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.flipper;
      // findChildViewById returns a generic type, so a view with this id that is not an
      // AdapterViewFlipper throws ClassCastException at this assignment instead of taking the
      // break.
      AdapterViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.historyButton;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.mainButton;
      ImageView mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // TitleBarView is a custom widget, and the same type rule holds, so the layout must use that
      // class for this id.
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.glowView;
      ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      ImageView withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.fadeView1;
      ImageView fadeView1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView1 == null) {
        break missingId;
      }

      id = R.id.fadeView2;
      ImageView fadeView2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView2 == null) {
        break missingId;
      }

      id = R.id.fadeView3;
      ImageView fadeView3 = ViewBindings.findChildViewById(rootView, id);
      if (fadeView3 == null) {
        break missingId;
      }

      id = R.id.pulseView;
      ImageView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.rotatingView;
      ImageView rotatingView = ViewBindings.findChildViewById(rootView, id);
      if (rotatingView == null) {
        break missingId;
      }

      // Reached only after all twenty-one checks pass. The cast then requires the root itself to
      // be a ConstraintLayout, which none of the child searches verified.
      return new WithdrawBinding((ConstraintLayout) rootView, amountText, badge, flipper, card, confirmButton, helpButton, historyButton, mainButton, recyclerView, titleBar, adContainer, closeButton, glowView, iconLeft, iconRight, withdrawButton, fadeView1, fadeView2, fadeView3, pulseView, rotatingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the lookup result with the missing id's resource name appended, in
    // package:id/name form.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
