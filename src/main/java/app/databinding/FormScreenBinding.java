/*
 * Holds the views of the form screen layout after one lookup pass. inflate builds the tree from
 * LayoutIds.form_screen and passes its root to bind, which resolves nineteen child views in a
 * fixed order and throws on the first missing one. On success the constructor stores them and
 * gives ten of them a second name. Several fields are looked up under IDs that differ from their
 * names, so a field name does not tell which layout element the field holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding {
  /**
   * Same object that getRoot returns; bind requires the layout root to be a ConstraintLayout and
   * casts it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from ResourceIds.confirmPriceButton, not from an ID named after this field.
   */
  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final CardView card10;

  @NonNull
  public final CardView card3;

  @NonNull
  public final ConstraintLayout container11;

  @NonNull
  public final ConstraintLayout container5;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final Guideline guidelinevertical;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NestedScrollView main2;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView mainTitle2;

  @NonNull
  public final TextView title1;

  /**
   * txt1, txt3, txt4, txt5, txt10 and txt11 are filled from ResourceIds.priceOption1 to
   * priceOption6 in that order; txt12 is the only txt field looked up under its own name.
   */
  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt10;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt12;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  /** Views bound above, under the names used by PriceFragment. */
  @NonNull public final AppCompatButton submitButton;
  /**
   * labelOne is mainTitle, and labelTwo to labelSeven follow priceOption1 to priceOption6, so
   * labelFour, for example, is txt4, found under ResourceIds.priceOption3. card10, card3,
   * container11, container5, guidelinevertical, logo, mainTitle2, title1 and txt12 have no second
   * name.
   */
  @NonNull public final EditText inputField;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final TextView labelOne;
  @NonNull public final TextView labelTwo;
  @NonNull public final TextView labelThree;
  @NonNull public final TextView labelFour;
  @NonNull public final TextView labelFive;
  @NonNull public final TextView labelSix;
  @NonNull public final TextView labelSeven;

  public FormScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button2,
      @NonNull CardView card10, @NonNull CardView card3, @NonNull ConstraintLayout container11,
      @NonNull ConstraintLayout container5, @NonNull EditText editText1,
      @NonNull Guideline guidelinevertical, @NonNull ImageView logo, @NonNull NestedScrollView main2,
      @NonNull TextView mainTitle, @NonNull TextView mainTitle2, @NonNull TextView title1,
      @NonNull TextView txt1, @NonNull TextView txt10, @NonNull TextView txt11,
      @NonNull TextView txt12, @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt5) {
    this.rootView = rootView;
    this.button2 = button2;
    this.card10 = card10;
    this.card3 = card3;
    this.container11 = container11;
    this.container5 = container5;
    this.editText1 = editText1;
    this.guidelinevertical = guidelinevertical;
    this.logo = logo;
    this.main2 = main2;
    this.mainTitle = mainTitle;
    this.mainTitle2 = mainTitle2;
    this.title1 = title1;
    this.txt1 = txt1;
    this.txt10 = txt10;
    this.txt11 = txt11;
    this.txt12 = txt12;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    // Alias assignments copy references only, so submitButton and button2 are one view, and a
    // listener set through either name is seen through both.
    this.submitButton = this.button2;
    this.inputField = this.editText1;
    this.scrollView = this.main2;
    this.labelOne = this.mainTitle;
    this.labelTwo = this.txt1;
    this.labelThree = this.txt3;
    this.labelFour = this.txt4;
    this.labelFive = this.txt5;
    this.labelSix = this.txt10;
    this.labelSeven = this.txt11;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, since attaching there would make inflate return parent
    // instead of the new root; a non-null parent still supplies LayoutParams. attachToParent true
    // needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's parameter order and stop at the first null, leaving id on
    // the ID that failed. If only txt4 is absent, seventeen lookups succeed, id is
    // ResourceIds.priceOption3 at the break, and txt5 is not looked up.
    missingId: {
      id = ResourceIds.confirmPriceButton;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ResourceIds.card10;
      CardView card10 = ViewBindings.findChildViewById(rootView, id);
      if (card10 == null) {
        break missingId;
      }

      id = ResourceIds.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = ResourceIds.container11;
      ConstraintLayout container11 = ViewBindings.findChildViewById(rootView, id);
      if (container11 == null) {
        break missingId;
      }

      id = ResourceIds.container5;
      ConstraintLayout container5 = ViewBindings.findChildViewById(rootView, id);
      if (container5 == null) {
        break missingId;
      }

      id = ResourceIds.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = ResourceIds.guidelinevertical;
      Guideline guidelinevertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelinevertical == null) {
        break missingId;
      }

      id = ResourceIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.main2;
      NestedScrollView main2 = ViewBindings.findChildViewById(rootView, id);
      if (main2 == null) {
        break missingId;
      }

      id = ResourceIds.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = ResourceIds.main_title2;
      TextView mainTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption5;
      TextView txt10 = ViewBindings.findChildViewById(rootView, id);
      if (txt10 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption6;
      TextView txt11 = ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
        break missingId;
      }

      id = ResourceIds.txt12;
      TextView txt12 = ViewBindings.findChildViewById(rootView, id);
      if (txt12 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption2;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption3;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = ResourceIds.priceOption4;
      TextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups return views. Many arguments share the type
      // TextView, so their order must match the constructor's parameters; a swap would still
      // compile and bind the wrong views.
      return new FormScreenBinding((ConstraintLayout) rootView, button2, card10, card3, container11,
          container5, editText1, guidelinevertical, logo, main2, mainTitle, mainTitle2, title1,
          txt1, txt10, txt11, txt12, txt3, txt4, txt5);
    }
    // Converts the failed integer ID into its resource name so the NullPointerException says which
    // layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
