/*
 * Holds typed references to the fine detail layout: the summary card with its plate, count and
 * total texts and pay button, the violations list, and an empty-list text. inflate builds the tree
 * and passes it to bind, which looks up seven children below the root in a fixed order and either
 * constructs the binding or throws naming the first absent id. The binding sets no visibility
 * itself, so choosing between the list and the empty text is up to the caller, but both must exist
 * in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for R.layout.screen_traffic_items: a summary card of one fine (plate, count, total and
 * the pay button) above its violations list, with a text for an empty list.
 */
public final class ScreenTrafficItemsBinding {
    public final ConstraintLayout root;

    /**
     * The card is bound apart from its texts and button; those four are found by searching the
     * whole root, not the card.
     */
    public final CardView summaryCard;

    public final TextView plateText;

    public final TextView countText;

    public final TextView totalText;

    public final AppCompatButton payButton;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * Values are stored as passed with no null checks, so only bind guarantees they are all
     * present.
     */
    public ScreenTrafficItemsBinding(ConstraintLayout root, CardView summaryCard, TextView plateText,
            TextView countText, TextView totalText, AppCompatButton payButton,
            RecyclerView recyclerView, TextView emptyText) {
        this.root = root;
        this.summaryCard = summaryCard;
        this.plateText = plateText;
        this.countText = countText;
        this.totalText = totalText;
        this.payButton = payButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The only inflate overload; parent may be null only when attachToParent is false.
     */
    @NonNull
    public static ScreenTrafficItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given for layout params but is not the inflater's attach target; the explicit
        // addView below does that when asked.
        View root = inflater.inflate(ResourceIdBlockOne.screen_traffic_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenTrafficItemsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ResourceIds.trafficItemsSummaryCard;
            CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = ResourceIds.trafficItemsPlateText;
            TextView plateText = ViewBindings.findChildViewById(rootView, id);
            if (plateText == null) {
                break missingId;
            }

            id = ResourceIds.trafficItemsCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.trafficItemsTotalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            id = ResourceIds.trafficItemsPayButton;
            // The view under this id has to be an AppCompatButton; findChildViewById casts to the
            // declared type, so another kind of view fails with a ClassCastException on this
            // assignment rather than with the missing-view message.
            AppCompatButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = ResourceIds.trafficItemsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Looked up last, so if both the list and the empty text are absent, the message names
            // the list.
            id = ResourceIds.trafficItemsEmptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new ScreenTrafficItemsBinding((ConstraintLayout) rootView, summaryCard, plateText,
                    countText, totalText, payButton, recyclerView, emptyText);
        }
        // Turns the failed id into its package-qualified resource name; for example, a layout
        // without the total text gives a message ending in that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
