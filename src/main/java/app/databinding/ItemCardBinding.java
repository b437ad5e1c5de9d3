/*
 * Holds typed references to the views of the item_card layout, so callers can reach them without
 * doing their own ID lookups. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by ID and either returns a binding that wraps them or throws, naming the
 * first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ItemCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which
    // bind needs, while parent can still shape its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException instead of the missing-ID exception.
      return new ItemCardBinding((ConstraintLayout) rootView, divider, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
