/*
 * Binds the message_list layout: a title TextView, a back button and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree from R.layout.message_list and optionally
 * attaches it, then bind resolves titleText, backButton and recyclerView in that order. A binding
 * is returned only when all three resolve; otherwise the first missing id is reported through a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Plain View type, so the layout may use any widget class for R.id.backButton.
   */
  @NonNull
  public final View backButton;

  /**
   * Its adapter and layout manager are not set by this class; whoever holds the binding configures
   * them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public MessageListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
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
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root layout_ attributes are not applied, since no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The ids are checked in declaration order. Example: with titleText present and backButton
    // absent, id is R.id.backButton at the break and recyclerView is never searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic, so a view with this id that is not a RecyclerView throws
      // ClassCastException at this assignment rather than yielding null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout.
      return new MessageListBinding((ConstraintLayout) rootView, titleText, backButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup prefix followed by the failed id's resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
