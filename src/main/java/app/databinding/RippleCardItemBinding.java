/*
 * Binds the ripple_card_item layout. inflate creates the view tree, and bind looks up nine
 * required children in a fixed order, card first and title last, then builds the binding around
 * the ConstraintLayout root. caption and detail are not looked up: the constructor copies them
 * from subtitleText and textView, so each pair names one view object. The first failed lookup ends
 * bind with an exception carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class RippleCardItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRippleLayout ripple;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  /** Views bound above, under the names used by PlanListAdapter. */
  @NonNull public final TextView caption;
  @NonNull public final TextView detail;

  public RippleCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull View divider,
      @NonNull MaterialRippleLayout ripple, @NonNull TextView subtitle,
      @NonNull TextView subtitleText, @NonNull TextView text, @NonNull TextView textView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.divider = divider;
    this.ripple = ripple;
    this.subtitle = subtitle;
    this.subtitleText = subtitleText;
    this.text = text;
    this.textView = textView;
    this.title = title;
    // Both aliases are read after their sources are stored, so a text or visibility change made
    // through caption or detail lands on the very TextView held by subtitleText or textView.
    this.caption = this.subtitleText;
    this.detail = this.textView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RippleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The root is attached by the explicit
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ripple_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RippleCardItemBinding.bind(root);
  }

  @NonNull
  public static RippleCardItemBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id set for the error message.
    int id;
    // The lookups run in this order, so when several views are missing, only the first one in this
    // sequence is named.
    missingId: {
      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View with no cast, so a view of any type carrying R.id.divider
      // satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ripple;
      MaterialRippleLayout ripple = (MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // subtitle (R.id.subtitle) and subtitleText (R.id.subtitle_text) are two separate required
      // views. textView, from R.id.textView, is the view behind the detail alias.
      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RippleCardItemBinding((ConstraintLayout) rootView, card, content, divider, ripple,
          subtitle, subtitleText, text, textView, title);
    }
    // getResourceName returns a string of the form package:type/entry. If only the title lookup
    // fails, for example, the message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
