/*
 * Wraps a view tree that has already been inflated and exposes its required children as typed
 * final fields, one field per view. bind(rootView) looks up each child by resource id in a fixed
 * order. It stops at the first child that is absent and throws with that id's resource name. Only
 * when every lookup succeeds does it call the constructor, which stores the views and then fills a
 * second set of fields that point at the same objects under other names. Nothing here inflates a
 * layout, so the caller must supply a root whose own type is ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.codesgood.views.JustifiedTextView;

import eightbitlab.com.blurview.BlurView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and is set once in the constructor. A binding therefore reflects the view
 * tree as it was when bind ran, and it is not refreshed if children are later added to or removed
 * from that tree.
 */
public final class BlurPageBinding {
    /**
     * Holds the root passed to bind, cast to ConstraintLayout. The other fields hold views found
     * beneath this root, not the root itself.
     */
    public final ConstraintLayout root;
    public final RelativeLayout layoutRelative;
    public final BlurView blurView;
    public final AppCompatButton buttonFirst;
    public final AppCompatButton buttonSecond;
    public final AppCompatButton buttonThird;
    public final AppCompatButton buttonFourth;
    public final CardView cardView;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ConstraintLayout layoutFourth;
    public final View viewFirst;
    public final View viewSecond;
    public final Guideline guideline;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;
    /**
     * Stored under its library type, so callers can use that class's own methods without a cast.
     */
    public final JustifiedTextView textJustified;

    /** Views bound above, under the names used by UpgradeActivity. */
    public final AppCompatButton gotoPlan;
    public final AppCompatButton gotoUpgrade;
    public final AppCompatButton buttonTraffic;
    public final AppCompatButton btnTraffic;
    /**
     * Same object as textJustified, so text set through either name shows in the one view.
     */
    public final JustifiedTextView titleJustified;
    /**
     * Points at the view found under ResourceIds.blurTextEighth, the same object as textEighth.
     * textThird is a separate view.
     */
    public final TextView txtThird;

    /**
     * Takes the views in the order bind found them and does no null checks of its own. A direct
     * caller must pass non-null views, or the fields and their aliases will hold null.
     */
    public BlurPageBinding(ConstraintLayout rootView, RelativeLayout layoutRelative, BlurView blurView, AppCompatButton buttonFirst,
            AppCompatButton buttonSecond, AppCompatButton buttonThird, AppCompatButton buttonFourth, CardView cardView,
            ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird, ConstraintLayout layoutFourth,
            View viewFirst, View viewSecond, Guideline guideline, ImageView imageFirst, ImageView imageSecond,
            ImageView imageThird, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth,
            TextView textFifth, TextView textSixth, TextView textSeventh, TextView textEighth, JustifiedTextView textJustified) {
        // The root is stored under the field name root. It is not one of the looked-up children.
        this.root = rootView;
        this.layoutRelative = layoutRelative;
        this.blurView = blurView;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.cardView = cardView;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.guideline = guideline;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textJustified = textJustified;
        // Each alias copies a reference from a field assigned above, so both names reach one view
        // object and no view is created here. Java rejects reading a blank final field through
        // this before it is assigned, so these lines must stay after the plain assignments.
        this.gotoPlan = this.buttonFirst;
        this.gotoUpgrade = this.buttonSecond;
        this.buttonTraffic = this.buttonThird;
        this.btnTraffic = this.buttonFourth;
        this.titleJustified = this.textJustified;
        this.txtThird = this.textEighth;
    }

    /**
     * Resolves each required child of rootView with ViewBindings.findChildViewById, which returns
     * null when no descendant carries the id. The lookups are nested so that a null skips all
     * later lookups. The method therefore returns either a fully populated binding or throws; it
     * never returns a partly filled one. rootView must itself be a ConstraintLayout, because the
     * final step casts it.
     */
    public static BlurPageBinding bind(View rootView) {
        // id is reassigned before every lookup and is read only after the nest falls through. At
        // that point it holds the id of the first view that was missing.
        int id = ResourceIds.blurLayoutRelative;
        // The search covers the children of rootView and their descendants. A match on rootView's
        // own id does not count, and a root that is not a ViewGroup finds nothing.
        RelativeLayout layoutRelative = ViewBindings.findChildViewById(rootView, id);
        if (layoutRelative != null) {
            id = ResourceIds.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView != null) {
                id = ResourceIds.blurButtonFirst;
                AppCompatButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
                if (buttonFirst != null) {
                    id = ResourceIds.blurButtonSecond;
                    AppCompatButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
                    if (buttonSecond != null) {
                        id = ResourceIds.blurButtonThird;
                        AppCompatButton buttonThird = ViewBindings.findChildViewById(rootView, id);
                        if (buttonThird != null) {
                            id = ResourceIds.blurButtonFourth;
                            AppCompatButton buttonFourth = ViewBindings.findChildViewById(rootView, id);
                            if (buttonFourth != null) {
                                id = ResourceIds.blurCardView;
                                CardView cardView = ViewBindings.findChildViewById(rootView, id);
                                if (cardView != null) {
                                    id = ResourceIds.blurLayoutFirst;
                                    ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutFirst != null) {
                                        id = ResourceIds.blurLayoutSecond;
                                        ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutSecond != null) {
                                            id = ResourceIds.blurLayoutThird;
                                            ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutThird != null) {
                                                id = ResourceIds.blurLayoutFourth;
                                                ConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutFourth != null) {
                                                    // viewFirst and viewSecond are typed as plain View,
                                                    // so a view of any class with these ids satisfies
                                                    // the lookup.
                                                    id = ResourceIds.blurViewFirst;
                                                    View viewFirst = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewFirst != null) {
                                                        id = ResourceIds.blurViewSecond;
                                                        View viewSecond = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewSecond != null) {
                                                            // The Guideline is a ConstraintLayout helper that is
                                                            // not drawn, yet it is still required. Removing it
                                                            // from the layout makes bind throw.
                                                            id = ResourceIds.blurGuideline;
                                                            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                                                            if (guideline != null) {
                                                                id = ResourceIds.blurImageFirst;
                                                                ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
                                                                if (imageFirst != null) {
                                                                    id = ResourceIds.blurImageSecond;
                                                                    ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageSecond != null) {
                                                                        id = ResourceIds.blurImageThird;
                                                                        ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageThird != null) {
                                                                            id = ResourceIds.blurTextFirst;
                                                                            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFirst != null) {
                                                                                id = ResourceIds.blurTextSecond;
                                                                                TextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textSecond != null) {
                                                                                    id = ResourceIds.blurTextThird;
                                                                                    TextView textThird = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textThird != null) {
                                                                                        id = ResourceIds.blurTextFourth;
                                                                                        TextView textFourth = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textFourth != null) {
                                                                                            id = ResourceIds.blurTextFifth;
                                                                                            TextView textFifth = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textFifth != null) {
                                                                                                id = ResourceIds.blurTextSixth;
                                                                                                TextView textSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textSixth != null) {
                                                                                                    id = ResourceIds.blurTextSeventh;
                                                                                                    TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textSeventh != null) {
                                                                                                        id = ResourceIds.blurTextEighth;
                                                                                                        TextView textEighth = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textEighth != null) {
                                                                                                            // This is the last required view. Adding another
                                                                                                            // required view means adding another nesting level
                                                                                                            // here, plus a constructor parameter in the same
                                                                                                            // position.
                                                                                                            id = ResourceIds.blurTextJustified;
                                                                                                            JustifiedTextView textJustified = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textJustified != null) {
                                                                                                                // Reached only when all twenty-six lookups have
                                                                                                                // returned a view. The cast throws
                                                                                                                // ClassCastException if rootView is some other
                                                                                                                // ViewGroup type, even though every child was found.
                                                                                                                return new BlurPageBinding((ConstraintLayout) rootView, layoutRelative, blurView,
                                                                                                                        buttonFirst, buttonSecond, buttonThird, buttonFourth, cardView, layoutFirst,
                                                                                                                        layoutSecond, layoutThird, layoutFourth, viewFirst, viewSecond, guideline,
                                                                                                                        imageFirst, imageSecond, imageThird, textFirst, textSecond, textThird,
                                                                                                                        textFourth, textFifth, textSixth, textSeventh, textEighth, textJustified);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check saw null. Example: if layoutRelative is found but blurView is
        // not, id still equals ResourceIds.blurView here. getResourceName then returns that
        // entry's name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the numeric id, so it shows which
        // layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
