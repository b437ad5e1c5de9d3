/*
 * Binds the summary row layout from LayoutIds.summary_row: bind finds six children by ID, throws a
 * NullPointerException naming the first one missing, and otherwise builds the binding. The
 * constructor keeps the six views plus the root and points five alias fields at five of them,
 * leaving countersRow with no second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.codesgood.views.JustifiedTextView;

public final class SummaryRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A LinearLayout, unlike the text children, and no alias points at it.
   */
  @NonNull
  public final LinearLayout countersRow;

  @NonNull
  public final TextView datetext;

  @NonNull
  public final JustifiedTextView justifiedTextView;

  @NonNull
  public final TextView numtext;

  /**
   * Looked up with ResourceIds.percentage_text, spelled differently from the field.
   */
  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView tvPrivacyNote;

  /** Views bound above, under the names used by SearchableAdapter. */
  @NonNull public final TextView titleView;
  /**
   * titleView is datetext, valueView numtext, unitView percentageText and footerView
   * tvPrivacyNote; justifiedText keeps the JustifiedTextView type of justifiedTextView.
   */
  @NonNull public final TextView valueView;
  @NonNull public final TextView unitView;
  @NonNull public final TextView footerView;
  @NonNull public final JustifiedTextView justifiedText;

  public SummaryRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout countersRow,
      @NonNull TextView datetext, @NonNull JustifiedTextView justifiedTextView,
      @NonNull TextView numtext, @NonNull TextView percentageText,
      @NonNull TextView tvPrivacyNote) {
    this.rootView = rootView;
    this.countersRow = countersRow;
    this.datetext = datetext;
    this.justifiedTextView = justifiedTextView;
    this.numtext = numtext;
    this.percentageText = percentageText;
    this.tvPrivacyNote = tvPrivacyNote;
    this.titleView = this.datetext;
    this.valueView = this.numtext;
    this.unitView = this.percentageText;
    this.footerView = this.tvPrivacyNote;
    this.justifiedText = this.justifiedTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new row root for bind; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryRowBinding bind(@NonNull View rootView) {
    int id;
    // If numtext is missing, countersRow, datetext and justifiedTextView are found first, id is
    // ResourceIds.numtext at the break, and percentageText and tvPrivacyNote are not looked up.
    missingId: {
      id = ResourceIds.countersRow;
      LinearLayout countersRow = ViewBindings.findChildViewById(rootView, id);
      if (countersRow == null) {
        break missingId;
      }

      id = ResourceIds.datetext;
      TextView datetext = ViewBindings.findChildViewById(rootView, id);
      if (datetext == null) {
        break missingId;
      }

      id = ResourceIds.justifiedTextView;
      JustifiedTextView justifiedTextView = ViewBindings.findChildViewById(rootView, id);
      if (justifiedTextView == null) {
        break missingId;
      }

      id = ResourceIds.numtext;
      TextView numtext = ViewBindings.findChildViewById(rootView, id);
      if (numtext == null) {
        break missingId;
      }

      id = ResourceIds.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = ResourceIds.tvPrivacyNote;
      TextView tvPrivacyNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyNote == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; the four TextView arguments share one
      // type, so their order must match the constructor's parameters.
      return new SummaryRowBinding((ConstraintLayout) rootView, countersRow, datetext,
          justifiedTextView, numtext, percentageText, tvPrivacyNote);
    }
    // The message names the resource of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
