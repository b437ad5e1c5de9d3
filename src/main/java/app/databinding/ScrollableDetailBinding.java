/*
 * Binds the ResourceIdBlockOne.scrollableDetail layout: a button, two divider views, a constraint
 * guideline, two icons, a nested scroll view and three text views under a root ConstraintLayout.
 * inflate inflates the layout and passes it to bind, attaching it to a parent first when asked.
 * bind requires all ten children and stops at the first ID that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the ten children found by bind plus the root, all final.
 */
public final class ScrollableDetailBinding {
    public final ConstraintLayout rootLayout;
    
    public final AppCompatButton submitButton;
    
    /**
     * The dividers are kept as plain View, so bind does no cast for them and any view type under
     * these IDs is accepted.
     */
    public final View topDivider;
    
    public final View bottomDivider;
    
    /**
     * A Guideline still has to be present in the view tree under detailGuideline to be found, even
     * though it only positions other views.
     */
    public final Guideline guideline;
    
    public final ImageView startIcon;
    
    public final ImageView endIcon;
    
    /**
     * Only the scroll container itself is bound. Which of the other views sit inside it is not
     * checked here.
     */
    public final NestedScrollView scrollView;
    
    public final TextView titleText;
    
    public final TextView subtitleText;
    
    public final TextView bodyText;

    /**
     * Stores the eleven arguments unchanged. No null or type checks happen here.
     */
    public ScrollableDetailBinding(ConstraintLayout rootLayout,
            AppCompatButton submitButton, View topDivider, View bottomDivider,
            Guideline guideline, ImageView startIcon, ImageView endIcon,
            NestedScrollView scrollView, TextView titleText, TextView subtitleText,
            TextView bodyText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.guideline = guideline;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    /**
     * Passing true with a null parent makes addView throw a NullPointerException.
     */
    public static ScrollableDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout's own root, not the
        // parent.
        View root = inflater.inflate(ResourceIdBlockOne.scrollableDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children from button to body text. Each step is reached only when every earlier
     * step succeeded. For example, if the guideline is absent, the three IDs before it are found,
     * the guideline lookup returns null, and the exception names detailGuideline without the icons
     * or texts being searched.
     */
    public static ScrollableDetailBinding bind(View view) {
        // Holds the ID of the current lookup, which is the one reported on failure.
        int id;
        id = ResourceIds.detailSubmitButton;
        AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ResourceIds.detailTopDivider;
            View topDivider = ViewBindings.findChildViewById(view, id);
            if (topDivider != null) {
                id = ResourceIds.detailBottomDivider;
                View bottomDivider = ViewBindings.findChildViewById(view, id);
                if (bottomDivider != null) {
                    id = ResourceIds.detailGuideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline != null) {
                        id = ResourceIds.detailStartIcon;
                        ImageView startIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (startIcon != null) {
                            id = ResourceIds.detailEndIcon;
                            ImageView endIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (endIcon != null) {
                                id = ResourceIds.detailScrollView;
                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                if (scrollView != null) {
                                    id = ResourceIds.detailTitleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = ResourceIds.detailSubtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (subtitleText != null) {
                                            id = ResourceIds.detailBodyText;
                                            TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (bodyText != null) {
                                                // The root must be a ConstraintLayout, because the
                                                // cast here is unchecked.
                                                return new ScrollableDetailBinding(
                                                        (ConstraintLayout) view,
                                                        submitButton,
                                                        topDivider,
                                                        bottomDivider,
                                                        guideline,
                                                        startIcon,
                                                        endIcon,
                                                        scrollView,
                                                        titleText,
                                                        subtitleText,
                                                        bodyText);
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
        // Only a null lookup leads here. The resource name of the stored ID goes into the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the bound root ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
