/*
 * Wraps a two-panel layout in typed fields: two buttons, left and right panels, a divider, a
 * guideline, two icons and three texts. Either inflate overload builds the tree from
 * LayoutIds.guidelineButton and passes the root to bind. bind finds each child by id, in
 * constructor order, and builds the binding. A missing child makes bind throw, naming that child's
 * id, so a returned binding has all twelve views set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a two-panel layout with two buttons split by a guideline. */
public final class GuidelineButtonBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatButton primaryButton;
    @NonNull public final AppCompatButton secondaryButton;
    @NonNull public final ConstraintLayout leftPanel;
    @NonNull public final ConstraintLayout rightPanel;
    @NonNull public final View divider;
    @NonNull public final Guideline guideline;
    @NonNull public final ImageView startIcon;
    @NonNull public final ImageView endIcon;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView captionText;

    public GuidelineButtonBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatButton primaryButton,
        @NonNull AppCompatButton secondaryButton,
        @NonNull ConstraintLayout leftPanel,
        @NonNull ConstraintLayout rightPanel,
        @NonNull View divider,
        @NonNull Guideline guideline,
        @NonNull ImageView startIcon,
        @NonNull ImageView endIcon,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView captionText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.divider = divider;
        this.guideline = guideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuidelineButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, and leaves adding the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidelineButtonBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is a separate explicit step
        // below.
        View root = inflater.inflate(LayoutIds.guidelineButton, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidelineButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here to the throw, with id still holding the id that was
        // missing.
        missingId: {
            id = ResourceIds.primaryButton;
            AppCompatButton primaryButton = (AppCompatButton)
                ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondaryButton;
            // The second button is found under its own id. A view of another class under that id
            // fails the cast with ClassCastException, not the null check.
            AppCompatButton secondaryButton = (AppCompatButton)
                ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.leftPanel;
            ConstraintLayout leftPanel = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = ResourceIds.rightPanel;
            ConstraintLayout rightPanel = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // divider is found under ResourceIds.separator, the id CardGuidelineBinding binds as
            // its separator field.
            id = ResourceIds.separator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // ResourceIds.buttonGuideline must name a Guideline child of the root.
            id = ResourceIds.buttonGuideline;
            Guideline guideline = (Guideline)
                ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.startIcon;
            ImageView startIcon = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = ResourceIds.endIcon;
            ImageView endIcon = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = ResourceIds.buttonTitle;
            TextView titleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.buttonSubtitle;
            TextView subtitleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // captionText is looked up by the shared ResourceIds.subtitle, while titleText and
            // subtitleText use button-specific ids.
            id = ResourceIds.subtitle;
            TextView captionText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Twelve views plus the root go in, in the same order as the constructor parameters.
            return new GuidelineButtonBinding((ConstraintLayout) rootView,
                primaryButton, secondaryButton, leftPanel, rightPanel,
                divider, guideline, startIcon, endIcon, titleText,
                subtitleText, captionText);
        }
        // Names the missing view by its resource name in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
