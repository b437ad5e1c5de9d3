/*
 * Gives typed access to the views of one detail row. inflate builds the row from its layout
 * resource, optionally adds it to a parent and passes the root to bind. bind looks up six required
 * children in a fixed order and throws with the name of the first absent id. The constructor's
 * three alias fields refer to the same objects as backButton, iconView and subtitleText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding {
  public final ConstraintLayout root;

  public final ImageButton backButton;

  public final ConstraintLayout layoutBody;

  public final View divider;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  /** Views bound above, under the names used by TrafficFinesAdapter. */
  public final ImageButton deleteButton;
  public final ImageView detailsButton;
  public final TextView valueText;

  public DetailRowBinding(ConstraintLayout root, ImageButton backButton,
      ConstraintLayout layoutBody, View divider, ImageView iconView,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.backButton = backButton;
    this.layoutBody = layoutBody;
    this.divider = divider;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // These reuse references already stored, so deleteButton is backButton itself and
    // detailsButton, though typed ImageView, is iconView.
    this.deleteButton = this.backButton;
    this.detailsButton = this.iconView;
    this.valueText = this.subtitleText;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static DetailRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the add happens below when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIdBlockOne.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailRowBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.row_back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.row_layout_body;
      ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = ResourceIds.row_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // icon_image is an id shared with MainContentBinding's first image, so both layouts need a
      // view under it for bind to succeed.
      id = ResourceIds.icon_image;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.row_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.row_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting rootView assumes the row's top element is a ConstraintLayout.
      return new DetailRowBinding((ConstraintLayout) rootView, backButton, layoutBody, divider,
          iconView, titleText, subtitleText);
    }
    // getResourceName turns the int held in id back into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
