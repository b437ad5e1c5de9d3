/*
 * Wraps one inflated layout so callers reach its twelve child views through typed final fields
 * instead of repeated lookups. inflate builds the view tree from
 * ResourceIdBlockOne.buttonTextLayout and hands it to bind, which finds each child by its
 * ResourceIds entry in a fixed order and passes them all to the constructor. bind either returns a
 * complete binding or throws, so every field of a returned instance refers to a view found under
 * that root. An instance holds no other state and never changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding {
    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    /**
     * Nested ConstraintLayout found by ResourceIds.buttonTextLayout; distinct from root, which is
     * the top-level view the binding was made from.
     */
    public final ConstraintLayout layout;

    public final MaterialRippleLayout ripple;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final TextView seventhText;

    public final TextView eighthText;

    /**
     * The view given to bind, cast to ConstraintLayout; getRoot returns it, and it is the view a
     * caller attaches to the screen.
     */
    public final ConstraintLayout root;

    /**
     * Stores the views as given with no checks; bind calls it only after every lookup has
     * succeeded, so only a direct caller could leave a field null.
     */
    public ButtonTextBinding(ConstraintLayout root, AppCompatButton firstButton,
            AppCompatButton secondButton, ConstraintLayout layout,
            MaterialRippleLayout ripple, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText, TextView seventhText, TextView eighthText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
        this.ripple = ripple;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the twelve children in declaration order and stops at the first absent one. Each
     * step writes the ID into id before the lookup, so when a lookup yields null and break
     * missingId leaves the block, id still names that view: with both buttons present but nothing
     * under ResourceIds.buttonTextLayout, the message carries that resource's name. Each cast
     * assumes the ID belongs to a view of the listed type, and rootView itself must be a
     * ConstraintLayout or the cast in the return fails.
     */
    public static ButtonTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.buttonTextFirstButton;
            AppCompatButton firstButton = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextSecondButton;
            AppCompatButton secondButton = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextLayout;
            ConstraintLayout layout = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.ripple;
            MaterialRippleLayout ripple = ((MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id));
            if (ripple == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextFirstText;
            TextView firstText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (firstText == null) {
                break missingId;
            }

            // The second text view comes from the shared ResourceIds.textView entry, not a
            // buttonText-prefixed one, so renaming either ID must keep the layout and this lookup
            // in step.
            id = ResourceIds.textView;
            TextView secondText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextThirdText;
            TextView thirdText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (thirdText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextFourthText;
            TextView fourthText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (fourthText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextFifthText;
            TextView fifthText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (fifthText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextSixthText;
            TextView sixthText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (sixthText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextSeventhText;
            TextView seventhText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (seventhText == null) {
                break missingId;
            }

            id = ResourceIds.buttonTextEighthText;
            TextView eighthText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (eighthText == null) {
                break missingId;
            }

            return new ButtonTextBinding((ConstraintLayout) rootView, firstButton, secondButton, layout, ripple,
                firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
        }
        // Reached only through a break; turns the last ID tried into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with attachToParent false so parent only supplies layout parameters, then adds the
     * view by hand when asked. parent may be null only when attachToParent is false, since addView
     * is called on it otherwise. The view is added before bind runs, so if a child is missing it
     * stays in parent when the exception is thrown.
     */
    public static ButtonTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.buttonTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
