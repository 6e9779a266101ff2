/*
 * Holds typed references to the views of the func_item layout: a ConstraintLayout root with two
 * ImageViews, two TextViews and a CardView. Callers can build the tree through inflate, which
 * always ends in bind, or pass an already inflated root straight to bind. bind finds the five
 * children by id in a fixed order and creates the instance only when all of them exist; otherwise
 * it throws a NullPointerException naming the first id it could not find. Every field is final, so
 * a binding stays tied to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class FuncItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView adorn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CardView card;

  public FuncItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView adorn, @NonNull TextView title, @NonNull TextView desc,
      @NonNull CardView card) {
    this.rootView = rootView;
    this.icon = icon;
    this.adorn = adorn;
    this.title = title;
    this.desc = desc;
    this.card = card;
  }

  /**
   * Returns the same object as getRoot.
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
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that this call returns the layout's own
    // root rather than the parent, while the parent is still passed so its layout params apply.
    // Attaching is done by hand afterwards, and with attachToParent true a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.func_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.adorn;
      ImageView adorn = ViewBindings.findChildViewById(rootView, id);
      if (adorn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than in the error path below.
      return new FuncItemBinding((ConstraintLayout) rootView, icon, adorn, title, desc, card);
    }
    // id still holds the lookup that failed. For example, if icon exists but adorn does not, the
    // break comes right after id was set to R.id.adorn, so the message ends with that id's full
    // resource name, and title, desc and card are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
