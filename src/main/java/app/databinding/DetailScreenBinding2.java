/*
 * Binds the second detail screen's layout, exposing twenty-eight required child views as public
 * final fields: five cards, five inner layouts, a frame container, five images, a scroll view and
 * eleven text views. inflate creates the tree from its layout resource and may add it to a parent
 * before handing the root to bind. bind looks up each child in the order the constructor takes
 * them and stops at the first one it cannot find, throwing with that id's resource name. When
 * every child is found, bind passes the full set to the constructor together with the root cast to
 * ConstraintLayout. Unlike the banner and row bindings, it has no alias fields and no nested
 * bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding2 {
  /**
   * The inflated top-level view; bind requires it to be a ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final CardView cardOne;

  public final CardView cardTwo;

  public final CardView cardThree;

  public final CardView cardFour;

  public final CardView cardFive;

  public final ConstraintLayout layoutOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout layoutFive;

  public final FrameLayout frameContainer;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final NestedScrollView scrollView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  /**
   * Stores references exactly as given, with no null checks; only bind guarantees each is
   * non-null, so direct callers of this constructor take on that duty.
   */
  public DetailScreenBinding2(ConstraintLayout root, CardView cardOne,
      CardView cardTwo, CardView cardThree, CardView cardFour,
      CardView cardFive, ConstraintLayout layoutOne,
      ConstraintLayout layoutTwo, ConstraintLayout layoutThree,
      ConstraintLayout layoutFour, ConstraintLayout layoutFive,
      FrameLayout frameContainer, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, ImageView imageFive,
      NestedScrollView scrollView, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive,
      TextView textSix, TextView textSeven, TextView textEight,
      TextView textNine, TextView textTen, TextView textEleven) {
    this.root = root;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.frameContainer = frameContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.scrollView = scrollView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
  }

  /**
   * Returns the same object as the public root field, so either can be used.
   */
  public ConstraintLayout getRoot() {
    return root;
  }

  public static DetailScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build fitting layout params; attaching is done
    // separately below, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(ResourceIdBlockOne.detail_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailScreenBinding2 bind(View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // This labelled block gives all twenty-eight checks one exit: any break lands on the throw
    // after it, and only a pass that finds every view returns from inside.
    missingId: {
      // Cards are checked first, so a layout missing both a card and a text view reports the
      // card's id.
      id = ResourceIds.detail_card_one;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      CardView cardOne = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = ResourceIds.detail_card_two;
      CardView cardTwo = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = ResourceIds.detail_card_three;
      CardView cardThree = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = ResourceIds.detail_card_four;
      CardView cardFour = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      id = ResourceIds.detail_card_five;
      CardView cardFive = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      // Each inner layout is cast to ConstraintLayout, so a view of another type under one of
      // these ids raises ClassCastException rather than the missing-view message.
      id = ResourceIds.detail_layout_one;
      ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ResourceIds.detail_layout_two;
      ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ResourceIds.detail_layout_three;
      ConstraintLayout layoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = ResourceIds.detail_layout_four;
      ConstraintLayout layoutFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = ResourceIds.detail_layout_five;
      ConstraintLayout layoutFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      // The frame container's place between the layouts and the images only decides which id is
      // reported when several views are absent.
      id = ResourceIds.detail_frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds.detail_image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.detail_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.detail_image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ResourceIds.detail_image_four;
      ImageView imageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = ResourceIds.detail_image_five;
      ImageView imageFive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      // scrollView is checked after the images and before the texts, the same position it holds in
      // the constructor's parameters.
      id = ResourceIds.detail_scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The eleven text views come last; if only textEleven is missing, all twenty-seven earlier
      // lookups still run before the throw names detail_text_eleven.
      id = ResourceIds.detail_text_one;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_two;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_six;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_seven;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_eight;
      TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_nine;
      TextView textNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_ten;
      TextView textTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = ResourceIds.detail_text_eleven;
      TextView textEleven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many neighbours share a type,
      // so swapping two would still compile but put the wrong view in a field.
      return new DetailScreenBinding2((ConstraintLayout) rootView, cardOne, cardTwo, cardThree,
          cardFour, cardFive, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive,
          frameContainer, imageOne, imageTwo, imageThree, imageFour, imageFive, scrollView,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine,
          textTen, textEleven);
    }
    // The int in id is turned back into its resource name, and the failure is reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
