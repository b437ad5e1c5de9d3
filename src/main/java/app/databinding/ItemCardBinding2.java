/*
 * Gives typed access to the three child views of one announcement page layout. inflate builds
 * ResourceIdBlockOne.item_card2 and passes the root to bind. bind looks the views up in order and
 * throws, naming the first one missing, so the constructor runs only with all three found.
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

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for one announcement page of the card pager: an image with an optional caption.
 */
public final class ItemCardBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references without checks. bind is what guarantees they exist under rootView.
   */
  public ItemCardBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout,
      @NonNull ImageView image,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.image = image;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Attaching happens
    // below, and it needs a non-null parent.
    View root = inflater.inflate(ResourceIdBlockOne.item_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView and casts its result on assignment. A view of
   * another type at one of these ids throws ClassCastException rather than counting as missing.
   */
  @NonNull
  public static ItemCardBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = ResourceIds.itemCard2Layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ResourceIds.itemCard2Image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.itemCard2Title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the page's root to be a ConstraintLayout.
      return new ItemCardBinding2((ConstraintLayout) rootView, cardLayout, image, titleText);
    }
    // The message carries the package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
