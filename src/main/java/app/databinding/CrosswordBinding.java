/*
 * Binds the crossword layout. Its ConstraintLayout root holds coin, score, countdown, time-up and
 * hint-count TextViews, two RecyclerViews, a Lottie animation view, a CrosswordView, an ad button
 * and a FrameLayout ad container. inflate builds the tree and passes the root to bind, which
 * resolves those eleven children one by one in declaration order. bind returns a binding only when
 * every child exists. Otherwise it throws a NullPointerException naming the first missing id, so a
 * returned binding never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.text2.StringLookup;
import com.airbnb.lottie.LottieAnimationView;
import com.dravorio.mobile.ui.crossword.CrosswordView;
import neo.android.ctscroge.tjb.R;

public final class CrosswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RecyclerView wordList;

  @NonNull
  public final RecyclerView letterGrid;

  @NonNull
  public final LottieAnimationView hintAnimation;

  /**
   * A custom view type; the binding only stores it and calls nothing on it.
   */
  @NonNull
  public final CrosswordView crosswordView;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView timeUpText;

  @NonNull
  public final TextView hintCountText;

  @NonNull
  public final View adButton;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Five TextView parameters sit among the twelve, so mixing up their positions compiles but wires
   * the wrong labels. Keep the order aligned with the fields.
   */
  public CrosswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinText,
      @NonNull RecyclerView wordList, @NonNull RecyclerView letterGrid,
      @NonNull LottieAnimationView hintAnimation, @NonNull CrosswordView crosswordView,
      @NonNull TextView scoreLabel, @NonNull TextView countdownText, @NonNull TextView timeUpText,
      @NonNull TextView hintCountText, @NonNull View adButton, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.coinText = coinText;
    this.wordList = wordList;
    this.letterGrid = letterGrid;
    this.hintAnimation = hintAnimation;
    this.crosswordView = crosswordView;
    this.scoreLabel = scoreLabel;
    this.countdownText = countdownText;
    this.timeUpText = timeUpText;
    this.hintCountText = hintCountText;
    this.adButton = adButton;
    this.adContainer = adContainer;
  }

  /**
   * Returns the same root as getRoot.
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
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrosswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching afterwards keeps the
    // return value as the inflated root, which is what bind needs.
    View root = inflater.inflate(R.layout.crossword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrosswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Eleven lookups follow. Each break leaves id at the view that failed, so the error names it
    // exactly.
    missingId: {
      id = R.id.coinText;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.wordList;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      id = R.id.letterGrid;
      RecyclerView letterGrid = ViewBindings.findChildViewById(rootView, id);
      if (letterGrid == null) {
        break missingId;
      }

      id = R.id.hintAnimation;
      LottieAnimationView hintAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hintAnimation == null) {
        break missingId;
      }

      id = R.id.crosswordView;
      // The found view is cast to CrosswordView on assignment. A view of another class with this
      // id throws ClassCastException rather than taking the missing-view path.
      CrosswordView crosswordView = ViewBindings.findChildViewById(rootView, id);
      if (crosswordView == null) {
        break missingId;
      }

      id = R.id.scoreLabel;
      TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.timeUpText;
      TextView timeUpText = ViewBindings.findChildViewById(rootView, id);
      if (timeUpText == null) {
        break missingId;
      }

      id = R.id.hintCountText;
      TextView hintCountText = ViewBindings.findChildViewById(rootView, id);
      if (hintCountText == null) {
        break missingId;
      }

      id = R.id.adButton;
      View adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast then requires a
      // ConstraintLayout.
      return new CrosswordBinding((ConstraintLayout) rootView, coinText, wordList, letterGrid,
          hintAnimation, crosswordView, scoreLabel, countdownText, timeUpText, hintCountText,
          adButton, adContainer);
    }
    // If, say, timeUpText is absent, the first seven lookups succeed and id stays at
    // R.id.timeUpText. The message then ends with id/timeUpText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringLookup.lookup("", "").concat(missingId));
  }
}
