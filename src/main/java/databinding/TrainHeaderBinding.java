/*
 * Binds the train_header layout by finding four TextViews, trainCodeText, fromStationText,
 * toStationText and remarkText, below a ConstraintLayout root. Both inflate overloads end in bind,
 * which checks the children in that order and throws NullPointerException naming the first one
 * absent. Otherwise it builds a binding whose final fields all point into that tree.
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

public final class TrainHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView trainCodeText;

  @NonNull
  public final TextView fromStationText;

  @NonNull
  public final TextView toStationText;

  @NonNull
  public final TextView remarkText;

  public TrainHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView trainCodeText,
      @NonNull TextView fromStationText, @NonNull TextView toStationText,
      @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.trainCodeText = trainCodeText;
    this.fromStationText = fromStationText;
    this.toStationText = toStationText;
    this.remarkText = remarkText;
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
  public static TrainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the root gets no container layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives matching layout params while leaving the attach to
    // the conditional below.
    View root = inflater.inflate(R.layout.train_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break exits here with id naming the missing child, so later lookups are skipped and the
    // constructor is never called.
    missingId: {
      id = R.id.trainCodeText;
      TextView trainCodeText = ViewBindings.findChildViewById(rootView, id);
      if (trainCodeText == null) {
        break missingId;
      }

      id = R.id.fromStationText;
      TextView fromStationText = ViewBindings.findChildViewById(rootView, id);
      if (fromStationText == null) {
        break missingId;
      }

      id = R.id.toStationText;
      TextView toStationText = ViewBindings.findChildViewById(rootView, id);
      if (toStationText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TrainHeaderBinding((ConstraintLayout) rootView, trainCodeText, fromStationText,
          toStationText, remarkText);
    }
    // If trainCodeText and fromStationText resolve but toStationText does not, the reported
    // resource name is that of toStationText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
