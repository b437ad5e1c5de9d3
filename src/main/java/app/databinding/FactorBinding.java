/*
 * Collects the views of the payment result layout: a back button, a header holding a status image
 * and text, and six detail text views. inflate builds ResourceIdBlockOne.factor and passes its
 * root to bind. bind checks the ten children in a fixed order and throws on the first missing one,
 * naming its resource. Only a fully found set reaches the constructor, which just stores the
 * references, so every field of a binding made this way refers to a live view from that one
 * inflation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the payment result (factor) screen: a coloured header with the status, then the
 * payment details.
 */
public final class FactorBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout. getRoot returns this same view for
   * attaching to the screen.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView dateText;

  /**
   * Stores the references without checking them. A binding built directly, rather than through
   * bind, gets no guarantee that these views belong to one layout.
   */
  public FactorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton,
      @NonNull ConstraintLayout header,
      @NonNull ImageView statusImage,
      @NonNull TextView statusText,
      @NonNull TextView titleText,
      @NonNull TextView priceText,
      @NonNull TextView commissionText,
      @NonNull TextView methodText,
      @NonNull TextView authText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.commissionText = commissionText;
    this.methodText = methodText;
    this.authText = authText;
    this.dateText = dateText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout's own root. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(ResourceIdBlockOne.factor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the descendants of rootView, not rootView itself. Its
   * generic result is cast on assignment, so a view of another type at one of these ids throws
   * ClassCastException at that line.
   */
  @NonNull
  public static FactorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // A break jumps past the return to the throw below, with id left at the lookup that failed.
    // For example, if factorMethodText is absent, the seven lookups before it succeed and the
    // message names factorMethodText, while factorAuthText and factorDateText are never searched.
    missingId: {
      id = ResourceIds.factorBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.factorHeader;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.factorStatusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ResourceIds.factorStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.factorTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.factorPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.factorCommissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = ResourceIds.factorMethodText;
      TextView methodText = ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = ResourceIds.factorAuthText;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      id = ResourceIds.factorDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Reached only when all ten children were found. The cast to ConstraintLayout fails if the
      // layout's root has another type.
      return new FactorBinding((ConstraintLayout) rootView, backButton, header, statusImage,
          statusText, titleText, priceText, commissionText, methodText, authText, dateText);
    }
    // getResourceName turns the failed id into its package:type/entry name, used in the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
