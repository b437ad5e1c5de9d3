/*
 * Binds the six child views of a contact card layout whose root is a ConstraintLayout into public
 * final fields. inflate builds the tree from ResourceIdBlockOne.contactCard and passes its root to
 * bind, and inflateWithParent simply forwards to inflate. bind finds each view in a fixed order
 * and constructs the binding only when all six are present; otherwise it throws, naming the first
 * absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding2 {

    public final ConstraintLayout rootView;
    public final CardView cardView;
    public final ConstraintLayout constraintLayout;
    public final View divider;
    public final CircularImageView avatarImage;
    public final TextView nameText;
    public final TextView statusText;

    /** Views bound above, under the names used by ContactAdapter. */
    @NonNull public final ConstraintLayout contentLayout;

    /**
     * Stores the six views as given and checks none of them; bind is what ensures they are
     * non-null.
     */
    public ProfileCardBinding2(ConstraintLayout rootView, CardView cardView,
            ConstraintLayout constraintLayout, View divider, CircularImageView avatarImage,
            TextView nameText, TextView statusText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.statusText = statusText;
        // Copies the reference held in constraintLayout, so contentLayout and constraintLayout are
        // one view under two names.
        this.contentLayout = this.constraintLayout;
    }

    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent, if given, build LayoutParams without adding the view.
        // Attaching happens only through addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View view = inflater.inflate(ResourceIdBlockOne.contactCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is card, its ConstraintLayout, divider, avatar, name text and then status
     * text. When several are absent, the earliest in that order is the one reported.
     */
    @NonNull public static ProfileCardBinding2 bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failure reports the missing one
        int id = ResourceIds.profileCardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = ResourceIds.profileCardConstraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout != null) {
                id = ResourceIds.profileCardDivider;
                // No cast here, so any view type under ResourceIds.profileCardDivider is accepted
                // and only absence fails.
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ResourceIds.profileCardAvatarImage;
                    // CircularImageView comes from com.github.siyamed.shapeimageview. The layout
                    // must declare that class or a subclass under this id, or the cast throws
                    // ClassCastException.
                    CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = ResourceIds.profileCardNameText;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = ResourceIds.profileCardStatusText;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusText != null) {
                                // Reached only with all six views found. The root cast to
                                // ConstraintLayout runs last, so a child missing from the layout
                                // is reported before a wrong root type.
                                return new ProfileCardBinding2((ConstraintLayout) rootView, cardView,
                                        constraintLayout, divider, avatarImage, nameText, statusText);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's id; getResourceName turns it into the name shown in
        // the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The name ContactAdapter calls; inflates exactly as inflate does.
     */
    @NonNull public static ProfileCardBinding2 inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Takes the same parameters as inflate and returns its result unchanged.
        return inflate(inflater, parent, attachToParent);
    }
}
