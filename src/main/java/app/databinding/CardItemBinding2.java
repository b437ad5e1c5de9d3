/*
 * Wraps the views of one card layout in final, typed fields so callers can reach them without
 * repeated lookups. inflate builds the tree from ResourceIdBlockOne.cardItem, optionally adds it
 * to a parent, then passes the root to bind. bind finds five required children by ID and either
 * returns a filled instance or throws, naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;
import com.balysv.materialripple.MaterialRippleLayout;

public final class CardItemBinding2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialRippleLayout rippleLayout;

  /**
   * Parameters follow bind's lookup order rather than field order, so rippleLayout comes before
   * label.
   */
  public CardItemBinding2(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull MaterialRippleLayout rippleLayout, @NonNull TextView label) {
    this.rootLayout = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.rippleLayout = rippleLayout;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for the root's layout params. Adding
    // happens below, and when attachToParent is true the parent must not be null.
    View root = inflater.inflate(ResourceIdBlockOne.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.cardItemCard;
      // The view's type comes from the variable it is assigned to, so a view of another class
      // under this ID throws ClassCastException instead of yielding null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.cardItemContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.cardItemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.rippleLayout;
      MaterialRippleLayout rippleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = ResourceIds.cardItemLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws.
      return new CardItemBinding2((ConstraintLayout) rootView, cardView, contentLayout, divider,
          rippleLayout, label);
    }
    // id still holds the ID whose lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
