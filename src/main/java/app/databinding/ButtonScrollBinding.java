/*
 * Wraps an inflated layout holding an action button, a divider, an overlay, two images, a nested
 * scroll view and three texts in typed fields. inflate builds the view tree from
 * LayoutIds.buttonScroll and hands its root to bind. bind looks up each child by id, casts it to
 * its field type and passes every view, with the root, to the constructor. The binding holds these
 * references and nothing else. If a child is missing, bind throws before any binding is built, so
 * bind never returns one with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a layout with an action button and a scroll view. */
public final class ButtonScrollBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot returns this same reference.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatButton actionButton;
    @NonNull public final View divider;
    @NonNull public final View overlay;
    @NonNull public final ImageView icon;
    @NonNull public final ImageView badge;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView footer;

    public ButtonScrollBinding(
        @NonNull ConstraintLayout root,
        @NonNull AppCompatButton actionButton,
        @NonNull View divider,
        @NonNull View overlay,
        @NonNull ImageView icon,
        @NonNull ImageView badge,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView title,
        @NonNull TextView subtitle,
        @NonNull TextView footer) {
        this.root = root;
        this.actionButton = actionButton;
        this.divider = divider;
        this.overlay = overlay;
        this.icon = icon;
        this.badge = badge;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonScrollBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets LayoutInflater create layout
        // params from the parent without adding the view, so the add below is done explicitly.
        // Here there is no one-argument overload, so callers always pass a parent argument, which
        // may be null only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.buttonScroll, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonScrollBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was not found,
        // and the throw below reports that view.
        int id;
        // Each null lookup breaks out of this labelled block, skipping the return and falling
        // through to the throw. Lookups run in field order, so the first missing view ends the
        // search.
        missingId: {
            id = ResourceIds.actionButton;
            // findChildViewById searches the children of rootView, not rootView itself. A view
            // with this id but of another class fails the cast with ClassCastException and never
            // reaches the null check.
            AppCompatButton actionButton = (AppCompatButton)
                ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            ImageView icon = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.badge;
            ImageView badge = (ImageView)
                ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = ResourceIds.scrollView;
            NestedScrollView scrollView = (NestedScrollView)
                ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView subtitle = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.footer;
            TextView footer = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws after every child
            // was found.
            return new ButtonScrollBinding((ConstraintLayout) rootView,
                actionButton, divider, overlay, icon, badge, scrollView,
                title, subtitle, footer);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
