/*
 * Binds the detail layout's eleven child views to typed final fields so callers skip repeated
 * lookups. inflate builds the tree from ResourceIdBlockOne.detailLayout and passes it to bind,
 * which resolves each child by ID in a fixed order and builds the instance only when all are
 * found. On the first missing view bind throws a NullPointerException naming that view's resource,
 * so a returned binding never holds a view that was absent from the tree.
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

public final class DetailBinding {
    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    /**
     * Kept as plain View with no cast at lookup, so whatever view type carries this ID is
     * accepted; the same holds for secondDivider.
     */
    public final View firstDivider;

    public final View secondDivider;

    public final Guideline guideline;

    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * Found through the shared ResourceIds.scrollView entry, which ScrollTextBinding also uses;
     * each lookup searches only under its own root, so the two layouts do not interfere.
     */
    public final NestedScrollView scrollView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout root;

    /**
     * Assigns every argument unchecked; bind is the path that guarantees each one is non-null.
     */
    public DetailBinding(ConstraintLayout root, AppCompatButton firstButton,
            AppCompatButton secondButton, View firstDivider, View secondDivider,
            Guideline guideline, ImageView firstImage, ImageView secondImage,
            NestedScrollView scrollView, TextView firstText, TextView secondText,
            TextView thirdText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.guideline = guideline;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Tries the eleven IDs in the order the fields are declared. id is updated before each lookup,
     * so the value left in it at a break is the one that failed: if both buttons and the first
     * divider exist but detailSecondDivider is absent, the thrown message names
     * detailSecondDivider. A view present under an ID but of another type fails its cast instead,
     * and rootView must itself be a ConstraintLayout.
     */
    public static DetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.detailFirstButton;
            AppCompatButton firstButton = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondButton;
            AppCompatButton secondButton = ((AppCompatButton) ViewBindings.findChildViewById(rootView, id));
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.detailFirstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = ResourceIds.detailGuideline;
            Guideline guideline = ((Guideline) ViewBindings.findChildViewById(rootView, id));
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.detailFirstImage;
            ImageView firstImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (firstImage == null) {
                break missingId;
            }

            id = ResourceIds.detailSecondImage;
            ImageView secondImage = ((ImageView) ViewBindings.findChildViewById(rootView, id));
            if (secondImage == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));
            if (scrollView == null) {
                break missingId;
            }

            // firstText is read from the shared ResourceIds.textView and secondText from
            // ResourceIds.secondTextView, both also used by other bindings here.
            id = ResourceIds.textView;
            TextView firstText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIds.secondTextView;
            TextView secondText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIds.detailThirdText;
            TextView thirdText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (thirdText == null) {
                break missingId;
            }

            return new DetailBinding((ConstraintLayout) rootView, firstButton, secondButton, firstDivider,
                secondDivider, guideline, firstImage, secondImage, scrollView, firstText, secondText, thirdText);
        }
        // Only a break reaches this point; the numeric ID is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching so parent only shapes the layout parameters, then adds the view
     * itself when attachToParent is true, which needs a non-null parent. bind runs afterwards, so
     * a missing child throws with the view already added.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.detailLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
