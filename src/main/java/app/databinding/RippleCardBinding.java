/*
 * Builds and wraps the ripple card layout. inflate creates the tree from LayoutIds.rippleCard and
 * passes the root to bind. bind looks up seventeen required children by id in a fixed order and
 * either returns a binding holding all of them or throws, naming the first one absent. Each view
 * is reachable under exactly one field name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.balysv.materialripple.MaterialRippleLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the constructor, so a binding keeps the references it found
 * at bind time and is not refreshed afterwards.
 */
public final class RippleCardBinding {
    public final ConstraintLayout root;
    public final CardView cardTop;
    public final CardView cardBottom;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutMiddle;
    public final ConstraintLayout layoutBottom;
    public final FrameLayout frameContent;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    /**
     * The three ripple containers come from the material-ripple library and are required just like
     * the plain views.
     */
    public final MaterialRippleLayout rippleFirst;
    public final MaterialRippleLayout rippleSecond;
    public final MaterialRippleLayout rippleThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;

    /**
     * Takes the views in the order bind found them and performs no null checks. A direct caller
     * must pass non-null views, or the fields will hold null.
     */
    public RippleCardBinding(ConstraintLayout rootView, CardView cardTop, CardView cardBottom, ConstraintLayout layoutTop,
            ConstraintLayout layoutMiddle, ConstraintLayout layoutBottom, FrameLayout frameContent,
            Guideline guidelineStart, Guideline guidelineEnd, ImageView imageFirst, ImageView imageSecond,
            ImageView imageThird, MaterialRippleLayout rippleFirst, MaterialRippleLayout rippleSecond,
            MaterialRippleLayout rippleThird, TextView textFirst, TextView textSecond, TextView textThird) {
        this.root = rootView;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.frameContent = frameContent;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.rippleFirst = rippleFirst;
        this.rippleSecond = rippleSecond;
        this.rippleThird = rippleThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * Returns the root that was inflated or passed to bind.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This is the only inflate overload here, so callers always choose parent and attachment.
     * parent must be non-null when attachToParent is true, because it is then used for addView.
     */
    public static RippleCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view and makes it return the new view rather
        // than parent. parent still supplies the layout parameters, and attaching is done by hand
        // below.
        View root = inflater.inflate(LayoutIds.rippleCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and returns
     * null when nothing carries the id. Nesting makes the first null skip all later lookups, so
     * the caller gets a full binding or an exception. rootView must be a ConstraintLayout for the
     * final cast.
     */
    public static RippleCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so after the nest falls through it holds the id of
        // the first missing view.
        int id = ResourceIds.rippleCardTop;
        CardView cardTop = ViewBindings.findChildViewById(rootView, id);
        if (cardTop != null) {
            id = ResourceIds.rippleCardBottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom != null) {
                id = ResourceIds.rippleLayoutTop;
                ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
                if (layoutTop != null) {
                    id = ResourceIds.rippleLayoutMiddle;
                    ConstraintLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
                    if (layoutMiddle != null) {
                        id = ResourceIds.rippleLayoutBottom;
                        ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                        if (layoutBottom != null) {
                            id = ResourceIds.rippleFrameContent;
                            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
                            if (frameContent != null) {
                                // Both guidelines are required even though they are not drawn.
                                // Removing either one from the layout makes bind throw.
                                id = ResourceIds.rippleGuidelineStart;
                                Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                                if (guidelineStart != null) {
                                    id = ResourceIds.rippleGuidelineEnd;
                                    Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                                    if (guidelineEnd != null) {
                                        id = ResourceIds.rippleImageFirst;
                                        ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
                                        if (imageFirst != null) {
                                            id = ResourceIds.rippleImageSecond;
                                            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                                            if (imageSecond != null) {
                                                id = ResourceIds.rippleImageThird;
                                                ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
                                                if (imageThird != null) {
                                                    // The ripple containers are checked after all three
                                                    // images, so a missing image is reported before any
                                                    // missing ripple.
                                                    id = ResourceIds.rippleFirst;
                                                    MaterialRippleLayout rippleFirst = ViewBindings.findChildViewById(rootView, id);
                                                    if (rippleFirst != null) {
                                                        id = ResourceIds.rippleSecond;
                                                        MaterialRippleLayout rippleSecond = ViewBindings.findChildViewById(rootView, id);
                                                        if (rippleSecond != null) {
                                                            id = ResourceIds.rippleThird;
                                                            MaterialRippleLayout rippleThird = ViewBindings.findChildViewById(rootView, id);
                                                            if (rippleThird != null) {
                                                                id = ResourceIds.rippleTextFirst;
                                                                TextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                                                if (textFirst != null) {
                                                                    id = ResourceIds.rippleTextSecond;
                                                                    TextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textSecond != null) {
                                                                        id = ResourceIds.rippleTextThird;
                                                                        TextView textThird = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textThird != null) {
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The cast throws ClassCastException if rootView is
                                                                            // another ViewGroup type.
                                                                            return new RippleCardBinding((ConstraintLayout) rootView, cardTop, cardBottom, layoutTop,
                                                                                    layoutMiddle, layoutBottom, frameContent, guidelineStart, guidelineEnd,
                                                                                    imageFirst, imageSecond, imageThird, rippleFirst, rippleSecond, rippleThird,
                                                                                    textFirst, textSecond, textThird);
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
                }
            }
        }
        // Example: if both cards are found but layoutTop is not, id equals
        // ResourceIds.rippleLayoutTop here. getResourceName then returns that entry's name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the numeric id, so it shows which
        // layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
