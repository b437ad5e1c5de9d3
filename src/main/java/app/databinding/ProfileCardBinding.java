/*
 * Binds the ResourceIdBlockOne.profileCard layout: a root ConstraintLayout holding a card, an
 * inner layout, a circular avatar from a shape image library, a material ripple wrapper, and three
 * text views. inflate inflates the layout, optionally adds it to a parent, and calls bind. bind
 * finds the seven children one after another and throws naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.siyamed.shapeimageview.CircularImageView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once, so the binding always reflects the views found when it
 * was built.
 */
public final class ProfileCardBinding {
    public final ConstraintLayout rootLayout;
    
    public final CardView cardView;
    
    public final ConstraintLayout contentLayout;
    
    /**
     * Typed as the shape library's CircularImageView, so the view under profileAvatar must be of
     * that class or a subclass for the cast in bind to succeed.
     */
    public final CircularImageView avatarImage;
    
    /**
     * Typed as the ripple library's MaterialRippleLayout.
     */
    public final MaterialRippleLayout rippleLayout;
    
    public final TextView nameText;
    
    public final TextView subtitleText;
    
    public final TextView detailText;

    /**
     * Plain assignment of the eight arguments. Guarantees about non-null views come only from
     * bind.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, CardView cardView,
            ConstraintLayout contentLayout, CircularImageView avatarImage,
            MaterialRippleLayout rippleLayout, TextView nameText, TextView subtitleText,
            TextView detailText) {
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.rippleLayout = rippleLayout;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is then called on it.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes the inflater return the card's own root rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(ResourceIdBlockOne.profileCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order: card, content layout, avatar, ripple, then the three texts.
     * If profileRipple is absent, for instance, the three text IDs are never searched and the
     * exception names profileRipple.
     */
    public static ProfileCardBinding bind(View view) {
        // Reassigned before each search so the failure message refers to the last ID tried.
        int id;
        id = ResourceIds.profileCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = ResourceIds.profileContentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = ResourceIds.profileAvatar;
                CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(view, id);
                if (avatarImage != null) {
                    id = ResourceIds.profileRipple;
                    MaterialRippleLayout rippleLayout = (MaterialRippleLayout) ViewBindings.findChildViewById(view, id);
                    if (rippleLayout != null) {
                        id = ResourceIds.profileNameText;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (nameText != null) {
                            id = ResourceIds.profileSubtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = ResourceIds.profileDetailText;
                                TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (detailText != null) {
                                    // The root is cast to ConstraintLayout unchecked, so a
                                    // different root type throws a ClassCastException.
                                    return new ProfileCardBinding(
                                            (ConstraintLayout) view,
                                            cardView,
                                            contentLayout,
                                            avatarImage,
                                            rippleLayout,
                                            nameText,
                                            subtitleText,
                                            detailText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root that was bound.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
