/*
 * Binds the word_item layout to typed fields. inflate inflates the layout detached, optionally
 * adds it to the parent, then hands it to bind. bind looks up the wordText and wordButton children
 * and wraps them with the root. A missing child makes bind throw a NullPointerException whose
 * message ends with that child's resource name, and a root that is not a ConstraintLayout fails
 * the cast.
 */
package app.crossword.databinding;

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

public final class WordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final View wordButton;

  public WordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView wordText,
      @NonNull View wordButton) {
    this.rootView = rootView;
    this.wordText = wordText;
    this.wordButton = wordButton;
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
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated view itself rather than the parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.wordText;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      id = R.id.wordButton;
      View wordButton = ViewBindings.findChildViewById(rootView, id);
      if (wordButton == null) {
        break missingId;
      }

      return new WordItemBinding((ConstraintLayout) rootView, wordText, wordButton);
    }
    // This line is reached only through a break, with id holding the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
