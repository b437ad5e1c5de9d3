/*
 * Gives typed access to the views of the cardDetail layout, so callers use fields instead of
 * repeated id lookups. inflate builds the tree from ResourceIdBlockOne.cardDetail, optionally adds
 * it to a parent, then passes it to bind. bind can also be called on its own for a tree inflated
 * elsewhere. It looks up fifteen children by id and builds the binding only when every one is
 * found. The root must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

public final class CardDetailBinding {
    public final ConstraintLayout root;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout imageLayout;

    public final ConstraintLayout footerLayout;

    public final View topDivider;

    public final View bottomDivider;

    public final Guideline guideline;

    /**
     * Bound from the startIcon id; icon2, icon3 and icon4 come from endIcon, topIcon and
     * bottomIcon, in that order.
     */
    public final ImageView icon1;

    public final ImageView icon2;

    public final ImageView icon3;

    public final ImageView icon4;

    /**
     * Bound from primaryLabel; label2 and label3 come from secondaryLabel and detailLabel, and
     * label4 from titleText.
     */
    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    /**
     * Stores the views exactly as given and checks none of them for null; only bind ensures that
     * every argument is present.
     */
    public CardDetailBinding(ConstraintLayout root, CardView cardView,
            ConstraintLayout contentLayout, ConstraintLayout imageLayout,
            ConstraintLayout footerLayout, View topDivider, View bottomDivider, Guideline guideline,
            ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, TextView label1,
            TextView label2, TextView label3, TextView label4) {
        this.root = root;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.imageLayout = imageLayout;
        this.footerLayout = footerLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.guideline = guideline;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent without attaching the view; the addView below does the attaching. So when
        // attachToParent is true, parent must not be null, or addView is called on null.
        View root = inflater.inflate(ResourceIdBlockOne.cardDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind only searches the tree under root, so running it after the attach finds the same
        // views it would find before.
        return bind(root);
    }

    @NonNull
    public static CardDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Every failed lookup breaks out to the throw below while id still holds the id just
        // tried. The lookup order therefore decides which name is reported when several views are
        // missing: if both cardView and titleText are absent, the message names cardView's
        // resource.
        missingId: {
            id = ResourceIds.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = ResourceIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.imageLayout;
            ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = ResourceIds.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResourceIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = ResourceIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.startIcon;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = ResourceIds.endIcon;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = ResourceIds.topIcon;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = ResourceIds.bottomIcon;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = ResourceIds.primaryLabel;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = ResourceIds.secondaryLabel;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = ResourceIds.detailLabel;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups succeed, and it throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new CardDetailBinding((ConstraintLayout) rootView, cardView, contentLayout,
                    imageLayout, footerLayout, topDivider, bottomDivider, guideline, icon1, icon2,
                    icon3, icon4, label1, label2, label3, label4);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message;
        // the failure is thrown as NullPointerException, never returned as null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
