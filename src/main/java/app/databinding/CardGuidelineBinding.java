/*
 * Wraps a card layout that a guideline splits into typed fields: a card, header and body panels, a
 * separator, the guideline and three texts. Either inflate overload builds the tree from
 * LayoutIds.cardGuideline and passes its root to bind. bind finds each child by id in turn and
 * constructs the binding, throwing with the id's name as soon as one lookup fails. The root view
 * is stored twice, as root and as footer, so both fields hold one ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a card layout split by a guideline. */
public final class CardGuidelineBinding {

    /**
     * Same object as footer, because bind passes the root view as both constructor arguments.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final CardView card;
    @NonNull public final ConstraintLayout header;
    @NonNull public final ConstraintLayout body;
    @NonNull public final View separator;
    @NonNull public final Guideline guideline;
    /**
     * Not a child of the root: it holds the root layout itself, identical to root.
     */
    @NonNull public final ConstraintLayout footer;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView valueText;

    public CardGuidelineBinding(
        @NonNull ConstraintLayout root,
        @NonNull CardView card,
        @NonNull ConstraintLayout header,
        @NonNull ConstraintLayout body,
        @NonNull View separator,
        @NonNull Guideline guideline,
        @NonNull ConstraintLayout footer,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView valueText) {
        this.root = root;
        this.card = card;
        this.header = header;
        this.body = body;
        this.separator = separator;
        this.guideline = guideline;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The returned root is detached and the caller
        // must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardGuidelineBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching happens through
        // addView below, so inflation and attaching stay separate steps.
        View root = inflater.inflate(LayoutIds.cardGuideline, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardGuidelineBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks here to the throw, with id still holding the missing view's id.
        missingId: {
            id = ResourceIds.guidelineCard;
            CardView card = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.guidelineHeader;
            ConstraintLayout header = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ResourceIds.guidelineBody;
            ConstraintLayout body = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = ResourceIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The Guideline cast requires the view under ResourceIds.guideline to be a Guideline.
            // Another class throws ClassCastException instead of reaching the null check.
            id = ResourceIds.guideline;
            Guideline guideline = (Guideline)
                ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The root layout itself carries this id, so no lookup is needed.
            ConstraintLayout footer = (ConstraintLayout) rootView;

            id = ResourceIds.guidelineTitle;
            TextView titleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.guidelineSubtitle;
            TextView subtitleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // valueText is looked up by the shared ResourceIds.subtitle, while the two texts above
            // use guideline-specific ids.
            id = ResourceIds.subtitle;
            TextView valueText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // footer, the rootView cast earlier, fills both the root and footer arguments. If
            // rootView is not a ConstraintLayout, that earlier cast throws before the title
            // lookups run.
            return new CardGuidelineBinding(footer,
                card, header, body, separator, guideline, footer,
                titleText, subtitleText, valueText);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
