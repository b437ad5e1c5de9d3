/*
 * Binds the toolbar list layout: a MaterialToolbar, a RecyclerView, a ProgressBar, a label, an
 * image button, two containers and two included layouts. inflate builds the layout from
 * ResourceIdBlockOne.toolbarListLayout and passes the root to bind, which finds each child in
 * order. For each included layout, bind wraps the found view in its own binding,
 * NestedLayoutBinding or NestedContentBinding, before moving on. The constructor copies four
 * references into alias fields, so those views are reachable under two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * Holds the binding built from the included layout's root, not the root view itself.
     */
    @NonNull
    public final NestedLayoutBinding nestedLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedContentBinding nestedContent;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ImageButton imageButton;
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout constraintLayout;

    /** Views bound above, under the names used by RecentViolationActivity. */
    @NonNull public final ImageButton button;
    @NonNull public final RelativeLayout container;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final NestedLayoutBinding nested;

    public ToolbarListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull ImageButton imageButton,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull NestedLayoutBinding nestedLayout,
            @NonNull NestedContentBinding nestedContent,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar,
            TextView labelText) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.nestedLayout = nestedLayout;
        this.progressBar = progressBar;
        this.nestedContent = nestedContent;
        this.imageButton = imageButton;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.labelText = labelText;
        // The aliases read fields assigned just above and must stay after them. nested refers to
        // the same NestedLayoutBinding object as nestedLayout.
        this.button = this.imageButton;
        this.container = this.relativeLayout;
        this.contentLayout = this.constraintLayout;
        this.nested = this.nestedLayout;
    }



    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }



    // Looks up each required child in turn; the first missing one is reported by its resource name.
    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {

        // id tracks the current lookup. For example, if progressBar is absent, id still holds
        // ResourceIds.progressBar when the nesting falls through.
        int id = ResourceIds.relativeLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = ResourceIds.listImageButton;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imageButton != null) {
                id = ResourceIds.listConstraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = ResourceIds.nestedLayout;
                    View nestedLayoutView = ViewBindings.findChildViewById(rootView, id);
                    if (nestedLayoutView != null) {
                        // NestedLayoutBinding.bind runs here, before id advances and before the
                        // remaining lookups, so whatever it throws propagates from this call
                        // instead of reaching the message below.
                        NestedLayoutBinding nestedLayout = NestedLayoutBinding.bind(nestedLayoutView);
                        id = ResourceIds.nestedContent;
                        View nestedContentView = ViewBindings.findChildViewById(rootView, id);
                        if (nestedContentView != null) {
                            // Only the found view is null-checked; the binding built from it is
                            // passed straight to the constructor.
                            NestedContentBinding nestedContent = NestedContentBinding.bind(nestedContentView);
                            id = ResourceIds.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = ResourceIds.recyclerView;
                                // The RecyclerView is held in the local access_interfaces and
                                // passed in the recyclerView argument slot.
                                RecyclerView access_interfaces = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (access_interfaces != null) {
                                    id = ResourceIds.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        // labelText is the last lookup, so a layout lacking it
                                        // fails only after both included bindings have been built.
                                        id = ResourceIds.labelText;
                                        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (labelText != null) {
                                            return new ToolbarListBinding((ConstraintLayout) rootView, relativeLayout, imageButton, constraintLayout, nestedLayout, nestedContent, progressBar, access_interfaces, toolbar, labelText);
                                        }
                                    }
                                }

                            }

                        }

                    }

                }

            }

        }
        // id belongs to the lookup that returned null; its resource name goes into the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        View view = inflater.inflate(ResourceIdBlockOne.toolbarListLayout, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
