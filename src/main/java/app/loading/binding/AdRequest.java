/*
 * Gives typed access to the ad_request layout's views, including a RecyclerView and paired
 * lightsOn and lightsOff views. Inflate creates the layout and hands its root to bind, which finds
 * each child by id in a fixed order among the root's descendants. It returns them as final fields
 * of one binding. A missing view stops the lookups and is named in a NullPointerException. The
 * ConstraintLayout root is exposed only through getRoot.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class AdRequest implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final View btnClose;

  @NonNull
  public final View contentLayout;

  /**
   * Assigned from an unchecked lookup, so a non-RecyclerView under R.id.recyclerView throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View lightsOn;

  @NonNull
  public final View lightsOff;

  public AdRequest(@NonNull ConstraintLayout rootView, @NonNull View btnConfirm, @NonNull View btnClose, @NonNull View contentLayout, @NonNull RecyclerView recyclerView, @NonNull View lightsOn, @NonNull View lightsOff) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnClose = btnClose;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.lightsOn = lightsOn;
    this.lightsOff = lightsOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRequest inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRequest inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; false means root is the layout's own top view, which
    // bind later casts.
    View root = inflater.inflate(R.layout.ad_request, parent, false);
    if (attachToParent) {
      // AttachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRequest bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lightsOn;
      View lightsOn = ViewBindings.findChildViewById(rootView, id);
      if (lightsOn == null) {
        break missingId;
      }

      id = R.id.lightsOff;
      View lightsOff = ViewBindings.findChildViewById(rootView, id);
      if (lightsOff == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new AdRequest((ConstraintLayout) rootView, btnConfirm, btnClose, contentLayout, recyclerView, lightsOn, lightsOff);
    }
    // Id holds the failed lookup: with btnConfirm through recyclerView found but lightsOn missing,
    // id is R.id.lightsOn, so lightsOff is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
