/*
 * Binds the settings layout: a ConstraintLayout root with about, version, prompt and account item
 * views. inflate inflates unattached, adds the root to the parent only when asked, and passes it
 * to bind. bind finds the four items by id in that order and returns a binding only when all are
 * found; otherwise it throws naming the first missing one.
 */
package BriroRo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View aboutItem;

  @NonNull
  public final View versionItem;

  @NonNull
  public final View promptItem;

  @NonNull
  public final View accountItem;

  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View aboutItem,
      @NonNull View versionItem, @NonNull View promptItem, @NonNull View accountItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.versionItem = versionItem;
    this.promptItem = promptItem;
    this.accountItem = accountItem;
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
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // parameters. A null parent with attachToParent true fails at the add.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Each id is stored before its search so that a later break reports the right view. The
      // fields are plain Views, so no widget type is checked.
      id = R.id.aboutItem;
      View aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.versionItem;
      View versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.promptItem;
      View promptItem = ViewBindings.findChildViewById(rootView, id);
      if (promptItem == null) {
        break missingId;
      }

      id = R.id.accountItem;
      View accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      // The cast assumes the settings layout's root is a ConstraintLayout.
      return new SettingsBinding((ConstraintLayout) rootView, aboutItem, versionItem, promptItem, accountItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
