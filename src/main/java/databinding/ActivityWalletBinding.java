/*
 * Binds the twelve named child views of the activity_wallet layout to final fields, among them
 * text views, a progress bar, a RecyclerView and a FrameLayout. inflate builds the tree and passes
 * the root to bind. bind resolves the children one by one in declaration order and constructs the
 * binding only after every lookup returns non-null. The first missing view stops the remaining
 * lookups and is reported by resource name in a NullPointerException. getRoot and getRootLayout
 * both return the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import neo.android.ctscroge.tjb.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View btnHelp;

  @NonNull
  public final View btnHistory;

  /**
   * progressBar is held only as a plain View, while progressBarHost is typed ProgressBar. They are
   * separate ids, and only progressBarHost exposes ProgressBar methods without a cast.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final ProgressBar progressBarHost;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View btnRefresh;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View btnCollect;

  @NonNull
  public final TextView tvCashVisible;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Stores the references as given, without checks; bind is the path that verifies every argument
   * was found.
   */
  public ActivityWalletBinding(@NonNull ConstraintLayout rootView, @NonNull View ivBack,
      @NonNull View btnHelp, @NonNull View btnHistory, @NonNull View progressBar,
      @NonNull ProgressBar progressBarHost, @NonNull TextView tvCount, @NonNull View btnRefresh,
      @NonNull TextView tvBalance, @NonNull RecyclerView rvList, @NonNull View btnCollect,
      @NonNull TextView tvCashVisible, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.progressBar = progressBar;
    this.progressBarHost = progressBarHost;
    this.tvCount = tvCount;
    this.btnRefresh = btnRefresh;
    this.tvBalance = tvBalance;
    this.rvList = rvList;
    this.btnCollect = btnCollect;
    this.tvCashVisible = tvCashVisible;
    this.adContainer = adContainer;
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
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, but attaching is deferred to the explicit addView. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // All twelve lookups sit in one labeled block, so any null breaks out to the shared throw with
    // id naming the failed view.
    missingId: {
      id = R.id.ivBack;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      View btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      View btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // Because this result is typed as View, the lookup succeeds whatever widget class the layout
      // uses for this id.
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarHost;
      ProgressBar progressBarHost = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHost == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      View btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.rvList;
      // The generic lookup casts to RecyclerView on assignment. A view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.btnCollect;
      View btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.tvCashVisible;
      TextView tvCashVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvCashVisible == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a ConstraintLayout for
      // the cast.
      return new ActivityWalletBinding((ConstraintLayout) rootView, ivBack, btnHelp, btnHistory,
          progressBar, progressBarHost, tvCount, btnRefresh, tvBalance, rvList, btnCollect,
          tvCashVisible, adContainer);
    }
    // For example, if tvBalance is missing, seven lookups succeed and id is R.id.tvBalance, so
    // that resource name is appended to the StringLookup text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
