/*
 * Finds the ten child views of a dialog layout whose root is a ConstraintLayout and keeps each one
 * in a public final field, so callers reach every view without their own lookups. Callers either
 * call inflateWithParent, which inflates ResourceIdBlockOne.dialogInput and hands the new root to
 * bind, or call bind directly on a view tree they already hold. bind resolves the views one at a
 * time in a fixed order and builds the binding only when every lookup succeeds. The first absent
 * view ends the search and raises an exception that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DialogInputBinding {

    /**
     * This is the view bind received, cast there to ConstraintLayout, and the one getRoot returns.
     * A layout whose root is of another type fails with ClassCastException, but only after all ten
     * children were found.
     */
    public final ConstraintLayout rootView;
    public final AppCompatButton buttonFirst;
    public final AppCompatButton buttonSecond;
    public final ImageButton imageButton;
    public final CardView cardView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final ImageView imageView;
    public final TextView textView;

    /**
     * Only stores the references it is given and checks none of them. bind is the path that
     * ensures every argument is non-null, so a direct caller could store nulls that bind never
     * would.
     */
    public DialogInputBinding(ConstraintLayout rootView, AppCompatButton buttonFirst,
            AppCompatButton buttonSecond, ImageButton imageButton, CardView cardView,
            TextInputEditText inputEditText,
            TextInputLayout inputLayout, FrameLayout frameLayout, Guideline guideline,
            ImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.imageButton = imageButton;
        this.cardView = cardView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true. The parent, if given,
     * then only supplies LayoutParams for the new root. Attaching happens through the explicit
     * addView call, so bind always receives the inflated root itself rather than the parent.
     */
    @NonNull public static DialogInputBinding inflateWithParent(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIdBlockOne.dialogInput, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // with no null test.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Casting null is allowed in Java, so each cast before its null test is harmless when a view
     * is absent. A view that is present under the expected id but of an unrelated class throws
     * ClassCastException at its cast instead.
     */
    @NonNull public static DialogInputBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failure reports the missing one
        int id = ResourceIds.dialogButtonFirst;
        AppCompatButton buttonFirst = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonFirst != null) {
            id = ResourceIds.dialogButtonSecond;
            AppCompatButton buttonSecond = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSecond != null) {
                id = ResourceIds.dialogImageButton;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (imageButton != null) {
                    id = ResourceIds.dialogCardView;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = ResourceIds.dialogInputEditText;
                        TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                        if (inputEditText != null) {
                            id = ResourceIds.dialogInputLayout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                            if (inputLayout != null) {
                                id = ResourceIds.dialogFrameLayout;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    id = ResourceIds.dialogGuideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        id = ResourceIds.dialogImageView;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = ResourceIds.dialogTextView;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView != null) {
                                                // Reached only when all ten lookups returned views.
                                                // The root cast runs here, last, so a layout that
                                                // lacks a child reports that child even if its root
                                                // type is also different.
                                                return new DialogInputBinding((ConstraintLayout) rootView, buttonFirst,
                                                        buttonSecond, imageButton, cardView, inputEditText, inputLayout,
                                                        frameLayout, guideline, imageView, textView);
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
        // Reached from whichever lookup failed first, with id still naming that view.
        // getResourceName turns the number into a readable resource name for the message. For
        // example, a layout lacking the edit text reports the name behind
        // ResourceIds.dialogInputEditText.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
