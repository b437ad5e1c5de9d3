/*
 * Wraps a simple item layout with a content layout, two images and a label in final, typed fields.
 * Only bind is available, so callers inflate the layout themselves and pass its root in. bind then
 * finds four children by ID and throws, naming the first missing one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class SimpleItemBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView label;

  /**
   * Arguments follow bind's lookup order. imageOne and imageTwo share a type, so swapping them
   * would still compile.
   */
  public SimpleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.simpleItemContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.simpleItemImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.simpleItemImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The label uses the labelText ID, which MainScreenBinding2 also looks up for its
      // labelThree.
      id = ResourceIds.labelText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SimpleItemBinding((ConstraintLayout) rootView, contentLayout, imageOne, imageTwo,
          label);
    }
    // id is the ID set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
