/*
 * Binds the novice_award_dialog layout: a content view, a nickname TextView and a RecyclerView
 * under a ConstraintLayout root. Both inflate overloads lead to bind, which resolves contentView,
 * nicknameText and recyclerView in that order and returns a binding holding them with the root. If
 * any is absent, the lookups stop there and a NullPointerException names that id.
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

public final class NoviceAwardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View type, so the layout may use any class for R.id.contentView.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns references without checks; bind passes views found under the same root.
   */
  public NoviceAwardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView,
      @NonNull TextView nicknameText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.nicknameText = nicknameText;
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
  public static NoviceAwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root layout_ attributes are not applied, since no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceAwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params without adding it yet.
    View root = inflater.inflate(R.layout.novice_award_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceAwardDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Example: if contentView is found but nicknameText is not, id is R.id.nicknameText at the
    // break and recyclerView is skipped.
    missingId: {
      id = R.id.contentView;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A non-RecyclerView carrying this id throws ClassCastException at this assignment rather
      // than taking the missing-view path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three were found; the root must be a ConstraintLayout for the cast.
      return new NoviceAwardDialogBinding((ConstraintLayout) rootView, contentView, nicknameText,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup prefix followed by the failed id's full resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
