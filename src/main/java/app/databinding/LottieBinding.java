/*
 * Holds typed references to four required views of the lottie layout. inflate builds the layout
 * and hands its root to bind. bind looks each view up by id under that root, then passes the
 * results to the constructor with the root cast to ConstraintLayout. A binding is returned only
 * when every lookup succeeds; otherwise bind throws, naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class LottieBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public LottieBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull LottieAnimationView animation, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.animation = animation;
    this.guideline = guideline;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching the root. The root is added by hand only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LottieBinding.bind(root);
  }

  @NonNull
  public static LottieBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      // guideline comes from R.id.guideline2, titleText from R.id.message and subtitleText from
      // R.id.textView, so field names and ids differ.
      id = R.id.guideline2;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.message;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all four lookups have passed.
      return new LottieBinding((ConstraintLayout) rootView, guideline, animation, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
