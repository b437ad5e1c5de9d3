/*
 * Wraps the card item layout in typed view references. inflate builds the layout and passes its
 * root to bind. bind finds each required child by id in a fixed order, then either returns a
 * filled binding or throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The parameters run in a different order from the fields, with container fifth. The call in
   * bind passes arguments by position, so it must keep this order.
   */
  public CardItemBinding3(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull ImageView image,
      @NonNull ConstraintLayout container, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.content = content;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = ResourceIds.itemCardId;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.itemContentId;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.itemImageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before title
      // and subtitle are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.itemTitleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.textId;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new CardItemBinding3((ConstraintLayout) rootView, card, content, image, container,
          title, subtitle);
    }
    // Control reaches here only through a break, so id still holds the key of the failed lookup.
    // For example, if card and content are found but image is not, id equals
    // ResourceIds.itemImageId and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
