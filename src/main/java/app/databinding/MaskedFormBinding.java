/*
 * Gives typed access to the views of the masked_form layout: three buttons, five cards, four
 * MaskEditText input fields, an image, a toolbar, a scroll view and nine labels. The inflate
 * overloads build the tree and pass its root to bind. bind finds each view by ID in a fixed order
 * and builds the binding, or throws, naming the first ID that is absent. Several fields are bound
 * to IDs whose names differ from the field names, so the ID, not the field name, decides which
 * widget a field holds. accountNumberLabel is a second name for firstLabel, set in the
 * constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.santalu.maskedittext.MaskEditText;

import app.R;

public final class MaskedFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final CardView cardFourth;

  @NonNull
  public final CardView cardFifth;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaskEditText maskFieldOne;

  @NonNull
  public final MaskEditText maskFieldTwo;

  @NonNull
  public final MaskEditText maskFieldThree;

  @NonNull
  public final MaskEditText maskFieldFour;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  /** Views bound above, under the names used by CreditCardActivity. */
  @NonNull public final TextView accountNumberLabel;

  /**
   * Takes the root and every bound view in the order bind passes them. The parameters share types
   * in runs (five CardViews, four MaskEditTexts, nine TextViews), so swapping two arguments of the
   * same type still compiles and binds the wrong widget.
   */
  public MaskedFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull AppCompatButton actionButton, @NonNull ImageButton closeButton,
      @NonNull CardView cardFirst, @NonNull CardView cardSecond, @NonNull CardView cardThird,
      @NonNull CardView cardFourth, @NonNull CardView cardFifth,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider,
      @NonNull MaskEditText maskFieldOne, @NonNull MaskEditText maskFieldTwo,
      @NonNull MaskEditText maskFieldThree, @NonNull MaskEditText maskFieldFour,
      @NonNull ImageView logoImage, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull TextView eighthLabel, @NonNull TextView ninthLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.cardFourth = cardFourth;
    this.cardFifth = cardFifth;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.maskFieldOne = maskFieldOne;
    this.maskFieldTwo = maskFieldTwo;
    this.maskFieldThree = maskFieldThree;
    this.maskFieldFour = maskFieldFour;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    // Set after firstLabel because it reads that field. Both names refer to one TextView, so text
    // set through either shows in the same view.
    this.accountNumberLabel = this.firstLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskedFormBinding inflate(@NonNull LayoutInflater inflater) {
   // Without a parent, the root is inflated with no parent-derived layout params and returned
   // detached; the caller has to place getRoot() into a hierarchy.
   return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, which bind requires;
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.masked_form, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskedFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Field and ID names diverge here: backButton comes from R.id.back, actionButton from
      // R.id.submit and closeButton from R.id.removeAccount. Renaming one of these IDs in the
      // layout means changing it here too.
      id = R.id.back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.removeAccount;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cards are checked in order from first to fifth, so if card_third and card_fifth are
      // both missing, the exception names card_third and card_fifth is never looked for.
      id = R.id.card_first;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_second;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = R.id.card_third;
      CardView cardThird = ViewBindings.findChildViewById(rootView, id);
      if (cardThird == null) {
        break missingId;
      }

      id = R.id.card_fourth;
      CardView cardFourth = ViewBindings.findChildViewById(rootView, id);
      if (cardFourth == null) {
        break missingId;
      }

      id = R.id.card_fifth;
      CardView cardFifth = ViewBindings.findChildViewById(rootView, id);
      if (cardFifth == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment, so an ID that exists but names a
      // different widget type fails here with ClassCastException, not with the missing-ID message.
      id = R.id.mask_field_one;
      MaskEditText maskFieldOne = ViewBindings.findChildViewById(rootView, id);
      if (maskFieldOne == null) {
        break missingId;
      }

      id = R.id.mask_field_two;
      MaskEditText maskFieldTwo = ViewBindings.findChildViewById(rootView, id);
      if (maskFieldTwo == null) {
        break missingId;
      }

      id = R.id.mask_field_three;
      MaskEditText maskFieldThree = ViewBindings.findChildViewById(rootView, id);
      if (maskFieldThree == null) {
        break missingId;
      }

      id = R.id.mask_field_four;
      MaskEditText maskFieldFour = ViewBindings.findChildViewById(rootView, id);
      if (maskFieldFour == null) {
        break missingId;
      }

      // logoImage is bound to R.id.imagePicker, so the layout must keep that ID on the image for
      // this field to resolve.
      id = R.id.imagePicker;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.scroll_view are also looked up by other bindings; each lookup
      // searches only beneath the rootView passed in, so the same ID names in other layouts do not
      // mix their views.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.sixth_label;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.eighth_label;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      // ninthLabel is bound to R.id.title_text, unlike the eight labels above it, which each use
      // an ordinal label ID.
      id = R.id.title_text;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      // The cast requires the root of masked_form to be a ConstraintLayout; another root type
      // fails with ClassCastException instead of the message below.
      return new MaskedFormBinding((ConstraintLayout) rootView, backButton, actionButton,
          closeButton, cardFirst, cardSecond, cardThird, cardFourth, cardFifth, contentLayout,
          divider, maskFieldOne, maskFieldTwo, maskFieldThree, maskFieldFour, logoImage, scrollView,
          toolbar, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel,
          seventhLabel, eighthLabel, ninthLabel);
    }
    // Only a break reaches this point, so id still holds the ID that came back null; for example,
    // if first_label is absent, the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
