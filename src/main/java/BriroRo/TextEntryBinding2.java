/*
 * Wraps a layout whose LinearLayout root holds one required TextView. Both inflate overloads end
 * in bind, which finds that TextView by id and either returns a binding holding both views or
 * throws naming the missing id.
 */
package BriroRo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;

public final class TextEntryBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  public TextEntryBinding2(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching stays false so inflate returns the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.EEqq5qqq404, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBinding2 bind(@NonNull View rootView) {
    // A missing required child view fails with its resource name.
    int id;
    missingId: {
      id = R.id.EccccEc5886;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TextEntryBinding2((LinearLayout) rootView, textView);
    }
    // Reached only through the break; getResourceName turns the integer id into its
    // package:type/name form for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ErrorMessages.StringDecoder.decode("", "").concat(missingId));
  }
}
