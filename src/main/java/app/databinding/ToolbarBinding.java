/*
 * Wraps a layout with a back button, a material toolbar, a title text and a frame container in
 * typed fields. Either inflate overload builds the tree from LayoutIds.toolbar and passes the root
 * to bind. bind finds the four children by id and constructs the binding, or throws naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import res.LayoutIds;
import app.res.ResourceIds;

/** View binding for a layout with a toolbar and a content container. */
public final class ToolbarBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageButton backButton;
    @NonNull public final FrameLayout container;
    @NonNull public final MaterialToolbar toolbar;
    /**
     * Found under the shared ResourceIds.subtitle.
     */
    @NonNull public final TextView titleText;

    public ToolbarBinding(
        @NonNull ConstraintLayout root,
        @NonNull ImageButton backButton,
        @NonNull FrameLayout container,
        @NonNull MaterialToolbar toolbar,
        @NonNull TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done explicitly below when
        // requested.
        View root = inflater.inflate(LayoutIds.toolbar, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here to the throw, with id still holding the id that failed.
        missingId: {
            id = ResourceIds.backButton;
            ImageButton backButton = (ImageButton)
                ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.container;
            FrameLayout container = (FrameLayout)
                ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The view under ResourceIds.toolbar must be a MaterialToolbar here.
            // ProfileDetailBinding casts the view under that same id to ConstraintLayout.
            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar)
                ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView titleText = (TextView)
                ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws after the four lookups
            // succeed.
            return new ToolbarBinding((ConstraintLayout) rootView,
                backButton, container, toolbar, titleText);
        }
        // Reports the missing view by resource name rather than by integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
