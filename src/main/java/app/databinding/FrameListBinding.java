/*
 * Binds the frameList layout, a ConstraintLayout root holding a FrameLayout and a RecyclerView.
 * inflate optionally attaches the new tree to a parent, then calls bind. bind requires both
 * children and throws with the missing id's name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

public final class FrameListBinding {
    public final ConstraintLayout root;

    public final FrameLayout frameLayout;

    public final RecyclerView recyclerView;

    public FrameListBinding(ConstraintLayout root, FrameLayout frameLayout,
            RecyclerView recyclerView) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView attaches the view and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIdBlockOne.frameList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ResourceIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // Uses the listRecyclerView id, as ProgressListBinding does, not the recyclerView id
            // that MainListBinding looks up.
            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast needs the root to be a
            // ConstraintLayout.
            return new FrameListBinding((ConstraintLayout) rootView, frameLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
