/*
 * Binds the main content layout, turning thirty required child views into public final fields:
 * back and action buttons, five cards, two inner layouts, two dividers, five masked inputs, two
 * guidelines, five images, a recycler view and six text views. inflate builds the tree from its
 * layout resource, optionally adds it to a parent and calls bind. bind checks each child in the
 * constructor's parameter order and throws with the name of the first id it cannot find. When all
 * are found, the set goes to the constructor together with the root cast to ConstraintLayout.
 * There are no alias fields or nested bindings here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import com.santalu.maskedittext.MaskEditText;
import androidx.viewbinding.ViewBindings;

public final class MainContentBinding {
  public final ConstraintLayout root;

  public final ImageButton backButton;

  public final AppCompatButton actionButton;

  public final CardView cardTop;

  public final CardView cardMiddle;

  public final CardView cardBottom;

  public final CardView cardLeft;

  public final CardView cardRight;

  public final ConstraintLayout layoutHeader;

  public final ConstraintLayout layoutContent;

  public final View dividerTop;

  public final View dividerBottom;

  /**
   * The five inputs are typed as MaskEditText from com.santalu.maskedittext, and bind looks them
   * up and casts them like any other view.
   */
  public final MaskEditText inputOne;

  public final MaskEditText inputTwo;

  public final MaskEditText inputThree;

  public final MaskEditText inputFour;

  public final MaskEditText inputFive;

  /**
   * Guidelines are ConstraintLayout helper views; they are required like the rest, so removing one
   * from the layout makes bind throw.
   */
  public final Guideline guidelineStart;

  public final Guideline guidelineEnd;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final RecyclerView recyclerView;

  public final TextView headerText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView statusText;

  /**
   * Assigns each argument unchanged with no null checks; going through bind is what guarantees
   * every field is non-null.
   */
  public MainContentBinding(ConstraintLayout root, ImageButton backButton,
      AppCompatButton actionButton, CardView cardTop,
      CardView cardMiddle, CardView cardBottom, CardView cardLeft,
      CardView cardRight, ConstraintLayout layoutHeader,
      ConstraintLayout layoutContent, View dividerTop,
      View dividerBottom, MaskEditText inputOne, MaskEditText inputTwo,
      MaskEditText inputThree, MaskEditText inputFour,
      MaskEditText inputFive, Guideline guidelineStart,
      Guideline guidelineEnd, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, ImageView imageFive,
      RecyclerView recyclerView, TextView headerText,
      TextView titleText, TextView subtitleText, TextView priceText,
      TextView dateText, TextView statusText) {
    this.root = root;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.cardTop = cardTop;
    this.cardMiddle = cardMiddle;
    this.cardBottom = cardBottom;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.layoutHeader = layoutHeader;
    this.layoutContent = layoutContent;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  /**
   * Returns the same object as the public root field.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create matching layout params; the explicit add below runs
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(ResourceIdBlockOne.main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this labelled block to the throw after it; the return
    // inside is reached only when all thirty lookups succeed.
    missingId: {
      id = ResourceIds.main_back_button;
      // findChildViewById searches rootView's children rather than rootView itself and yields null
      // on no match, which triggers the break.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.main_action_button;
      // A view under this id must be an AppCompatButton or a subclass; any other type raises
      // ClassCastException instead of the missing-view message.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.main_card_top;
      CardView cardTop = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = ResourceIds.main_card_middle;
      CardView cardMiddle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardMiddle == null) {
        break missingId;
      }

      id = ResourceIds.main_card_bottom;
      CardView cardBottom = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = ResourceIds.main_card_left;
      CardView cardLeft = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLeft == null) {
        break missingId;
      }

      id = ResourceIds.main_card_right;
      CardView cardRight = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRight == null) {
        break missingId;
      }

      id = ResourceIds.main_layout_header;
      ConstraintLayout layoutHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = ResourceIds.main_layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = ResourceIds.main_divider_top;
      // The dividers are taken as plain View, so any view type under these ids is accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.main_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The inputs are checked in order one to five, so if several are absent the lowest-numbered
      // one is reported.
      id = ResourceIds.main_input_one;
      MaskEditText inputOne = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = ResourceIds.main_input_two;
      MaskEditText inputTwo = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = ResourceIds.main_input_three;
      MaskEditText inputThree = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = ResourceIds.main_input_four;
      MaskEditText inputFour = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = ResourceIds.main_input_five;
      MaskEditText inputFive = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = ResourceIds.main_guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ResourceIds.main_guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // imageOne is looked up under icon_image, the id DetailRowBinding also uses for its icon,
      // rather than under a main_ id like the other four images.
      id = ResourceIds.icon_image;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.main_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.main_image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds.main_image_four;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ResourceIds.main_image_five;
      ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = ResourceIds.main_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The six text views are checked last; a layout missing only one of them still passes all
      // twenty-four earlier lookups first.
      id = ResourceIds.main_header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.main_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.main_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.main_price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.main_date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // statusText is the last lookup, so reaching the return below means every id resolved.
      id = ResourceIds.main_status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; same-typed neighbours such as the
      // cards or texts would compile if swapped but land in the wrong fields.
      return new MainContentBinding((ConstraintLayout) rootView, backButton, actionButton, cardTop,
          cardMiddle, cardBottom, cardLeft, cardRight, layoutHeader, layoutContent, dividerTop,
          dividerBottom, inputOne, inputTwo, inputThree, inputFour, inputFive, guidelineStart,
          guidelineEnd, imageOne, imageTwo, imageThree, imageFour, imageFive, recyclerView,
          headerText, titleText, subtitleText, priceText, dateText, statusText);
    }
    // Example: if every view up to the guidelines is present but main_guideline_end is missing, id
    // holds main_guideline_end at the break and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
