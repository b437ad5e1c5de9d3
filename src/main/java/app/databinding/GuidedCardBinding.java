/*
 * Gives typed access to the views of the guided card layout, including a MaterialRippleLayout and
 * nine text views. inflate builds the layout from ResourceIdBlockOne.guidedCardLayout and passes
 * the root to bind. bind looks up fourteen children by id and constructs the binding only when all
 * are found. The constructor then copies seven of those references into short alias fields; each
 * alias and its source field point at one object, not at copies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class GuidedCardBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final MaterialRippleLayout rippleLayout;
    @NonNull
    public final ImageView imageView;
    public final Guideline guideline;

    public final TextView firstText;
    @NonNull
    public final ConstraintLayout contentLayout;

    public final TextView seventhText;
    public final TextView secondText;
    public final TextView sixthText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView fourthText;
    public final TextView thirdText;
    public final TextView fifthText;

    /** Views bound above, under the names used by CreditCardAdapter. */
    @NonNull public final ImageView image;
    @NonNull public final ConstraintLayout layout;
    @NonNull public final TextView text1;
    @NonNull public final TextView text2;
    @NonNull public final TextView text3;
    @NonNull public final TextView text4;
    @NonNull public final TextView text5;
    /**
     * Takes the nine texts in ordinal order, and bind's call must keep this order. All nine share
     * the TextView type, so an argument in the wrong slot would compile and bind the wrong view.
     */
    public GuidedCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView card,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Guideline guideline,
            @NonNull ImageView imageView,
            @NonNull MaterialRippleLayout rippleLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText,
            @NonNull TextView sixthText,
            @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText
    ) {
        this.rootView = rootView;
        this.card = card;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.imageView = imageView;
        this.rippleLayout = rippleLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.eighthText = eighthText;
        this.thirdText = thirdText;
        this.ninthText = ninthText;
        this.seventhText = seventhText;
        // Each alias reads a field assigned above, so these lines must stay after those
        // assignments. Java rejects reading a blank final before it is definitely assigned.
        this.image = this.imageView;
        this.layout = this.contentLayout;
        // Only the first five texts get numbered aliases: text1 to text5 map to firstText to
        // fifthText. The sixth to ninth texts are reachable only by their own names.
        this.text1 = this.firstText;
        this.text2 = this.secondText;
        this.text3 = this.thirdText;
        this.text4 = this.fourthText;
        this.text5 = this.fifthText;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static GuidedCardBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. For example, if guidedCardImage is missing, the chain
        // stops after the guideline check and id still holds ResourceIds.guidedCardImage.
        int id = ResourceIds.guidedCard;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = ResourceIds.guidedCardContent;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.guidedCardGuideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guideline != null) {
                    id = ResourceIds.guidedCardImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        // Uses the rippleLayout id, which RippleCardBinding2 also looks up. The
                        // search is confined to this root, so it finds this card's ripple layout.
                        id = ResourceIds.rippleLayout;
                        MaterialRippleLayout rippleLayout = (MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rippleLayout != null) {
                            id = ResourceIds.guidedCardFirstText;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (firstText != null) {
                                id = ResourceIds.guidedCardSecondText;
                                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (secondText != null) {
                                    id = ResourceIds.guidedCardThirdText;
                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdText != null) {
                                        id = ResourceIds.guidedCardFourthText;
                                        // access_keywords, access_services and access_sponsors
                                        // hold the fourth, sixth and eighth texts. They are passed
                                        // in the fourth, sixth and eighth text slots, so they land
                                        // in fourthText, sixthText and eighthText.
                                        TextView access_keywords = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (access_keywords != null) {
                                            id = ResourceIds.guidedCardFifthText;
                                            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (fifthText != null) {
                                                id = ResourceIds.guidedCardSixthText;
                                                TextView access_services = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (access_services != null) {
                                                    id = ResourceIds.guidedCardSeventhText;
                                                    TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (seventhText != null) {
                                                        id = ResourceIds.guidedCardEighthText;
                                                        TextView access_sponsors = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (access_sponsors != null) {
                                                            id = ResourceIds.guidedCardNinthText;
                                                            TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ninthText != null) {
                                                                // Reached only when every lookup returned a view.
                                                                // The root cast throws ClassCastException if the
                                                                // layout's root is not a ConstraintLayout.
                                                                return new GuidedCardBinding((ConstraintLayout) rootView, card, contentLayout, guideline, imageView, rippleLayout, firstText, secondText, thirdText, access_keywords, fifthText, access_services, seventhText, access_sponsors, ninthText);
                                                            }

                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }
        // id here is the last one assigned, which belongs to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static GuidedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflated unattached, so bind sees the card's root itself; a non-null parent only
        // supplies layout parameters.
        View view = inflater.inflate(ResourceIdBlockOne.guidedCardLayout, parent, false);
        // attachParent true needs a non-null parent, because addView is called on it directly.
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
