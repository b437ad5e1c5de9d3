/*
 * Gives typed access to the twenty views of the plate search layout. These are three cards with
 * their images, the province code text, a car plate row of three masked text parts and a
 * motorcycle plate row of two, price and notice texts, search and help buttons, and a history
 * list. inflate builds the layout and passes its root to bind, which checks each id in a fixed
 * order. bind builds the binding only when all twenty are found, and otherwise throws a
 * NullPointerException naming the first missing id. Neither plate row is optional: both must be
 * present in the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.santalu.maskedittext.MaskEditText;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the plate search step: car or motor choice, the plate fields of each kind, the
 * province code, the search and help buttons and the search history.
 */
public final class FragmentPlateSearchBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView carCard;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final CardView motorCard;

  @NonNull
  public final ImageView motorImage;

  @NonNull
  public final CardView plateCard;

  @NonNull
  public final ImageView plateImage;

  @NonNull
  public final TextView provinceCodeText;

  /**
   * Row holding the three car plate parts; motorPlateLayout below is its counterpart with two
   * parts.
   */
  @NonNull
  public final LinearLayout carPlateLayout;

  @NonNull
  public final MaskEditText carPlateFirstPart;

  @NonNull
  public final MaskEditText carPlateMiddlePart;

  @NonNull
  public final MaskEditText carPlateLastPart;

  @NonNull
  public final LinearLayout motorPlateLayout;

  @NonNull
  public final MaskEditText motorPlateFirstPart;

  @NonNull
  public final MaskEditText motorPlateLastPart;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final AppCompatButton searchButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final RecyclerView historyRecycler;

  /**
   * Takes the views in the same order bind finds them. Nothing here checks for null, so callers
   * other than bind must keep to the non-null annotations themselves.
   */
  public FragmentPlateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView carCard,
      @NonNull ImageView carImage,
      @NonNull CardView motorCard,
      @NonNull ImageView motorImage,
      @NonNull CardView plateCard,
      @NonNull ImageView plateImage,
      @NonNull TextView provinceCodeText,
      @NonNull LinearLayout carPlateLayout,
      @NonNull MaskEditText carPlateFirstPart,
      @NonNull MaskEditText carPlateMiddlePart,
      @NonNull MaskEditText carPlateLastPart,
      @NonNull LinearLayout motorPlateLayout,
      @NonNull MaskEditText motorPlateFirstPart,
      @NonNull MaskEditText motorPlateLastPart,
      @NonNull TextView priceText,
      @NonNull TextView noticeText,
      @NonNull AppCompatButton searchButton,
      @NonNull ImageButton helpButton,
      @NonNull LinearLayout historyLayout,
      @NonNull RecyclerView historyRecycler) {
    this.rootView = rootView;
    this.carCard = carCard;
    this.carImage = carImage;
    this.motorCard = motorCard;
    this.motorImage = motorImage;
    this.plateCard = plateCard;
    this.plateImage = plateImage;
    this.provinceCodeText = provinceCodeText;
    this.carPlateLayout = carPlateLayout;
    this.carPlateFirstPart = carPlateFirstPart;
    this.carPlateMiddlePart = carPlateMiddlePart;
    this.carPlateLastPart = carPlateLastPart;
    this.motorPlateLayout = motorPlateLayout;
    this.motorPlateFirstPart = motorPlateFirstPart;
    this.motorPlateLastPart = motorPlateLastPart;
    this.priceText = priceText;
    this.noticeText = noticeText;
    this.searchButton = searchButton;
    this.helpButton = helpButton;
    this.historyLayout = historyLayout;
    this.historyRecycler = historyRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; adding it happens below, so attachToParent
    // true with a null parent is not allowed.
    View root = inflater.inflate(ResourceIdBlockOne.fragment_plate_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // Every failed lookup breaks out of this block to the throw after it. Only a complete set of
    // views reaches the return inside.
    missingId: {
      // The lookup order decides which id the error reports. For example, with both the car card
      // and the history list absent, the message names the car card.
      id = ResourceIds.carCard;
      CardView carCard = ViewBindings.findChildViewById(rootView, id);
      if (carCard == null) {
        break missingId;
      }

      id = ResourceIds.carImage;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = ResourceIds.motorCard;
      CardView motorCard = ViewBindings.findChildViewById(rootView, id);
      if (motorCard == null) {
        break missingId;
      }

      id = ResourceIds.motorImage;
      ImageView motorImage = ViewBindings.findChildViewById(rootView, id);
      if (motorImage == null) {
        break missingId;
      }

      id = ResourceIds.plateCard;
      CardView plateCard = ViewBindings.findChildViewById(rootView, id);
      if (plateCard == null) {
        break missingId;
      }

      id = ResourceIds.plateImage;
      ImageView plateImage = ViewBindings.findChildViewById(rootView, id);
      if (plateImage == null) {
        break missingId;
      }

      id = ResourceIds.provinceCodeText;
      TextView provinceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (provinceCodeText == null) {
        break missingId;
      }

      id = ResourceIds.carPlateLayout;
      LinearLayout carPlateLayout = ViewBindings.findChildViewById(rootView, id);
      if (carPlateLayout == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the plate parts are found even though they
      // sit inside their row layout.
      id = ResourceIds.carPlateFirstPart;
      MaskEditText carPlateFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (carPlateFirstPart == null) {
        break missingId;
      }

      id = ResourceIds.carPlateMiddlePart;
      MaskEditText carPlateMiddlePart = ViewBindings.findChildViewById(rootView, id);
      if (carPlateMiddlePart == null) {
        break missingId;
      }

      id = ResourceIds.carPlateLastPart;
      MaskEditText carPlateLastPart = ViewBindings.findChildViewById(rootView, id);
      if (carPlateLastPart == null) {
        break missingId;
      }

      id = ResourceIds.motorPlateLayout;
      LinearLayout motorPlateLayout = ViewBindings.findChildViewById(rootView, id);
      if (motorPlateLayout == null) {
        break missingId;
      }

      id = ResourceIds.motorPlateFirstPart;
      MaskEditText motorPlateFirstPart = ViewBindings.findChildViewById(rootView, id);
      if (motorPlateFirstPart == null) {
        break missingId;
      }

      id = ResourceIds.motorPlateLastPart;
      MaskEditText motorPlateLastPart = ViewBindings.findChildViewById(rootView, id);
      if (motorPlateLastPart == null) {
        break missingId;
      }

      // The price and notice texts are stored as priceText and noticeText, although their ids
      // carry other names.
      id = ResourceIds.plateSearchPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.plateSearchNotice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = ResourceIds.searchButton;
      AppCompatButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ResourceIds.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ResourceIds.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = ResourceIds.historyRecycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with another root type fails here with a
      // ClassCastException, not with the missing-view message.
      return new FragmentPlateSearchBinding((ConstraintLayout) rootView, carCard, carImage,
          motorCard, motorImage, plateCard, plateImage, provinceCodeText, carPlateLayout,
          carPlateFirstPart, carPlateMiddlePart, carPlateLastPart, motorPlateLayout,
          motorPlateFirstPart, motorPlateLastPart, priceText, noticeText, searchButton, helpButton,
          historyLayout, historyRecycler);
    }
    // id still holds the lookup that returned null, so the message names exactly that view, as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
