/*
 * Binds the ten child views of a profile header whose root is a ConstraintLayout into public final
 * fields. Unlike the other bindings in this package, it has only bind: no inflate method and no
 * getRoot. The caller must inflate the layout itself and reach the root through the rootView
 * field. bind looks the views up in a fixed order, starting with the two image buttons, and builds
 * the binding only when all ten are present; otherwise it throws, naming the first absent view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.siyamed.shapeimageview.CircularImageView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding {
    /**
     * The view bind received, cast to ConstraintLayout. With no getRoot method, this field is the
     * only way a caller reaches the root.
     */
    public final ConstraintLayout rootView;
    public final ImageButton imageButtonFirst;
    public final ImageButton imageButtonSecond;
    /**
     * A nested ConstraintLayout found under ResourceIds.profileHeaderConstraintLayout, distinct
     * from rootView, which is never looked up by id.
     */
    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    /**
     * Required like the visible views: a layout without this Guideline makes bind throw even if
     * every other view exists.
     */
    public final Guideline guideline;
    /**
     * Typed with CircularImageView from com.github.siyamed.shapeimageview; bind only casts to it
     * and loads no image.
     */
    public final CircularImageView avatarImage;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;

    /**
     * Stores the ten children plus rootView exactly as given. Four TextView parameters sit in a
     * row, so swapping two still compiles and gives a field the wrong text view.
     */
    public ProfileHeaderBinding(
            ConstraintLayout rootView,
            ImageButton imageButtonFirst,
            ImageButton imageButtonSecond,
            ConstraintLayout constraintLayout,
            FrameLayout frameLayout,
            Guideline guideline,
            CircularImageView avatarImage,
            TextView textFirst,
            TextView textSecond,
            TextView textThird,
            TextView textFourth) {
        this.rootView = rootView;
        this.imageButtonFirst = imageButtonFirst;
        this.imageButtonSecond = imageButtonSecond;
        this.constraintLayout = constraintLayout;
        this.frameLayout = frameLayout;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }

    /**
     * Carries no nullness annotations, unlike the bind methods of the other bindings. The lookup
     * order is both image buttons, the nested layout, the frame, the guideline, the avatar, and
     * then textFirst to textFourth.
     */
    public static ProfileHeaderBinding bind(View rootView) {
        // id always holds the view being looked up, so a failure reports the missing one
        int id = ResourceIds.profileHeaderImageButtonFirst;
        // A null result passes the cast, since casting null is allowed. A present view of another
        // class throws ClassCastException here instead of reaching the null test.
        ImageButton imageButtonFirst = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (imageButtonFirst != null) {
            id = ResourceIds.profileHeaderImageButtonSecond;
            ImageButton imageButtonSecond = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButtonSecond != null) {
                id = ResourceIds.profileHeaderConstraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = ResourceIds.profileHeaderFrameLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = ResourceIds.profileHeaderGuideline;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = ResourceIds.profileHeaderAvatarImage;
                            CircularImageView avatarImage = (CircularImageView) ViewBindings.findChildViewById(rootView, id);
                            if (avatarImage != null) {
                                id = ResourceIds.profileHeaderTextFirst;
                                TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textFirst != null) {
                                    id = ResourceIds.profileHeaderTextSecond;
                                    TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textSecond != null) {
                                        id = ResourceIds.profileHeaderTextThird;
                                        TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textThird != null) {
                                            // This is the last of the ten lookups. Its success is
                                            // the only path to a constructed binding.
                                            id = ResourceIds.profileHeaderTextFourth;
                                            TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textFourth != null) {
                                                // The root cast runs only after all ten children
                                                // were found. A layout missing a child therefore
                                                // reports that child even when its root is not a
                                                // ConstraintLayout.
                                                return new ProfileHeaderBinding((ConstraintLayout) rootView, imageButtonFirst,
                                                        imageButtonSecond, constraintLayout, frameLayout, guideline,
                                                        avatarImage, textFirst, textSecond, textThird, textFourth);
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
        // Reached from the first failed lookup, with id naming that view. For example, a layout
        // whose header has only three text views reports the name behind
        // ResourceIds.profileHeaderTextFourth.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
