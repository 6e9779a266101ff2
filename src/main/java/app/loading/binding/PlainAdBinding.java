/*
 * Holds the views of the plain_ad layout: a ConstraintLayout root, two plain views, a countdown
 * TextView and a FrameLayout. inflate builds the tree and passes the root to bind. bind checks the
 * four children in the order scaleLayer, countdownText, actionView, adLayout and throws on the
 * first absent one, naming it by resource name. This holder offers only getRoot for reaching the
 * root, with no second accessor.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

/** The plain ad dialog's binding (interstitial.PlainAdDialog): its pulsing layer, countdown, button and ad layout. */
public final class PlainAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View scaleLayer;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View actionView;

  @NonNull
  public final FrameLayout adLayout;

  public PlainAdBinding(@NonNull ConstraintLayout rootView, @NonNull View scaleLayer,
      @NonNull TextView countdownText, @NonNull View actionView, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.scaleLayer = scaleLayer;
    this.countdownText = countdownText;
    this.actionView = actionView;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives attachToRoot false. The parent, if present, only shapes the
    // layout params before addView attaches explicitly. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.plain_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainAdBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // The labeled block lets any failed lookup skip straight to the error. For example, if
    // scaleLayer and countdownText are present but actionView is missing, id is R.id.actionView
    // and adLayout is never looked up.
    missingId: {
      id = R.id.scaleLayer;
      View scaleLayer = ViewBindings.findChildViewById(rootView, id);
      if (scaleLayer == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new PlainAdBinding((ConstraintLayout) rootView, scaleLayer, countdownText, actionView,
          adLayout);
    }
    // Uses the StringLookup text as a prefix and appends the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
