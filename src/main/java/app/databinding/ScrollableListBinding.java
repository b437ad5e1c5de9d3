/*
 * Binds the scrollable_list layout's card, scroll view, header and body sections, two dividers,
 * frame, image, list container, RecyclerView and seven text views. inflate creates the tree and
 * hands the root to bind. bind runs eighteen id lookups in a fixed order and, if all succeed,
 * passes the results to the constructor with the root cast to ConstraintLayout. The constructor
 * stores each view, then sets six label fields that point at the same TextView objects as five
 * description fields and subtitleText. A failed lookup stops bind at once and throws with that
 * view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class ScrollableListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout headerContent;

  @NonNull
  public final ConstraintLayout bodyContent;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView description4;

  @NonNull
  public final TextView description5;

  @NonNull
  public final TextView description6;

  @NonNull
  public final TextView subtitleText;

  /** Views bound above, under the names used by PlanAdapter. */
  @NonNull public final TextView label1;
  @NonNull public final TextView label2;
  @NonNull public final TextView label4;
  @NonNull public final TextView label5;
  @NonNull public final TextView label6;
  @NonNull public final TextView label7;

  public ScrollableListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout headerContent, @NonNull ConstraintLayout bodyContent,
      @NonNull View divider1, @NonNull View divider2, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull TextView description3,
      @NonNull TextView description4, @NonNull TextView description5,
      @NonNull TextView description6, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.scrollView = scrollView;
    this.headerContent = headerContent;
    this.bodyContent = bodyContent;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.frame = frame;
    this.image = image;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.description4 = description4;
    this.description5 = description5;
    this.description6 = description6;
    this.subtitleText = subtitleText;
    // label1 and label2 map to description1 and description2, label4 to label6 map to description4
    // to description6, and label7 maps to subtitleText. description3 has no alias. Setting a
    // label's text changes the same view as its source field.
    this.label1 = this.description1;
    this.label2 = this.description2;
    this.label4 = this.description4;
    this.label5 = this.description5;
    this.label6 = this.description6;
    this.label7 = this.subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attachment happens through the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scrollable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ScrollableListBinding.bind(root);
  }

  @NonNull
  public static ScrollableListBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id set for the error message.
    int id;
    // Of the eighteen lookups, the earliest missing one in this order is the one reported; later
    // ids are not checked at all.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Several field names differ from their ids: content comes from R.id.contentLayout, frame
      // from R.id.frameLayout and image from R.id.imageView.
      id = R.id.contentLayout;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.headerContent;
      ConstraintLayout headerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.bodyContent;
      ConstraintLayout bodyContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyContent == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Both dividers are taken as plain View with no cast, so any view type with these ids is
      // accepted.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // description1 comes from R.id.subtitle, description2 from R.id.message, description5 from
      // R.id.subtitle_text, description6 from R.id.textView and subtitleText from R.id.title.
      // description3 and description4 use ids of their own names. Through the aliases, label7
      // therefore shows the view whose id is title.
      id = R.id.subtitle;
      TextView description1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView description2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.description4;
      TextView description4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description4 == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView description5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description5 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView description6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description6 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups pass. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view exception.
      return new ScrollableListBinding((ConstraintLayout) rootView, card, content, scrollView,
          headerContent, bodyContent, divider1, divider2, frame, image, listContainer, recyclerView,
          description1, description2, description3, description4, description5, description6,
          subtitleText);
    }
    // The name has the form package:type/entry. If only the title lookup fails, for example, the
    // message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
