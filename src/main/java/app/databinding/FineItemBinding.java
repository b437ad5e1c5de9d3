/*
 * Gives typed access to the views of the saved plate row. Both the car plate views and the motor
 * plate views are required, so the binding always holds both sets, whichever one the caller later
 * shows. inflate builds ResourceIdBlockOne.fine_item and passes the root to bind. bind looks up
 * fifteen children in a fixed order and throws, naming the first one missing. Only after all of
 * them are found does it call the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for one saved plate row: a card with the plate drawn either as a car plate or as a motor
 * plate, and select and remove buttons.
 */
public final class FineItemBinding {
  /**
   * The row's root as received by bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton selectButton;

  @NonNull
  public final ImageButton removeButton;

  /**
   * Declared as a plain View, so any view type at that id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final TextView carDetailText;

  /**
   * Typed as ImageView. The lookup in bind casts to that type, so the view at fineItemCarInfo must
   * be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView carInfoText;

  @NonNull
  public final TextView carLeftText;

  @NonNull
  public final TextView carRightText;

  @NonNull
  public final TextView carNoteText;

  /**
   * Found and kept even when only the car plate is in use. Nothing here shows or hides either
   * layout.
   */
  @NonNull
  public final LinearLayout motorLayout;

  @NonNull
  public final TextView motorLeftText;

  @NonNull
  public final TextView motorRightText;

  /**
   * Assigns the sixteen references as given. Only bind guarantees that each one was found under
   * the same root.
   */
  public FineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ImageView typeIcon,
      @NonNull TextView titleText,
      @NonNull ImageButton selectButton,
      @NonNull ImageButton removeButton,
      @NonNull View divider,
      @NonNull LinearLayout carLayout,
      @NonNull TextView carDetailText,
      @NonNull ImageView carInfoText,
      @NonNull TextView carLeftText,
      @NonNull TextView carRightText,
      @NonNull TextView carNoteText,
      @NonNull LinearLayout motorLayout,
      @NonNull TextView motorLeftText,
      @NonNull TextView motorRightText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.typeIcon = typeIcon;
    this.titleText = titleText;
    this.selectButton = selectButton;
    this.removeButton = removeButton;
    this.divider = divider;
    this.carLayout = carLayout;
    this.carDetailText = carDetailText;
    this.carInfoText = carInfoText;
    this.carLeftText = carLeftText;
    this.carRightText = carRightText;
    this.carNoteText = carNoteText;
    this.motorLayout = motorLayout;
    this.motorLeftText = motorLeftText;
    this.motorRightText = motorRightText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps the returned root
    // the row itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceIdBlockOne.fine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views under rootView, not rootView itself, and its result is
   * cast on assignment. A view of the wrong type therefore throws ClassCastException, while a
   * missing one breaks out with id set to it.
   */
  @NonNull
  public static FineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = ResourceIds.fineItemCard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.fineItemTypeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = ResourceIds.fineItemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemSelectButton;
      ImageButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = ResourceIds.fineItemRemoveButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // No type constraint applies here beyond View, unlike the lookups around it.
      id = ResourceIds.fineItemDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarLayout;
      LinearLayout carLayout = ViewBindings.findChildViewById(rootView, id);
      if (carLayout == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarDetail;
      TextView carDetailText = ViewBindings.findChildViewById(rootView, id);
      if (carDetailText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarInfo;
      ImageView carInfoText = ViewBindings.findChildViewById(rootView, id);
      if (carInfoText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarLeft;
      TextView carLeftText = ViewBindings.findChildViewById(rootView, id);
      if (carLeftText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarRight;
      TextView carRightText = ViewBindings.findChildViewById(rootView, id);
      if (carRightText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemCarNote;
      TextView carNoteText = ViewBindings.findChildViewById(rootView, id);
      if (carNoteText == null) {
        break missingId;
      }

      // The motor plate views are checked after every car plate view. A layout missing views from
      // both sets reports a car one first.
      id = ResourceIds.fineItemMotorLayout;
      LinearLayout motorLayout = ViewBindings.findChildViewById(rootView, id);
      if (motorLayout == null) {
        break missingId;
      }

      id = ResourceIds.fineItemMotorLeft;
      TextView motorLeftText = ViewBindings.findChildViewById(rootView, id);
      if (motorLeftText == null) {
        break missingId;
      }

      id = ResourceIds.fineItemMotorRight;
      TextView motorRightText = ViewBindings.findChildViewById(rootView, id);
      if (motorRightText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast fails if the row's root is not a
      // ConstraintLayout.
      return new FineItemBinding((ConstraintLayout) rootView, cardView, typeIcon, titleText,
          selectButton, removeButton, divider, carLayout, carDetailText, carInfoText, carLeftText,
          carRightText, carNoteText, motorLayout, motorLeftText, motorRightText);
    }
    // The failed id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
