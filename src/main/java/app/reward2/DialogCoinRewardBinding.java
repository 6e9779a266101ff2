/*
 * Gives the dialog_coin_reward layout a holder with typed fields for its seven named children and
 * its ConstraintLayout root. The children are the withdraw icon, title and price, a FrameLayout
 * container, the coin AppCompatTextView, the item RecyclerView and a counter TextView. Callers go
 * through inflate, which builds the tree, or call bind on an existing view. bind checks each child
 * in declaration order and constructs the holder only when all seven are found. getRoot and
 * getRootLayout both return rootView.
 */
package app.reward2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class DialogCoinRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView withdrawIcon;

  @NonNull
  public final TextView withdrawTitle;

  @NonNull
  public final TextView withdrawPrice;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView counterText;

  public DialogCoinRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView withdrawIcon, @NonNull TextView withdrawTitle,
      @NonNull TextView withdrawPrice, @NonNull FrameLayout container,
      @NonNull AppCompatTextView coinText, @NonNull RecyclerView itemList,
      @NonNull TextView counterText) {
    this.rootView = rootView;
    this.withdrawIcon = withdrawIcon;
    this.withdrawTitle = withdrawTitle;
    this.withdrawPrice = withdrawPrice;
    this.container = container;
    this.coinText = coinText;
    this.itemList = itemList;
    this.counterText = counterText;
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

  /**
   * Same as inflating with a null parent and no attaching, so the root carries no parent layout
   * params.
   */
  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog's root itself, which bind needs for its
    // ConstraintLayout cast; parent would be returned instead if attached here.
    View root = inflater.inflate(R.layout.dialog_coin_reward, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Order matters only for the error: with two views absent, id names the first in this
    // sequence, for example withdrawIcon before counterText.
    missingId: {
      id = R.id.withdrawIcon;
      ImageView withdrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (withdrawIcon == null) {
        break missingId;
      }

      id = R.id.withdrawTitle;
      TextView withdrawTitle = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTitle == null) {
        break missingId;
      }

      id = R.id.withdrawPrice;
      TextView withdrawPrice = ViewBindings.findChildViewById(rootView, id);
      if (withdrawPrice == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coinText;
      AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException follows.
      return new DialogCoinRewardBinding((ConstraintLayout) rootView, withdrawIcon, withdrawTitle,
          withdrawPrice, container, coinText, itemList, counterText);
    }
    // getResourceName gives the id in package:type/entry form, and that text ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
