/*
 * Wraps a list row with an icon, a title, a subtitle, a divider and a close button in final, typed
 * fields. inflate builds it from ResourceIdBlockOne.listRow and passes the root to bind. bind
 * finds six children in order and either builds the instance or throws, naming the first missing
 * ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class ListRowBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow lookup order, so divider comes before icon here, though the fields list icon
   * first.
   */
  public ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds the root's layout params. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(ResourceIdBlockOne.listRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // This ID is shared with InputFormBinding, where the view under it is stored as menuButton.
      id = ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.listRowContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.listRowDivider;
      // divider is typed as a plain View, so a view of any class under this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.listRowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.listRowTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.listRowSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This fails with ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ListRowBinding((ConstraintLayout) rootView, closeButton, contentLayout, divider,
          icon, titleText, subtitleText);
    }
    // Only the break statements reach here, each after id was set to the ID just searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The same view as getRootLayout, under the name adapters call. */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
