/*
 * Binds the eight child views of the justified card layout, among them a JustifiedTextView for the
 * body text, to typed fields. inflate builds the layout from
 * ResourceIdBlockOne.justifiedCardLayout and hands the root to bind. bind checks each id in turn
 * and constructs the binding only once every view is found; otherwise it throws, naming the first
 * absent id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.codesgood.views.JustifiedTextView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class JustifiedCardBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView card;

    @NonNull
    public final TextView labelText;

    public final Guideline guideline;
    public final AppCompatButton actionButton;

    public final ImageButton imageButton;

    @NonNull
    public final AppCompatButton cardButton;

    public final ImageView imageView;

    public final JustifiedTextView bodyText;
    /**
     * cardButton and actionButton are both AppCompatButton, so bind must pass them in this order.
     * Swapping them would compile but bind each field to the other button.
     */
    public JustifiedCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton cardButton,
            @NonNull AppCompatButton actionButton,
            @NonNull ImageButton imageButton,
            @NonNull CardView card,
            @NonNull Guideline guideline,
            @NonNull ImageView imageView,
            @NonNull JustifiedTextView bodyText,
            @NonNull TextView labelText
    ) {
        this.rootView = rootView;
        this.cardButton = cardButton;
        this.actionButton = actionButton;

        this.imageButton = imageButton;
        this.card = card;
        this.guideline = guideline;
        this.bodyText = bodyText;
        this.imageView = imageView;
        this.labelText = labelText;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static JustifiedCardBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first. If imageButton is missing, id still holds
        // ResourceIds.justifiedCardImageButton when the nesting falls through, and that name goes
        // into the exception.
        int id = ResourceIds.justifiedCardButton;
        AppCompatButton cardButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (cardButton != null) {
            // actionButton and guideline use ids that DetailsBinding also looks up. Each lookup
            // searches only below this root, so the match is the view in this layout.
            id = ResourceIds.actionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.justifiedCardImageButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (imageButton != null) {
                    id = ResourceIds.justifiedCard;
                    CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (card != null) {
                        id = ResourceIds.guideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = ResourceIds.justifiedCardImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = ResourceIds.bodyText;
                                // The cast requires the view with the bodyText id to be a
                                // JustifiedTextView here, while RippleCardBinding2 reads the same
                                // id as a plain TextView.
                                JustifiedTextView bodyText = (JustifiedTextView) ViewBindings.findChildViewById(rootView, id);
                                if (bodyText != null) {
                                    id = ResourceIds.labelText;
                                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (labelText != null) {
                                        return new JustifiedCardBinding((ConstraintLayout) rootView, cardButton, actionButton, imageButton, card, guideline, imageView,bodyText, labelText);
                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static JustifiedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects.
        // When attaching is requested, it happens afterwards through addView, and parent must then
        // be non-null.
        View view = inflater.inflate(ResourceIdBlockOne.justifiedCardLayout, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
