/*
 * Collects the fifteen child views of the form list layout into typed final fields, reached after
 * one pass of lookups. inflate creates the tree from ResourceIdBlockOne.formListLayout and calls
 * bind, which resolves each child by its ResourceIds entry in declaration order and hands them to
 * the constructor. Any child that cannot be found ends bind with a NullPointerException naming its
 * resource, so a binding exists only for a tree that holds all fifteen views. Fields are set once
 * and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FormListBinding {
    public final AppCompatButton button;

    /**
     * The five cards are separate fields looked up by five distinct IDs, formFirstCard through
     * formFifthCard; their order here matches both the constructor and bind.
     */
    public final CardView firstCard;

    public final CardView secondCard;

    public final CardView thirdCard;

    public final CardView fourthCard;

    public final CardView fifthCard;

    /**
     * Inner ConstraintLayout under formLayout, not the top-level root.
     */
    public final ConstraintLayout layout;

    public final EditText editText;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LottieAnimationView animation;

    /**
     * Only found here; no adapter or layout manager is set on it.
     */
    public final RecyclerView list;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;

    /**
     * Stores each argument without checks, relying on bind to pass only found views; the parameter
     * order must match the call in bind, since several neighbours share a type and a swap would
     * still compile.
     */
    public FormListBinding(ConstraintLayout root, AppCompatButton button,
            CardView firstCard, CardView secondCard, CardView thirdCard,
            CardView fourthCard, CardView fifthCard, ConstraintLayout layout,
            EditText editText, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, LottieAnimationView animation, RecyclerView list,
            TextView firstText, TextView secondText) {
        this.root = root;
        this.button = button;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.fifthCard = fifthCard;
        this.layout = layout;
        this.editText = editText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.animation = animation;
        this.list = list;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Resolves the fifteen IDs one after another, writing each into id before looking it up. On
     * the first null, break missingId skips the return and falls to the throw with id still set to
     * the failing view: with the button and first two cards present but formThirdCard absent, the
     * message names formThirdCard and no later lookups run. A view of another type under one of
     * these IDs makes its cast fail instead, and rootView must be a ConstraintLayout.
     */
    public static FormListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.formButton;
            AppCompatButton button = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.formFirstCard;
            CardView firstCard = ((CardView) ViewBindings.findChildViewById(rootView, id));
            if (firstCard == null) {
                break missingId;
            }

            id = ResourceIds.formSecondCard;
            CardView secondCard = ((CardView) ViewBindings.findChildViewById(rootView, id));
            if (secondCard == null) {
                break missingId;
            }

            id = ResourceIds.formThirdCard;
            CardView thirdCard = ((CardView) ViewBindings.findChildViewById(rootView, id));
            if (thirdCard == null) {
                break missingId;
            }

            id = ResourceIds.formFourthCard;
            CardView fourthCard = ((CardView) ViewBindings.findChildViewById(rootView, id));
            if (fourthCard == null) {
                break missingId;
            }

            id = ResourceIds.formFifthCard;
            CardView fifthCard = ((CardView) ViewBindings.findChildViewById(rootView, id));
            if (fifthCard == null) {
                break missingId;
            }

            id = ResourceIds.formLayout;
            ConstraintLayout layout = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.formEditText;
            EditText editText = ((EditText) ViewBindings.findChildViewById(rootView, id));
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.formFirstImage;
            ImageView firstImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.formSecondImage;
            ImageView secondImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.formThirdImage;
            ImageView thirdImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (thirdImage == null) {
                break missingId;
            }

            id = ResourceIds.formAnimation;
            LottieAnimationView animation = ((LottieAnimationView) ViewBindings.findChildViewById(rootView, id));
            if (animation == null) {
                break missingId;
            }

            id = ResourceIds.formList;
            RecyclerView list = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.formFirstText;
            TextView firstText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.formSecondText;
            TextView secondText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (secondText == null) {
                break missingId;
            }

            return new FormListBinding((ConstraintLayout) rootView, button, firstCard, secondCard, thirdCard,
                fourthCard, fifthCard, layout, editText, firstImage, secondImage, thirdImage, animation, list,
                firstText, secondText);
        }
        // Reached only by a break; converts the last ID tried into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false so parent only provides layout parameters, then adds the
     * view when attachToParent is true, which calls addView on parent and so needs it non-null.
     * bind runs after that, leaving the view added if a child turns out to be missing.
     */
    public static FormListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.formListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
