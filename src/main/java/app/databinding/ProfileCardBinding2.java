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
import app.views.ViewFinder;

/**
 * Binding for the profile card layout. All six children are required, and the root must be a
 * ConstraintLayout.
 */
public final class ProfileCardBinding2 {

    public final ConstraintLayout rootView;
    public final CardView cardView;
    public final ConstraintLayout constraintLayout;
    public final View divider;
    public final CircularImageView avatarImage;
    public final TextView nameText;
    public final TextView statusText;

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
    }

    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null. The inflater's own attach stays false
     * so that bind gets the inflated root.
     */
    @NonNull public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIdBlockOne.profileCard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull public static ProfileCardBinding2 bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failure reports the missing one
        int id = ResourceIds.profileCardView;
        CardView cardView = (CardView) ViewFinder.findChildView(rootView, id);
        if (cardView != null) {
            id = ResourceIds.profileCardConstraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (constraintLayout != null) {
                id = ResourceIds.profileCardDivider;
                // Plain View with no cast, so any view class under this id passes.
                View divider = ViewFinder.findChildView(rootView, id);
                if (divider != null) {
                    id = ResourceIds.profileCardAvatarImage;
                    // The layout must declare a CircularImageView or a subclass here, or the cast
                    // throws.
                    CircularImageView avatarImage = (CircularImageView) ViewFinder.findChildView(rootView, id);
                    if (avatarImage != null) {
                        id = ResourceIds.profileCardNameText;
                        TextView nameText = (TextView) ViewFinder.findChildView(rootView, id);
                        if (nameText != null) {
                            id = ResourceIds.profileCardStatusText;
                            TextView statusText = (TextView) ViewFinder.findChildView(rootView, id);
                            if (statusText != null) {
                                // The root cast runs only after all six lookups succeed.
                                return new ProfileCardBinding2((ConstraintLayout) rootView, cardView,
                                        constraintLayout, divider, avatarImage, nameText, statusText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
