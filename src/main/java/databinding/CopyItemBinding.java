/*
 * Binds the three text views and the copy button of the copy_item layout to final fields. inflate
 * creates the view tree and hands the root to bind. bind resolves cityText, addressText, extraText
 * and copyButton in that order. All four are required; the first one not found stops the lookups
 * and is named in a NullPointerException.
 */
package databinding;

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

public final class CopyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View copyButton;

  /**
   * Stores the references without checks; bind is where their presence is verified.
   */
  public CopyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityText,
      @NonNull TextView addressText, @NonNull TextView extraText, @NonNull View copyButton) {
    this.rootView = rootView;
    this.cityText = cityText;
    this.addressText = addressText;
    this.extraText = extraText;
    this.copyButton = copyButton;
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
  public static CopyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params. Attaching happens only through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.copy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each null result breaks out of this block, so the throw below sees id set to the view that
    // was absent.
    missingId: {
      id = R.id.cityText;
      // Assigning to TextView casts the found view, so a non-TextView with this id fails with
      // ClassCastException.
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.copyButton;
      View copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new CopyItemBinding((ConstraintLayout) rootView, cityText, addressText, extraText,
          copyButton);
    }
    // For example, if extraText is missing, id is R.id.extraText after two successful lookups, and
    // copyButton is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
