/*
 * Binds the profile layout: a ConstraintLayout root with twelve child views, namely text views,
 * image and plain views, and one NestedScrollView. inflate creates the tree and passes its root to
 * bind. bind resolves every child by id in the fixed order the fields are declared, from ivAvatar
 * to scrollView. It stops at the first missing view and throws with that id's resource name;
 * otherwise it passes all twelve views, with the cast root, to the constructor. The constructor
 * only stores them in final fields, so the argument order in bind must match the parameter order,
 * or views would land in the wrong fields where their types coincide.
 */
package app.loading.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvAvatarName;

  @NonNull
  public final TextView tvTaskCount;

  @NonNull
  public final View avatar;

  @NonNull
  public final View btnCopyId;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final View btnSettings;

  @NonNull
  public final TextView tvHighlight;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes the root plus twelve children. Several parameters share the TextView or View type, so
   * swapping two of them would still compile while binding the wrong views. Callers such as bind
   * must keep the declared order.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvAvatarName, @NonNull TextView tvTaskCount,
      @NonNull View avatar, @NonNull View btnCopyId, @NonNull TextView tvBalance,
      @NonNull View btnSettings, @NonNull TextView tvHighlight, @NonNull TextView btnHelp,
      @NonNull TextView tvBalanceAmount, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvAvatarName = tvAvatarName;
    this.tvTaskCount = tvTaskCount;
    this.avatar = avatar;
    this.btnCopyId = btnCopyId;
    this.tvBalance = tvBalance;
    this.btnSettings = btnSettings;
    this.tvHighlight = tvHighlight;
    this.btnHelp = btnHelp;
    this.tvBalanceAmount = tvBalanceAmount;
    this.scrollView = scrollView;
  }

  /**
   * Returns rootView, which is also what getRoot returns.
   */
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
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the layout's root layout attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and each break leaves id on the failing one. For example, if the
    // first six views are found but tvBalance is missing, id equals R.id.tvBalance, the error
    // names it, and btnSettings through scrollView are never searched.
    missingId: {
      id = R.id.ivAvatar;
      // The generic lookup result is cast to the local's type on assignment. A view with this id
      // but of another class throws ClassCastException here, not the NullPointerException below.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvAvatarName;
      TextView tvAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tvTaskCount;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnCopyId;
      View btnCopyId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyId == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      View btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.tvHighlight;
      TextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      // The last lookup: passing this check means all twelve children were found.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws. The argument order mirrors the
      // constructor's parameters one to one.
      return new ProfileBinding((ConstraintLayout) rootView, ivAvatar, tvNickname, tvAvatarName,
          tvTaskCount, avatar, btnCopyId, tvBalance, btnSettings, tvHighlight, btnHelp,
          tvBalanceAmount, scrollView);
    }
    // Reached only through a break. The failing id's full resource name is appended to the
    // StringLookup text to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
