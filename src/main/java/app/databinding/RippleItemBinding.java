/*
 * Binds the ripple item layout, which inflate builds from LayoutIds.ripple_item. bind looks up
 * eighteen child views by ID in the same order as the constructor's parameters and stops at the
 * first one missing with a NullPointerException naming that ID. The constructor stores all
 * eighteen and gives thirteen of them a second name; the other five are reachable only under their
 * first names. Every field is final and set once, so one instance maps one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.balysv.materialripple.MaterialRippleLayout;

public final class RippleItemBinding {
  /**
   * Same object getRoot returns; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionTwoBtn;

  @NonNull
  public final AppCompatButton ctaBtn;

  @NonNull
  public final AppCompatButton detailRrBtn;

  /**
   * lottieEmptyInclude10 is a ConstraintLayout and lottieEmptyInclude11 a MaterialRippleLayout,
   * while the other lottieEmptyInclude fields are TextViews; each is looked up under the
   * ResourceIds field of the same name.
   */
  @NonNull
  public final ConstraintLayout lottieEmptyInclude10;

  @NonNull
  public final MaterialRippleLayout lottieEmptyInclude11;

  @NonNull
  public final TextView lottieEmptyInclude12;

  @NonNull
  public final TextView lottieEmptyInclude13;

  @NonNull
  public final TextView lottieEmptyInclude14;

  @NonNull
  public final TextView lottieEmptyInclude6;

  @NonNull
  public final TextView lottieEmptyInclude7;

  @NonNull
  public final TextView lottieEmptyInclude8;

  @NonNull
  public final TextView lottieEmptyInclude9;

  /**
   * Declared as a TextView, so code using it gets only TextView methods unless it casts.
   */
  @NonNull
  public final TextView snackbarButton;

  @NonNull
  public final TextView snackbarMessage;

  @NonNull
  public final TextView tvCardColor;

  @NonNull
  public final TextView tvCardQty;

  @NonNull
  public final TextView tvCardSize;

  @NonNull
  public final TextView yearTextView2;

  /** Views bound above, under the names used by TrafficFineAdapter2. */
  @NonNull public final AppCompatButton primaryButton;
  /**
   * The aliases do not follow declaration order: primaryButton is ctaBtn and secondaryButton is
   * actionTwoBtn, though actionTwoBtn is found first in bind.
   */
  @NonNull public final AppCompatButton secondaryButton;
  @NonNull public final AppCompatButton tertiaryButton;
  @NonNull public final TextView colorView;
  @NonNull public final TextView countView;
  @NonNull public final TextView dateView;
  @NonNull public final TextView detailView;
  @NonNull public final TextView infoView;
  @NonNull public final TextView noteView;
  @NonNull public final TextView statusView;
  /**
   * detailView, infoView, noteView and statusView map to lottieEmptyInclude6 to 9, and
   * subtitleView, timeView and titleView to 12 to 14. lottieEmptyInclude10, lottieEmptyInclude11,
   * snackbarButton, snackbarMessage and tvCardSize have no alias.
   */
  @NonNull public final TextView subtitleView;
  @NonNull public final TextView timeView;
  @NonNull public final TextView titleView;

  public RippleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionTwoBtn,
      @NonNull AppCompatButton ctaBtn, @NonNull AppCompatButton detailRrBtn,
      @NonNull ConstraintLayout lottieEmptyInclude10,
      @NonNull MaterialRippleLayout lottieEmptyInclude11, @NonNull TextView lottieEmptyInclude12,
      @NonNull TextView lottieEmptyInclude13,
      @NonNull TextView lottieEmptyInclude14, @NonNull TextView lottieEmptyInclude6,
      @NonNull TextView lottieEmptyInclude7, @NonNull TextView lottieEmptyInclude8,
      @NonNull TextView lottieEmptyInclude9,
      @NonNull TextView snackbarButton, @NonNull TextView snackbarMessage,
      @NonNull TextView tvCardColor, @NonNull TextView tvCardQty, @NonNull TextView tvCardSize,
      @NonNull TextView yearTextView2) {
    this.rootView = rootView;
    this.actionTwoBtn = actionTwoBtn;
    this.ctaBtn = ctaBtn;
    this.detailRrBtn = detailRrBtn;
    this.lottieEmptyInclude10 = lottieEmptyInclude10;
    this.lottieEmptyInclude11 = lottieEmptyInclude11;
    this.lottieEmptyInclude12 = lottieEmptyInclude12;
    this.lottieEmptyInclude13 = lottieEmptyInclude13;
    this.lottieEmptyInclude14 = lottieEmptyInclude14;
    this.lottieEmptyInclude6 = lottieEmptyInclude6;
    this.lottieEmptyInclude7 = lottieEmptyInclude7;
    this.lottieEmptyInclude8 = lottieEmptyInclude8;
    this.lottieEmptyInclude9 = lottieEmptyInclude9;
    this.snackbarButton = snackbarButton;
    this.snackbarMessage = snackbarMessage;
    this.tvCardColor = tvCardColor;
    this.tvCardQty = tvCardQty;
    this.tvCardSize = tvCardSize;
    this.yearTextView2 = yearTextView2;
    // Alias assignments share references, so a change made through dateView shows in yearTextView2
    // and the reverse.
    this.primaryButton = this.ctaBtn;
    this.secondaryButton = this.actionTwoBtn;
    this.tertiaryButton = this.detailRrBtn;
    this.colorView = this.tvCardColor;
    this.countView = this.tvCardQty;
    this.dateView = this.yearTextView2;
    this.detailView = this.lottieEmptyInclude6;
    this.infoView = this.lottieEmptyInclude7;
    this.noteView = this.lottieEmptyInclude8;
    this.statusView = this.lottieEmptyInclude9;
    this.subtitleView = this.lottieEmptyInclude12;
    this.timeView = this.lottieEmptyInclude13;
    this.titleView = this.lottieEmptyInclude14;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RippleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root for bind, with parent only supplying
    // LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.ripple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RippleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so at a break id names the view that failed.
    // Lookups for 10 to 14 come before 6 to 9: if lottieEmptyInclude14 and lottieEmptyInclude6 are
    // both missing, the message names lottieEmptyInclude14 and the rest are skipped.
    missingId: {
      id = ResourceIds.actionTwoBtn;
      AppCompatButton actionTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionTwoBtn == null) {
        break missingId;
      }

      id = ResourceIds.ctaBtn;
      AppCompatButton ctaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = ResourceIds.detailRrBtn;
      AppCompatButton detailRrBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailRrBtn == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude10;
      ConstraintLayout lottieEmptyInclude10 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude10 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude11;
      MaterialRippleLayout lottieEmptyInclude11 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude11 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude12;
      TextView lottieEmptyInclude12 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude12 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude13;
      TextView lottieEmptyInclude13 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude13 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude14;
      TextView lottieEmptyInclude14 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude14 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude6;
      TextView lottieEmptyInclude6 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude6 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude7;
      TextView lottieEmptyInclude7 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude7 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude8;
      TextView lottieEmptyInclude8 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude8 == null) {
        break missingId;
      }

      id = ResourceIds.lottieEmptyInclude9;
      TextView lottieEmptyInclude9 = ViewBindings.findChildViewById(rootView, id);
      if (lottieEmptyInclude9 == null) {
        break missingId;
      }

      id = ResourceIds.snackbarButton;
      TextView snackbarButton = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButton == null) {
        break missingId;
      }

      id = ResourceIds.snackbarMessage;
      TextView snackbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMessage == null) {
        break missingId;
      }

      id = ResourceIds.tvCardColor;
      TextView tvCardColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCardColor == null) {
        break missingId;
      }

      id = ResourceIds.tvCardQty;
      TextView tvCardQty = ViewBindings.findChildViewById(rootView, id);
      if (tvCardQty == null) {
        break missingId;
      }

      id = ResourceIds.tvCardSize;
      TextView tvCardSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSize == null) {
        break missingId;
      }

      id = ResourceIds.yearTextView2;
      TextView yearTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (yearTextView2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups return views. Most arguments share the type
      // TextView, so their order must match the constructor's parameters; a swap would compile and
      // bind the wrong views.
      return new RippleItemBinding((ConstraintLayout) rootView, actionTwoBtn, ctaBtn, detailRrBtn,
          lottieEmptyInclude10, lottieEmptyInclude11, lottieEmptyInclude12, lottieEmptyInclude13,
          lottieEmptyInclude14, lottieEmptyInclude6, lottieEmptyInclude7, lottieEmptyInclude8,
          lottieEmptyInclude9, snackbarButton,
          snackbarMessage, tvCardColor, tvCardQty, tvCardSize, yearTextView2);
    }
    // Turns the failed integer ID into its resource name so the NullPointerException says which
    // element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
