/*
 * Holds typed references to the views of the details layout, so callers do not have to look each
 * one up by id. inflate builds the layout from ResourceIdBlockOne.detailsLayout and hands the new
 * view to bind. bind finds every required child under that root and passes them to the
 * constructor, and the object is built only when all fourteen children are present. The bound root
 * must be a ConstraintLayout because bind casts it, and getRoot returns that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailsBinding {

    /**
     * The view passed to bind, already cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton primaryImageButton;
    @NonNull
    public final AppCompatButton detailsButton;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton secondaryImageButton;
    @NonNull
    public final View view;

    /**
     * Five text views declared in one statement; bind fills them from detailsFirstText through
     * detailsFifthText, in that order.
     */
    @NonNull
    public final TextView thirdText,fifthText,secondText,firstText,fourthText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The parameter order here differs from the field order, and bind passes its arguments in this
     * parameter order. If the parameters are reordered, the call inside bind must change to match.
     * actionButton and detailsButton are both AppCompatButton, so swapping them would still
     * compile but would bind each field to the other button.
     */
    public DetailsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton primaryImageButton,
            @NonNull AppCompatButton actionButton,
            @NonNull AppCompatButton detailsButton,
            @NonNull ImageButton secondaryImageButton,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull View view,
            @NonNull FrameLayout frameLayout,
            @NonNull Guideline guideline,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText
    ) {
        this.rootView = rootView;
        this.primaryImageButton = primaryImageButton;
        this.detailsButton = detailsButton;
        this.actionButton = actionButton;
        this.secondaryImageButton = secondaryImageButton;
        this.constraintLayout = constraintLayout;
        this.view = view;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.scrollView = scrollView;

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. For example, if detailsButton is absent, the nested checks stop there and
        // id keeps ResourceIds.detailsButton for the error message below.
        int id = ResourceIds.primaryImageButton;
        ImageButton primaryImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (primaryImageButton != null) {
            id = ResourceIds.actionButton;
            AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.detailsButton;
                AppCompatButton detailsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                if (detailsButton != null) {
                    id = ResourceIds.secondaryImageButton;
                    ImageButton secondaryImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (secondaryImageButton != null) {
                        id = ResourceIds.detailsConstraintLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (constraintLayout != null) {
                            id = ResourceIds.detailsView;
                            // Bound as a plain View with no cast, so any view type with this id is
                            // accepted.
                            View view = ViewBindings.findChildViewById(rootView, id);
                            if (view != null) {
                                id = ResourceIds.detailsFrameLayout;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    id = ResourceIds.guideline;
                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guideline != null) {
                                        id = ResourceIds.scrollView;
                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            id = ResourceIds.detailsFirstText;
                                            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (firstText != null) {
                                                id = ResourceIds.detailsSecondText;
                                                TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (secondText != null) {
                                                    id = ResourceIds.detailsThirdText;
                                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdText != null) {
                                                        id = ResourceIds.detailsFourthText;
                                                        TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (fourthText != null) {
                                                            id = ResourceIds.detailsFifthText;
                                                            TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (fifthText != null) {

                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The cast requires the inflated root to be a
                                                                // ConstraintLayout; otherwise a ClassCastException
                                                                // is thrown here.
                                                                return new DetailsBinding((ConstraintLayout) rootView, primaryImageButton, actionButton, detailsButton, secondaryImageButton, constraintLayout, view, frameLayout, guideline, scrollView, firstText, secondText, thirdText, fourthText, fifthText);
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
        // getResourceName turns the failed id into its package:type/entry name, so the exception
        // names the missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is false, so inflate returns the new view itself, while parent, if given,
        // still supplies layout parameters; attaching is done by hand below.
        View view = inflater.inflate(ResourceIdBlockOne.detailsLayout, parent, false);
        // With attachParent true, parent must not be null, since addView is called on it directly.
        if (attachParent) {
            parent.addView(view);
        }
        // Binding happens after any attach, so a missing child throws only after the view has
        // already been added to parent.
        return bind(view);
    }

}
