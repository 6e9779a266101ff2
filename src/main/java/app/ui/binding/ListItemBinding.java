/*
 * Binds the list_item layout, a ConstraintLayout root with nine child views: a barrier, a check
 * box, a frame layout, an icon, a nested RecyclerView, a CustomFontTextView detail panel, title
 * and subtitle texts, and a divider. bind looks up each view in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id's resource. A
 * binding is therefore built only when all nine views exist. The inflate overloads build the tree
 * and pass it to bind, and getRoot and getRootLayout both return the same root.
 */
package app.ui.binding;

import ui.widget.CustomFontTextView;

import app.text2.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mobile.ui.flop.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomFontTextView detailPanel;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  public ListItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Barrier barrier, @NonNull final AppCompatCheckBox checkBox,
      @NonNull final FrameLayout frameLayout, @NonNull final AppCompatImageView iconView,
      @NonNull final RecyclerView recyclerView, @NonNull final CustomFontTextView detailPanel,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.detailPanel = detailPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout parameters, while attaching stays
    // a separate step below.
    final View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull final View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block instead of throwing on the spot, so all nine
    // checks share the single error path after the block.
    missingId: {
      // The lookup order decides which id is reported when several views are missing: if both the
      // check box and the divider are absent, the break happens at check_box and only that name
      // appears in the message.
      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.check_box;
      final AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.icon_view;
      final AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.detail_panel;
      final CustomFontTextView detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.title_text;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ListItemBinding((ConstraintLayout) rootView, barrier, checkBox, frameLayout,
          iconView, recyclerView, detailPanel, titleText, subtitleText, divider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
