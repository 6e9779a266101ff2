/*
 * Binds the option_item layout, a ConstraintLayout root with one TextView, optionText. inflate
 * builds it and optionally attaches it to a parent. bind looks up optionText and either returns a
 * binding or throws a NullPointerException that names R.id.optionText.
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

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView optionText;

  /**
   * Assigns both references unchecked; bind passes the root and a child it found under that root.
   */
  public OptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionText = optionText;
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
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item; no parent means its root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done by the check below.
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        // This is the only lookup, so any failure reports R.id.optionText.
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OptionItemBinding((ConstraintLayout) rootView, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringLookup prefix followed by optionText's full resource name.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
