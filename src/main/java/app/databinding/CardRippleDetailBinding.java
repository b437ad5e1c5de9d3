/*
 * Wraps a card layout with a ripple and five text views in typed fields. Only bind is offered, so
 * the caller must already hold the inflated root view. bind finds each child by id, in the order
 * of the constructor parameters, and builds the binding. The constructor also sets three alias
 * fields to texts already bound, so one TextView can be reached under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.ResourceIds;

/** View binding for a card layout with a ripple and several detail texts. */
public final class CardRippleDetailBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final CardView card;
    @NonNull public final ConstraintLayout content;
    @NonNull public final MaterialRippleLayout ripple;
    @NonNull public final TextView nameText;
    @NonNull public final TextView detailText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView dateText;

    /** Views bound above, under the names used by PaymentMethodActivity. */
    @NonNull public final TextView feeText;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView totalPriceText;

    /**
     * Takes nine views. The three alias fields are derived inside this constructor, not passed in.
     */
    public CardRippleDetailBinding(
        @NonNull ConstraintLayout root,
        @NonNull CardView card,
        @NonNull ConstraintLayout content,
        @NonNull MaterialRippleLayout ripple,
        @NonNull TextView nameText,
        @NonNull TextView detailText,
        @NonNull TextView statusText,
        @NonNull TextView priceText,
        @NonNull TextView dateText) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.ripple = ripple;
        this.nameText = nameText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText = dateText;
        // Aliases are assigned after the fields they copy, so each reads a value already set.
        // Setting text through feeText changes statusText too, since both hold one object.
        this.feeText = this.statusText;
        this.descriptionText = this.detailText;
        this.totalPriceText = this.priceText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardRippleDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the throw, leaving id set to the missing view's id.
        missingId: {
            id = ResourceIds.detailCard;
            CardView card = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.detailContent;
            ConstraintLayout content = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // CardRippleBinding looks up its ripple by this same id.
            id = ResourceIds.ripple;
            MaterialRippleLayout ripple = (MaterialRippleLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (ripple == null) {
                break missingId;
            }

            id = ResourceIds.nameText;
            TextView nameText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.detailText;
            TextView detailText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            TextView statusText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            TextView priceText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.dateText;
            TextView dateText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after all children were
            // found.
            return new CardRippleDetailBinding((ConstraintLayout) rootView,
                card, content, ripple, nameText, detailText, statusText,
                priceText, dateText);
        }
        // Reports the missing view by resource name instead of by integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
