/*
 * Wraps the views of the ResourceIdBlockOne.formCard layout in one object with a typed, final
 * field for each of the fourteen child views plus the root. inflate builds the layout, can add it
 * to a parent, and hands the root to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only if every lookup succeeds. If any lookup fails, bind throws and names the
 * first missing ID. The fields are set once in the constructor and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Callers get views through these public final fields rather than repeated findViewById calls, so
 * each field keeps pointing at the view it was bound to for the binding's lifetime.
 */
public final class FormCardBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns the same reference.
     */
    public final ConstraintLayout rootLayout;
    
    public final AppCompatButton submitButton;
    
    public final CardView topCard;
    
    public final CardView bottomCard;
    
    public final ConstraintLayout contentLayout;
    
    /**
     * inputText and inputLayout come from two separate IDs. bind does not check that the edit text
     * sits inside the layout.
     */
    public final TextInputEditText inputText;
    
    public final TextInputLayout inputLayout;
    
    public final TextInputEditText passwordText;
    
    public final TextInputLayout passwordLayout;
    
    public final ImageView imageView;
    
    public final RecyclerView recyclerView;
    
    public final TextView titleText;
    
    /**
     * Bound from ResourceIds.formLabelText, not from a subtitle ID.
     */
    public final TextView subtitleText;
    
    public final TextView captionText;
    
    public final TextView footerText;

    /**
     * Stores each argument as given, with no null checks. bind only reaches this call after every
     * child has tested non-null, but a direct caller must supply non-null views itself.
     */
    public FormCardBinding(ConstraintLayout rootLayout, AppCompatButton submitButton,
            CardView topCard, CardView bottomCard, ConstraintLayout contentLayout,
            TextInputEditText inputText, TextInputLayout inputLayout,
            TextInputEditText passwordText, TextInputLayout passwordLayout,
            ImageView imageView, RecyclerView recyclerView, TextView titleText,
            TextView subtitleText, TextView captionText, TextView footerText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.passwordText = passwordText;
        this.passwordLayout = passwordLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    /**
     * With attachToParent true, parent must be non-null, because parent.addView would otherwise
     * throw a NullPointerException. With false, parent may be null and the inflated root is left
     * detached.
     */
    public static FormCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes LayoutInflater return the layout's own root, not the parent,
        // while a non-null parent still provides its layout params. Adding the view by hand
        // afterwards keeps that root as the value passed to bind.
        View root = inflater.inflate(ResourceIdBlockOne.formCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only if the one before it found a view, so the nesting fixes both the order
     * of checks and which ID is reported. For example, if submitButton and topCard are found but
     * formBottomCard is absent, id still holds formBottomCard when the chain falls through. The
     * casts assume each ID names a view of the declared type; a mismatch ends bind with a
     * ClassCastException instead.
     */
    public static FormCardBinding bind(View view) {
        // A single variable is reassigned before every lookup, so after a failed null test it
        // holds the ID that was just searched for.
        int id;
        id = ResourceIds.formSubmitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ResourceIds.formTopCard;
            CardView topCard = (CardView) ViewBindings.findChildViewById(view, id);
            if (topCard != null) {
                id = ResourceIds.formBottomCard;
                CardView bottomCard = (CardView) ViewBindings.findChildViewById(view, id);
                if (bottomCard != null) {
                    id = ResourceIds.formContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = ResourceIds.formInputText;
                        TextInputEditText inputText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                        if (inputText != null) {
                            id = ResourceIds.formInputLayout;
                            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (inputLayout != null) {
                                id = ResourceIds.formPasswordText;
                                TextInputEditText passwordText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (passwordText != null) {
                                    id = ResourceIds.formPasswordLayout;
                                    TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (passwordLayout != null) {
                                        id = ResourceIds.formImage;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView != null) {
                                            id = ResourceIds.formRecyclerView;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (recyclerView != null) {
                                                id = ResourceIds.formTitleText;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = ResourceIds.formLabelText;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (subtitleText != null) {
                                                        id = ResourceIds.formCaptionText;
                                                        TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (captionText != null) {
                                                            id = ResourceIds.formFooterText;
                                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                // The root is cast without a check, so a root of any
                                                                // other type throws a ClassCastException even after
                                                                // all children are found.
                                                                return new FormCardBinding(
                                                                        (ConstraintLayout) view,
                                                                        submitButton,
                                                                        topCard,
                                                                        bottomCard,
                                                                        contentLayout,
                                                                        inputText,
                                                                        inputLayout,
                                                                        passwordText,
                                                                        passwordLayout,
                                                                        imageView,
                                                                        recyclerView,
                                                                        titleText,
                                                                        subtitleText,
                                                                        captionText,
                                                                        footerText);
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
        // Reached only when some lookup returned null. The numeric ID is turned into its resource
        // name so the message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root set by the constructor. This is the view to place on screen or into a
     * parent.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
