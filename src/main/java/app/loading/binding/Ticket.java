/*
 * Binds the ticket layout, whose root must be a ConstraintLayout, to seven required child views:
 * two buttons, an ad FrameLayout and four plain views. inflate creates the tree and calls bind,
 * which looks each id up in turn and stops at the first one not found. A holder is returned only
 * when all seven are present.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class Ticket implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class in the
   * layout with this id satisfies the lookup.
   */
  @NonNull
  public final View positiveButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View pressIcon;

  @NonNull
  public final View waveLeft;

  @NonNull
  public final View waveRight;

  @NonNull
  public final View scaleLayer;

  public Ticket(@NonNull ConstraintLayout rootView, @NonNull View positiveButton, @NonNull View closeButton, @NonNull FrameLayout adContainer, @NonNull View pressIcon, @NonNull View waveLeft, @NonNull View waveRight, @NonNull View scaleLayer) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.pressIcon = pressIcon;
    this.waveLeft = waveLeft;
    this.waveRight = waveRight;
    this.scaleLayer = scaleLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Ticket inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Ticket inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView; the
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Ticket bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Order matters for the error, because the first absent id wins. For example, if
      // positiveButton and closeButton are found but adContainer is not, id still holds
      // R.id.adContainer when the break runs. That is the name reported, and the four later ids
      // are never searched.
      id = R.id.positiveButton;
      View positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.pressIcon;
      View pressIcon = ViewBindings.findChildViewById(rootView, id);
      if (pressIcon == null) {
        break missingId;
      }

      id = R.id.waveLeft;
      View waveLeft = ViewBindings.findChildViewById(rootView, id);
      if (waveLeft == null) {
        break missingId;
      }

      id = R.id.waveRight;
      View waveRight = ViewBindings.findChildViewById(rootView, id);
      if (waveRight == null) {
        break missingId;
      }

      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      return new Ticket((ConstraintLayout) rootView, positiveButton, closeButton, adContainer, pressIcon, waveLeft, waveRight, scaleLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
