/*
 * Gives typed access to the six child views of the saved bank account row. inflate builds
 * ResourceIdBlockOne.item_transaction and hands the root to bind. bind looks up each child in a
 * fixed order and throws on the first one missing, naming its resource. A binding that comes out
 * of inflate or bind therefore refers to one complete row.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for one saved bank account row: the bank icon and name, the owner, the number and an
 * action label.
 */
public final class ItemTransactionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView actionText;

  /**
   * Assigns the references without checking them. Only bind confirms that they were found under
   * rootView.
   */
  public ItemTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText,
      @NonNull TextView sourceText,
      @NonNull TextView numberText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.sourceText = sourceText;
    this.numberText = numberText;
    this.actionText = actionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned root is the row, not the parent. When
    // attachToParent is true, parent must be non-null, since the root is added to it directly.
    View root = inflater.inflate(ResourceIdBlockOne.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the views under rootView, not rootView itself, and its result is
   * cast on assignment. A view of a different type at an id throws ClassCastException, while an
   * absent one breaks out below.
   */
  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    missingId: {
      id = ResourceIds.transactionContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.transactionIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.transactionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.transactionSource;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = ResourceIds.transactionNumber;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = ResourceIds.transactionAction;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view. The cast requires the row's root to be
      // a ConstraintLayout.
      return new ItemTransactionBinding((ConstraintLayout) rootView, contentLayout, iconImage,
          titleText, sourceText, numberText, actionText);
    }
    // The failed id becomes its package:type/entry name, so the message identifies which row view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
