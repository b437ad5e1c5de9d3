/*
 * Wraps a scrolling detail layout in typed fields: a close button, three cards, three sections, a
 * guideline, a cover image, a circular avatar, a badge, an action bar, a nested scroll view, a
 * content layout and nine texts. Either inflate overload builds the tree from
 * LayoutIds.profileDetail and hands its root to bind. bind finds all 24 children by id, in
 * constructor order, and builds the binding. If any lookup returns null, bind throws with that
 * id's resource name instead. Several fields are looked up under ids whose names differ from the
 * field names, so renaming a field does not change which view it binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.github.siyamed.shapeimageview.CircularImageView;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a scrolling detail layout with an avatar, cards and texts. */
public final class ProfileDetailBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull public final ConstraintLayout root;
    /**
     * Found under ResourceIds.backButton, the same id ToolbarBinding binds as backButton.
     */
    @NonNull public final ImageButton closeButton;
    @NonNull public final CardView cardTop;
    @NonNull public final CardView cardMiddle;
    @NonNull public final CardView cardBottom;
    /**
     * Found under ResourceIds.subsetButton.
     */
    @NonNull public final ConstraintLayout sectionOne;
    /**
     * Found under ResourceIds.mySubsetsButton.
     */
    @NonNull public final ConstraintLayout sectionTwo;
    @NonNull public final ConstraintLayout sectionThree;
    @NonNull public final Guideline guideline;
    @NonNull public final ImageView coverImage;
    /**
     * A CircularImageView from a third-party image library. The view under ResourceIds.avatar must
     * be of that class or bind throws ClassCastException.
     */
    @NonNull public final CircularImageView avatar;
    @NonNull public final ImageView badgeImage;
    @NonNull public final LinearLayout actionBar;
    @NonNull public final NestedScrollView scrollView;
    /**
     * Found under ResourceIds.toolbar. Here the view under that id must be a ConstraintLayout,
     * while ToolbarBinding casts the view under the same id to MaterialToolbar.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView descriptionText;
    /**
     * Found under ResourceIds.profileDate, like priceText and statusText, which use
     * ResourceIds.profilePrice and ResourceIds.profileStatus.
     */
    @NonNull public final TextView dateText;
    @NonNull public final TextView timeText;
    @NonNull public final TextView locationText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView countText;
    /**
     * Found under the shared ResourceIds.subtitle, not an id named after ratings.
     */
    @NonNull public final TextView ratingText;
    @NonNull public final TextView statusText;

    public ProfileDetailBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageButton closeButton,
        @NonNull CardView cardTop,
        @NonNull CardView cardMiddle,
        @NonNull CardView cardBottom,
        @NonNull ConstraintLayout sectionOne,
        @NonNull ConstraintLayout sectionTwo,
        @NonNull ConstraintLayout sectionThree,
        @NonNull Guideline guideline,
        @NonNull ImageView coverImage,
        @NonNull CircularImageView avatar,
        @NonNull ImageView badgeImage,
        @NonNull LinearLayout actionBar,
        @NonNull NestedScrollView scrollView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView descriptionText,
        @NonNull TextView dateText,
        @NonNull TextView timeText,
        @NonNull TextView locationText,
        @NonNull TextView priceText,
        @NonNull TextView countText,
        @NonNull TextView ratingText,
        @NonNull TextView statusText) {
        this.root = root;
        this.closeButton = closeButton;
        this.cardTop = cardTop;
        this.cardMiddle = cardMiddle;
        this.cardBottom = cardBottom;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.guideline = guideline;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.badgeImage = badgeImage;
        this.actionBar = actionBar;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.priceText = priceText;
        this.countText = countText;
        this.ratingText = ratingText;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, returning a detached root for the caller to
        // add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileDetailBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached by addView below when
        // requested.
        View root = inflater.inflate(LayoutIds.profileDetail, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileDetailBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup. On a break it still holds the missing one, which the throw
        // reports.
        int id;
        // Each of the 24 lookups breaks to the throw on null, so the first missing view in
        // constructor order is the one named.
        missingId: {
            id = ResourceIds.backButton;
            ImageButton closeButton = (ImageButton)
                ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.cardTop;
            CardView cardTop = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            id = ResourceIds.cardMiddle;
            CardView cardMiddle = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (cardMiddle == null) {
                break missingId;
            }

            id = ResourceIds.cardBottom;
            CardView cardBottom = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            // sectionOne comes from ResourceIds.subsetButton and sectionTwo from
            // ResourceIds.mySubsetsButton. Both must be ConstraintLayout views.
            id = ResourceIds.subsetButton;
            ConstraintLayout sectionOne = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = ResourceIds.mySubsetsButton;
            ConstraintLayout sectionTwo = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = ResourceIds.sectionThree;
            ConstraintLayout sectionThree = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = ResourceIds.profileGuideline;
            Guideline guideline = (Guideline)
                ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.coverImage;
            ImageView coverImage = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ResourceIds.avatar;
            CircularImageView avatar = (CircularImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.badgeImage;
            ImageView badgeImage = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.actionBar;
            LinearLayout actionBar = (LinearLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView)
                ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The view under ResourceIds.toolbar is cast to ConstraintLayout here. A toolbar
            // widget of another class under that id would throw ClassCastException.
            id = ResourceIds.toolbar;
            ConstraintLayout contentLayout = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.descriptionText;
            TextView descriptionText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.profileDate;
            TextView dateText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            TextView timeText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.locationText;
            TextView locationText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = ResourceIds.profilePrice;
            TextView priceText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            TextView countText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // ratingText reuses ResourceIds.subtitle, the id the other bindings also look up.
            id = ResourceIds.subtitle;
            TextView ratingText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = ResourceIds.profileStatus;
            TextView statusText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout. The 24 found views follow in the constructor's
            // parameter order.
            return new ProfileDetailBinding((ConstraintLayout) rootView,
                closeButton, cardTop, cardMiddle, cardBottom,
                sectionOne, sectionTwo, sectionThree, guideline,
                coverImage, avatar, badgeImage, actionBar, scrollView,
                contentLayout, titleText, subtitleText, descriptionText,
                dateText, timeText, locationText, priceText, countText,
                ratingText, statusText);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
