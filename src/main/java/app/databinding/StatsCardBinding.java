/*
 * Wraps a stats view tree that has already been inflated. bind finds eleven required children by
 * id in a fixed order, stops at the first missing one and throws with its resource name. The
 * constructor stores the views and gives the five text views a second set of names that refer to
 * the same objects.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so a binding keeps the references it found at bind time.
 */
public final class StatsCardBinding {
    public final ConstraintLayout root;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final CardView cardFifth;
    public final LinearLayout layoutList;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final TextView textFifth;

    /** Views bound above, under the names used by TrafficFinesTableActivity. */
    public final TextView fineIdText;
    public final TextView fineTypeText;
    public final TextView officerNameText;
    public final TextView locationText;
    public final TextView issuedAtText;

    /**
     * Performs no null checks of its own, so a direct caller must pass non-null views or the
     * fields and aliases will hold null.
     */
    public StatsCardBinding(ConstraintLayout rootView, CardView cardFirst, CardView cardSecond, CardView cardThird,
            CardView cardFourth, CardView cardFifth, LinearLayout layoutList, TextView textFirst, TextView textSecond,
            TextView textThird, TextView textFourth, TextView textFifth) {
        this.root = rootView;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.cardFifth = cardFifth;
        this.layoutList = layoutList;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        // The aliases map one to one in order: textFirst through textFifth become fineIdText,
        // fineTypeText, officerNameText, locationText and issuedAtText. Java requires these reads
        // of final fields to come after the assignments above.
        this.fineIdText = this.textFirst;
        this.fineTypeText = this.textSecond;
        this.officerNameText = this.textThird;
        this.locationText = this.textFourth;
        this.issuedAtText = this.textFifth;
    }

    /**
     * No inflate method exists here, so the caller inflates and passes the root, which must be a
     * ConstraintLayout. ViewBindings.findChildViewById returns null when no descendant carries an
     * id, and the first null skips the remaining lookups.
     */
    public static StatsCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so after a failed check it holds the id of the
        // first missing view.
        int id = ResourceIds.statsCardFirst;
        CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
        if (cardFirst != null) {
            id = ResourceIds.statsCardSecond;
            CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond != null) {
                id = ResourceIds.statsCardThird;
                CardView cardThird = ViewBindings.findChildViewById(rootView, id);
                if (cardThird != null) {
                    id = ResourceIds.statsCardFourth;
                    CardView cardFourth = ViewBindings.findChildViewById(rootView, id);
                    if (cardFourth != null) {
                        id = ResourceIds.statsCardFifth;
                        CardView cardFifth = ViewBindings.findChildViewById(rootView, id);
                        if (cardFifth != null) {
                            id = ResourceIds.statsLayoutList;
                            LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
                            if (layoutList != null) {
                                id = ResourceIds.statsTextFirst;
                                TextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                if (textFirst != null) {
                                    id = ResourceIds.statsTextSecond;
                                    TextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                    if (textSecond != null) {
                                        id = ResourceIds.statsTextThird;
                                        TextView textThird = ViewBindings.findChildViewById(rootView, id);
                                        if (textThird != null) {
                                            id = ResourceIds.statsTextFourth;
                                            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
                                            if (textFourth != null) {
                                                id = ResourceIds.statsTextFifth;
                                                TextView textFifth = ViewBindings.findChildViewById(rootView, id);
                                                if (textFifth != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // cast throws ClassCastException if rootView is
                                                    // another ViewGroup type.
                                                    return new StatsCardBinding((ConstraintLayout) rootView, cardFirst, cardSecond, cardThird,
                                                            cardFourth, cardFifth, layoutList, textFirst, textSecond, textThird,
                                                            textFourth, textFifth);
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
        // Example: if all five cards are found but layoutList is not, id equals
        // ResourceIds.statsLayoutList. The message then names that entry in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
