/*
 * Binds the response_data layout: a ConstraintLayout root with a ContentPanelView title bar and an
 * AdBannerView page. inflate builds the tree and passes its root to bind. bind looks up titleBar,
 * then page, and builds the binding only when both exist.
 */
package binding;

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
import ui.widget.AdBannerView;
import ui.widget.ContentPanelView;

public final class ResponseData implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentPanelView titleBar;

  @NonNull
  public final AdBannerView page;

  public ResponseData(@NonNull ConstraintLayout rootView, @NonNull ContentPanelView titleBar,
      @NonNull AdBannerView page) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.page = page;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseData inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponseData inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; when it is true, the addView call below
    // needs a real parent.
    View root = inflater.inflate(R.layout.response_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponseData bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A missing titleBar breaks out at once with id set to R.id.titleBar, so page is never looked
    // up. A missing page leaves id at R.id.page.
    missingId: {
      id = R.id.titleBar;
      ContentPanelView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.page;
      AdBannerView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      return new ResponseData((ConstraintLayout) rootView, titleBar, page);
    }
    // Reached only through a break. The message joins a StringLookup prefix with the full resource
    // name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
