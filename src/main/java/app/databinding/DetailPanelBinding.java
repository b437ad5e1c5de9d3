/*
 * Resolves the views of the detail panel layout once and keeps them in final fields, so callers
 * reach each view without their own lookups. inflate builds the tree from LayoutIds.detail_panel
 * and hands the root to bind. bind looks up five children by ID and stops at the first one absent;
 * otherwise it calls the constructor, which also points four second names at the same views.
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
import androidx.constraintlayout.widget.Guideline;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.codesgood.views.JustifiedTextView;

public final class DetailPanelBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of any other class fails with
   * ClassCastException before any field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final Guideline ctaVerticalCenter;

  @NonNull
  public final JustifiedTextView descText;

  /**
   * Looked up with ResourceIds.titleView, not with an ID matching this field's name.
   */
  @NonNull
  public final TextView yrCardTextView;

  /** Views bound above, under the names used by BillPaymentSheet and PaymentInfoSheet. */
  @NonNull public final TextView captionView;
  @NonNull public final JustifiedTextView justifiedText;
  @NonNull public final AppCompatButton leftButton;
  @NonNull public final AppCompatButton rightButton;

  public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton cancelBtn,
      @NonNull AppCompatButton continueBtn, @NonNull Guideline ctaVerticalCenter,
      @NonNull JustifiedTextView descText, @NonNull TextView yrCardTextView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.ctaVerticalCenter = ctaVerticalCenter;
    this.descText = descText;
    this.yrCardTextView = yrCardTextView;
    // Each alias takes the same reference as its source field, so either name reaches one view;
    // nothing is looked up again.
    this.captionView = this.yrCardTextView;
    this.justifiedText = this.descText;
    this.leftButton = this.cancelBtn;
    this.rightButton = this.continueBtn;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with true it returns the parent instead of the
    // new root, and bind would then search the wrong tree. parent is still passed so its
    // LayoutParams are built for the root. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(LayoutIds.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the ID just tried. If cancelBtn
    // is found but continueBtn is not, id is ResourceIds.continueBtn at the break, the later
    // lookups are skipped, and that name goes into the message.
    missingId: {
      id = ResourceIds.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = ResourceIds.continueBtn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = ResourceIds.ctaVerticalCenter;
      Guideline ctaVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ctaVerticalCenter == null) {
        break missingId;
      }

      id = ResourceIds.descText;
      JustifiedTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TextView yrCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (yrCardTextView == null) {
        break missingId;
      }

      return new DetailPanelBinding((ConstraintLayout) rootView, cancelBtn, continueBtn,
          ctaVerticalCenter, descText, yrCardTextView);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
