/*
 * Wraps a row layout holding an icon and a title in final, typed fields. inflate builds it from
 * ResourceIdBlockOne.iconRow and passes the root to bind, which finds the two children and throws
 * naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;

public final class IconRowBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView title;

  /**
   * bind passes the root for both rootView and contentLayout, so those two fields refer to one
   * view.
   */
  public IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootView;
    this.icon = icon;
    this.title = title;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdBlockOne.iconRow, parent, false);
    // attachToParent true requires a non-null parent, which is also what the inflater used for the
    // root's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.iconRowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.iconRowTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as contentLayout, so it must be a
      // LinearLayout or this cast throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new IconRowBinding((LinearLayout) rootView, icon, title, contentLayout);
    }
    // id holds whichever of the two IDs was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The same view as getRootLayout, under the name adapters call. */
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
