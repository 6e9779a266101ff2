/*
 * Binds the cash_dialog layout. The inflate overloads create its view tree, and bind looks up
 * thirteen child views by id, from nickname through cashAmountText. bind keeps them, with the
 * ConstraintLayout root, as public final fields set once in the constructor, so an instance stays
 * tied to the one tree it was built from. If a lookup fails, bind stops at that view and throws a
 * NullPointerException whose message ends with the missing view's resource name.
 */
package app.loading.binding;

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

public final class CashDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final View button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final ImageView cashIcon;

  @NonNull
  public final View cashView;

  @NonNull
  public final View pulseRing;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView cashAmountText;

  /**
   * Plain assignment with no validation; only bind guarantees that every argument came from the
   * same inflated tree.
   */
  public CashDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nickname,
      @NonNull TextView subtitle, @NonNull TextView elapsedText, @NonNull View button,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView text,
      @NonNull View confirmButton, @NonNull ImageView cashIcon, @NonNull View cashView,
      @NonNull View pulseRing, @NonNull View closeButton, @NonNull TextView cashAmountText) {
    this.rootView = rootView;
    this.nickname = nickname;
    this.subtitle = subtitle;
    this.elapsedText = elapsedText;
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.text = text;
    this.confirmButton = confirmButton;
    this.cashIcon = cashIcon;
    this.cashView = cashView;
    this.pulseRing = pulseRing;
    this.closeButton = closeButton;
    this.cashAmountText = cashAmountText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, offered under a second name.
    return rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into layout params
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and the view is added to the parent only when attachToParent is
    // true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.cash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups follow the declared field order; the first id that is not found ends the block, and
    // the ids after it are not searched.
    missingId: {
      id = R.id.nickname;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // that is not a TextView throws ClassCastException here before the null check is reached.
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.elapsedText;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      // Declared as ImageView, so the view with this id must be an ImageView or a subclass of it.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cashIcon;
      ImageView cashIcon = ViewBindings.findChildViewById(rootView, id);
      if (cashIcon == null) {
        break missingId;
      }

      id = R.id.cashView;
      View cashView = ViewBindings.findChildViewById(rootView, id);
      if (cashView == null) {
        break missingId;
      }

      id = R.id.pulseRing;
      View pulseRing = ViewBindings.findChildViewById(rootView, id);
      if (pulseRing == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cashAmountText;
      TextView cashAmountText = ViewBindings.findChildViewById(rootView, id);
      if (cashAmountText == null) {
        break missingId;
      }

      // The unchecked cast means binding a tree whose root is not a ConstraintLayout fails with
      // ClassCastException, even when all thirteen children exist.
      return new CashDialogBinding((ConstraintLayout) rootView, nickname, subtitle, elapsedText,
          button, icon, title, text, confirmButton, cashIcon, cashView, pulseRing, closeButton,
          cashAmountText);
    }
    // Reached only through a break, so id still holds the first id that was not found;
    // getResourceName throws Resources.NotFoundException instead if the resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the StringLookup result to form the exception message.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
