/*
 * Holds typed references to the fourteen views of the ripple card layout, including a FrameLayout,
 * a MaterialRippleLayout and nine text views. inflate builds the layout from
 * ResourceIdBlockOne.rippleCardLayout and passes its root to bind. bind looks the children up in a
 * fixed order and constructs the binding only when none is missing. The constructor then mirrors
 * nine of the references into short alias fields, so each of those views is reachable under two
 * names that point at the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class RippleCardBinding2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView card;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;

    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialRippleLayout rippleLayout;

    @NonNull
    public final FrameLayout frameLayout;
    public final TextView thirdText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView secondText;

    /** Views bound above, under the names used by FactorListAdapter. */
    @NonNull public final FrameLayout frame;
    @NonNull public final ImageView image;
    @NonNull public final ConstraintLayout layout;
    @NonNull public final TextView text2;
    @NonNull public final TextView text3;
    @NonNull public final TextView text4;
    @NonNull public final TextView text5;
    @NonNull public final TextView text6;
    @NonNull public final TextView text8;

    /**
     * All nine texts are TextView, so the order of the last nine parameters is the only thing
     * tying each found view to its field. bind's call must keep that order.
     */
    public RippleCardBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView card,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull MaterialRippleLayout rippleLayout,
            @NonNull FrameLayout frameLayout,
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
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.rippleLayout = rippleLayout;
        this.frameLayout = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        // Aliases read fields assigned above and must stay after them, because Java rejects
        // reading a blank final before it is assigned.
        this.frame = this.frameLayout;
        this.image = this.imageView;
        this.layout = this.contentLayout;
        // Only the second to sixth texts and the eighth text get numbered aliases; firstText,
        // seventhText and ninthText are reachable only by their own names.
        this.text2 = this.secondText;
        this.text3 = this.thirdText;
        this.text4 = this.fourthText;
        this.text5 = this.fifthText;
        this.text6 = this.sixthText;
        this.text8 = this.eighthText;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static RippleCardBinding2 bind(@NonNull View rootView) {
        // id tracks the current lookup. If rippleCardImage is absent, the chain stops after the
        // contentLayout check and id still holds ResourceIds.rippleCardImage for the message.
        int id = ResourceIds.rippleCard;
        CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (card != null) {
            id = ResourceIds.rippleCardContent;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ResourceIds.rippleCardImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ResourceIds.rippleLayout;
                    MaterialRippleLayout rippleLayout = (MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id);
                    if (rippleLayout != null) {
                        id = ResourceIds.rippleCardFrameLayout;
                        // The frame layout is held in the local access_objects and passed in the
                        // frameLayout argument slot.
                        FrameLayout access_objects = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (access_objects != null) {
                            id = ResourceIds.rippleCardFirstText;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (firstText != null) {
                                id = ResourceIds.rippleCardSecondText;
                                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (secondText != null) {
                                    id = ResourceIds.rippleCardThirdText;
                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdText != null) {
                                        id = ResourceIds.rippleCardFourthText;
                                        TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (fourthText != null) {
                                            // The fifth text is found under the bodyText id, not a
                                            // rippleCard-prefixed one. The lookup is confined to
                                            // this root, so it finds this layout's view even
                                            // though JustifiedCardBinding uses the same id.
                                            id = ResourceIds.bodyText;
                                            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (fifthText != null) {
                                                id = ResourceIds.rippleCardSixthText;
                                                TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (sixthText != null) {
                                                    id = ResourceIds.rippleCardSeventhText;
                                                    TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (seventhText != null) {
                                                        // The eighth text likewise uses the shared labelText
                                                        // id, which JustifiedCardBinding and
                                                        // ToolbarListBinding also look up within their own
                                                        // roots.
                                                        id = ResourceIds.labelText;
                                                        TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (eighthText != null) {
                                                            id = ResourceIds.rippleCardNinthText;
                                                            TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ninthText != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The root cast throws ClassCastException unless the
                                                                // layout root is a ConstraintLayout.
                                                                return new RippleCardBinding2((ConstraintLayout) rootView, card, contentLayout, imageView, rippleLayout, access_objects, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText);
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
        // Runs whenever any lookup returned null; getResourceName converts the last assigned id
        // into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static RippleCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflated detached, so bind receives the card root itself. With attachParent true, parent
        // must be non-null for addView.
        View view = inflater.inflate(ResourceIdBlockOne.rippleCardLayout, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
