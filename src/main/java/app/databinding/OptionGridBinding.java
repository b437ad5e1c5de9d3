/*
 * Gives typed access to the views of the option_grid layout, including ten included items that
 * each get their own SimpleItemBinding. inflate builds the tree and hands the root to bind. bind
 * looks up each view by ID in a fixed order, binds each included option as soon as it is found,
 * and then builds the binding from all the results. A missing ID stops the lookups and raises an
 * exception naming that ID; later IDs are not checked. Only the three-argument inflate is offered
 * here.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class OptionGridBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * The guideline fields hold the layout's guide views. They are required like every other field,
   * so removing a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final ImageView heroImage;

  /**
   * The option fields hold nested bindings rather than views; the widgets inside each option are
   * reached through its SimpleItemBinding, not through fields of this class.
   */
  @NonNull
  public final SimpleItemBinding optionOne;

  @NonNull
  public final SimpleItemBinding optionTwo;

  @NonNull
  public final SimpleItemBinding optionThree;

  @NonNull
  public final SimpleItemBinding optionFour;

  @NonNull
  public final SimpleItemBinding optionFive;

  @NonNull
  public final SimpleItemBinding optionSix;

  @NonNull
  public final SimpleItemBinding optionSeven;

  @NonNull
  public final SimpleItemBinding optionEight;

  @NonNull
  public final SimpleItemBinding optionNine;

  @NonNull
  public final SimpleItemBinding optionTen;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  /**
   * Arguments arrive in bind's lookup order. The ten SimpleItemBinding parameters sit in a row, so
   * swapping two of them compiles and silently pairs an option field with the wrong item.
   */
  public OptionGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull ImageButton menuButton,
      @NonNull AppCompatButton secondButton, @NonNull CardView cardOne, @NonNull CardView cardTwo,
      @NonNull CardView cardThree, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
      @NonNull ImageView heroImage, @NonNull SimpleItemBinding optionOne,
      @NonNull SimpleItemBinding optionTwo, @NonNull SimpleItemBinding optionThree,
      @NonNull SimpleItemBinding optionFour, @NonNull SimpleItemBinding optionFive,
      @NonNull SimpleItemBinding optionSix, @NonNull SimpleItemBinding optionSeven,
      @NonNull SimpleItemBinding optionEight, @NonNull SimpleItemBinding optionNine,
      @NonNull SimpleItemBinding optionTen, @NonNull NestedScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.menuButton = menuButton;
    this.secondButton = secondButton;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineEnd = guidelineEnd;
    this.heroImage = heroImage;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.optionEight = optionEight;
    this.optionNine = optionNine;
    this.optionTen = optionTen;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root instead of parent, as bind requires,
    // while parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.option_grid, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionGridBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order; for example, without card_two and
      // hero_image, the message names card_two.
      id = R.id.first_button;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      // The content and footer layouts use grid_-prefixed IDs while scroll_view does not; each ID
      // here must match the layout file exactly, or bind throws.
      id = R.id.grid_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.grid_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.option_one;
      // Each option is found as a plain View and passed to SimpleItemBinding.bind before the next
      // lookup, so option_one is fully bound before option_two is searched for.
      View optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }
      // This nested bind is outside the missing-ID path, so an exception from it leaves this
      // method directly and skips the message built at the end.
      SimpleItemBinding binding_optionOne = SimpleItemBinding.bind(optionOne);

      id = R.id.option_two;
      View optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionTwo = SimpleItemBinding.bind(optionTwo);

      id = R.id.option_three;
      View optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionThree = SimpleItemBinding.bind(optionThree);

      id = R.id.option_four;
      View optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionFour = SimpleItemBinding.bind(optionFour);

      id = R.id.option_five;
      View optionFive = ViewBindings.findChildViewById(rootView, id);
      if (optionFive == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionFive = SimpleItemBinding.bind(optionFive);

      id = R.id.option_six;
      View optionSix = ViewBindings.findChildViewById(rootView, id);
      if (optionSix == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionSix = SimpleItemBinding.bind(optionSix);

      id = R.id.option_seven;
      View optionSeven = ViewBindings.findChildViewById(rootView, id);
      if (optionSeven == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionSeven = SimpleItemBinding.bind(optionSeven);

      id = R.id.option_eight;
      View optionEight = ViewBindings.findChildViewById(rootView, id);
      if (optionEight == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionEight = SimpleItemBinding.bind(optionEight);

      id = R.id.option_nine;
      View optionNine = ViewBindings.findChildViewById(rootView, id);
      if (optionNine == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionNine = SimpleItemBinding.bind(optionNine);

      id = R.id.option_ten;
      View optionTen = ViewBindings.findChildViewById(rootView, id);
      if (optionTen == null) {
        break missingId;
      }
      SimpleItemBinding binding_optionTen = SimpleItemBinding.bind(optionTen);

      // R.id.scroll_view is an ID name shared with another binding; the lookup searches only
      // beneath this rootView, so the two layouts' views do not mix.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // titleText comes from R.id.grid_title_text, while bodyText below uses the unprefixed
      // R.id.body_text.
      id = R.id.grid_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // The cast requires option_grid's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException rather than the missing-ID exception.
      return new OptionGridBinding((ConstraintLayout) rootView, firstButton, menuButton,
          secondButton, cardOne, cardTwo, cardThree, contentLayout, footerLayout, guidelineStart,
          guidelineMiddle, guidelineEnd, heroImage, binding_optionOne, binding_optionTwo,
          binding_optionThree, binding_optionFour, binding_optionFive, binding_optionSix,
          binding_optionSeven, binding_optionEight, binding_optionNine, binding_optionTen, scrollView,
          titleText, bodyText);
    }
    // Reached only by a break, so id names the failed lookup; for example, if body_text is the
    // first absent ID, id still holds R.id.body_text and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
