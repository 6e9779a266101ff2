/*
 * Gives typed access to the root and four child views of the quiz_fragment layout, so callers can
 * skip repeated id lookups. There are two ways in: an inflate overload builds a new tree and
 * passes it to bind, or a caller passes an existing tree to bind directly. bind resolves the
 * children in a fixed order and throws at the first one that is absent. Every field is final and
 * set once in the constructor, so a binding always points at the tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class QuizFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView passTimesText;

  @NonNull
  public final Button answerButton1;

  @NonNull
  public final Button answerButton2;

  @NonNull
  public final TextView questionText;

  public QuizFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView passTimesText,
      @NonNull Button answerButton1, @NonNull Button answerButton2,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.passTimesText = passTimesText;
    this.answerButton1 = answerButton1;
    this.answerButton2 = answerButton2;
    this.questionText = questionText;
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
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // root detached so the single attach below is explicit.
    View root = inflater.inflate(R.layout.quiz_fragment, parent, false);
    // If the flag is true and parent is null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break jumps past the return to the throw below and leaves id at the lookup that failed.
    // For example, if passTimesText and answerButton1 are found but answerButton2 is not, the
    // message names answerButton2.
    missingId: {
      id = R.id.passTimesText;
      TextView passTimesText = ViewBindings.findChildViewById(rootView, id);
      if (passTimesText == null) {
        break missingId;
      }

      id = R.id.answerButton1;
      Button answerButton1 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton1 == null) {
        break missingId;
      }

      id = R.id.answerButton2;
      Button answerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (answerButton2 == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view exception.
      return new QuizFragmentBinding((ConstraintLayout) rootView, passTimesText, answerButton1,
          answerButton2, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
