/*
 * Wraps a card layout with a ripple wrapper, an expandable section, an image, a justified
 * description and a label in typed fields, some of them widgets from third-party libraries.
 * inflate creates the tree from LayoutIds.cardRipple and hands the root to bind. bind finds each
 * child by id in field order and builds the binding. A missing child stops bind with an exception
 * naming its id, so it never returns a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.codesgood.views.JustifiedTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a card layout with a ripple and an expandable section. */
public final class CardRippleBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final CardView card;
    @NonNull public final ConstraintLayout content;
    @NonNull public final ExpandableLayout expandable;
    @NonNull public final ImageView image;
    @NonNull public final MaterialRippleLayout ripple;
    @NonNull public final JustifiedTextView description;
    @NonNull public final TextView label;

    public CardRippleBinding(
        @NonNull ConstraintLayout root,
        @NonNull CardView card,
        @NonNull ConstraintLayout content,
        @NonNull ExpandableLayout expandable,
        @NonNull ImageView image,
        @NonNull MaterialRippleLayout ripple,
        @NonNull JustifiedTextView description,
        @NonNull TextView label) {
        this.root = root;
        this.card = card;
        this.content = content;
        this.expandable = expandable;
        this.image = image;
        this.ripple = ripple;
        this.description = description;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardRippleBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached explicitly below when
        // requested.
        View root = inflater.inflate(LayoutIds.cardRipple, parent, false);
        // parent must be non-null when attachToParent is true. There is no one-argument overload
        // in this class.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRippleBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks to the throw below, with id still set to the id that
        // failed.
        missingId: {
            id = ResourceIds.rippleCard;
            CardView card = (CardView)
                ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.rippleContent;
            ConstraintLayout content = (ConstraintLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.expandable;
            // The view under ResourceIds.expandable must be an ExpandableLayout. A view of another
            // class throws ClassCastException instead of reaching the null check.
            ExpandableLayout expandable = (ExpandableLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (expandable == null) {
                break missingId;
            }

            id = ResourceIds.image;
            ImageView image = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // CardRippleDetailBinding looks up its ripple by this same ResourceIds.ripple.
            id = ResourceIds.ripple;
            MaterialRippleLayout ripple = (MaterialRippleLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (ripple == null) {
                break missingId;
            }

            id = ResourceIds.description;
            JustifiedTextView description = (JustifiedTextView)
                ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = ResourceIds.label;
            TextView label = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, since it becomes root.
            return new CardRippleBinding((ConstraintLayout) rootView,
                card, content, expandable, image, ripple, description, label);
        }
        // The resource name of the failed id goes into the message, so the error names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
