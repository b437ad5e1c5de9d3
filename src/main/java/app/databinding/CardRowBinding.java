/*
 * Wraps the views of a three-part card row in final, typed fields: header, content and footer
 * layouts, three icons, three ripple wrappers and three texts. inflate builds the tree from
 * ResourceIdBlockOne.cardRow and passes its root to bind. bind checks twelve child IDs in a fixed
 * order and either builds an instance or throws NullPointerException naming the first ID it could
 * not find. Each instance holds the views of one inflated row.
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
import com.balysv.materialripple.MaterialRippleLayout;

public final class CardRowBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final MaterialRippleLayout rippleOne;

  @NonNull
  public final MaterialRippleLayout rippleThree;

  @NonNull
  public final MaterialRippleLayout rippleTwo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order matches bind's lookup order (layouts, icons, ripples, texts), which differs
   * from the field order. Swapping two same-typed arguments would still compile and attach views
   * to the wrong fields.
   */
  public CardRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull MaterialRippleLayout rippleOne, @NonNull MaterialRippleLayout rippleTwo,
      @NonNull MaterialRippleLayout rippleThree, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.rippleOne = rippleOne;
    this.rippleThree = rippleThree;
    this.rippleTwo = rippleTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.valueText = valueText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static CardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(ResourceIdBlockOne.cardRow, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.cardRowHeader;
      // Lookups run in this order and stop at the first miss, so the exception names only that ID
      // even if later ones are also absent.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.cardRowContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.cardRowFooter;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.cardRowIconOne;
      // findChildViewById's result type is inferred from the variable, so a view under this ID
      // that is not an ImageView throws ClassCastException here.
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds.cardRowIconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ResourceIds.cardRowIconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      // The first ripple uses the shared rippleLayout ID, the same one CardItemBinding2 looks up.
      // The other two ripples have row-specific IDs.
      id = ResourceIds.rippleLayout;
      MaterialRippleLayout rippleOne = ViewBindings.findChildViewById(rootView, id);
      if (rippleOne == null) {
        break missingId;
      }

      id = ResourceIds.cardRowRippleTwo;
      MaterialRippleLayout rippleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rippleTwo == null) {
        break missingId;
      }

      id = ResourceIds.cardRowRippleThree;
      MaterialRippleLayout rippleThree = ViewBindings.findChildViewById(rootView, id);
      if (rippleThree == null) {
        break missingId;
      }

      id = ResourceIds.cardRowTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardRowSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardRowValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here,
      // after all twelve lookups have succeeded.
      return new CardRowBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
          footerLayout, iconOne, iconTwo, iconThree, rippleOne, rippleTwo, rippleThree, titleText,
          subtitleText, valueText);
    }
    // Reached only through break, with id set to the failed lookup. getResourceName turns that ID
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
