/*
 * Binds the message_item layout: a ConstraintLayout root with three ImageViews and two TextViews.
 * inflate creates the view tree and always passes its root to bind. bind looks up avatarView,
 * nameView, actionIcon, messageText and imageView in that order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. When all five exist, they are
 * kept in final fields on the returned binding.
 */
package app.databinding;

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

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView imageView;

  /**
   * avatarView, actionIcon and imageView are all ImageViews, so any reordering of those three
   * arguments compiles but binds the wrong views.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarView,
      @NonNull TextView nameView, @NonNull ImageView actionIcon, @NonNull TextView messageText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.actionIcon = actionIcon;
    this.messageText = messageText;
    this.imageView = imageView;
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
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the message layout's own root; with attachToParent true,
    // addView attaches it afterwards and the parent must not be null.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each lookup records its id first, so on a break id names the failing view. If avatarView,
    // nameView and actionIcon exist but messageText does not, id is R.id.messageText and imageView
    // is never looked up.
    missingId: {
      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The arguments mirror the constructor's parameter order; keep them aligned with it when
      // views are added or removed.
      return new MessageItemBinding((ConstraintLayout) rootView, avatarView, nameView, actionIcon,
          messageText, imageView);
    }
    // getResourceName gives the full name of the failing id, of the form package:id/entry, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
