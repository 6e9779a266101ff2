/*
 * Binds the music_timer layout to five typed children: a ContentPanelView, a cover ImageView, a
 * title TextView, a play ImageView and a StripedProgressView. inflate builds the tree from
 * R.layout.music_timer, optionally attaches it, and passes the root to bind. bind resolves the
 * children in field order and returns a binding only when all five exist; the first missing one is
 * named in a NullPointerException. The root is exposed only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;
import ui.widget.ContentPanelView;
import ui.widget.StripedProgressView;

public final class MusicTimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Custom view class from ui.widget; the view carrying R.id.contentPanel must be this class or a
   * subclass.
   */
  @NonNull
  public final ContentPanelView contentPanel;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playButton;

  /**
   * The view with R.id.progress must be a StripedProgressView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final StripedProgressView progress;

  public MusicTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentPanelView contentPanel, @NonNull ImageView cover,
      @NonNull TextView titleView, @NonNull ImageView playButton,
      @NonNull StripedProgressView progress) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.cover = cover;
    this.titleView = titleView;
    this.playButton = playButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and its root layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false defers attachment to the check that follows.
    View root = inflater.inflate(R.layout.music_timer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Five checks run in sequence. Example: if contentPanel, cover and titleView resolve but
    // playButton does not, id is R.id.playButton at the break and progress is skipped.
    missingId: {
      id = R.id.contentPanel;
      // The generic lookup casts on assignment, so a wrong view class surfaces as
      // ClassCastException rather than as the missing-view error below.
      ContentPanelView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.progress;
      StripedProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout for this
      // cast.
      return new MusicTimerBinding((ConstraintLayout) rootView, contentPanel, cover, titleView,
          playButton, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the StringLookup prefix with the resource name of the id that failed.
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
