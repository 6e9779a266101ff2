/*
 * Holds direct references to the six TextViews of the item_train_record row and to its
 * LinearLayout root, so a row can be filled without repeated lookups. The inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when all six are found; otherwise it throws with the resource name of the first
 * one not found. TrainRecordAdapter gets a holder through inflate and writes a TicketRecord's
 * fields into its views.
 */
package app.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ItemTrainRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView batchText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView accodeText;

  @NonNull
  public final TextView arcodeText;

  @NonNull
  public final TextView brcodeText;

  public ItemTrainRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idText,
      @NonNull TextView batchText,
      @NonNull TextView usernameText,
      @NonNull TextView accodeText,
      @NonNull TextView arcodeText,
      @NonNull TextView brcodeText) {
    this.rootView = rootView;
    this.idText = idText;
    this.batchText = batchText;
    this.usernameText = usernameText;
    this.accodeText = accodeText;
    this.arcodeText = arcodeText;
    this.brcodeText = brcodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row itself rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_train_record, parent, false);
    // Attaching by hand keeps root as the value passed to bind; a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the view it looked for.
    missingId: {
      id = R.id.idText;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.batchText;
      TextView batchText = ViewBindings.findChildViewById(rootView, id);
      if (batchText == null) {
        break missingId;
      }

      id = R.id.usernameText;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.accodeText;
      TextView accodeText = ViewBindings.findChildViewById(rootView, id);
      if (accodeText == null) {
        break missingId;
      }

      id = R.id.arcodeText;
      TextView arcodeText = ViewBindings.findChildViewById(rootView, id);
      if (arcodeText == null) {
        break missingId;
      }

      id = R.id.brcodeText;
      TextView brcodeText = ViewBindings.findChildViewById(rootView, id);
      if (brcodeText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ItemTrainRecordBinding((LinearLayout) rootView, idText, batchText, usernameText, accodeText, arcodeText, brcodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
