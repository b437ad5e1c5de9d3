/*
 * Binds the progressList layout: two included rows wrapped in nested bindings, a progress bar and
 * a RecyclerView, all under a ConstraintLayout root. inflate may attach the tree to a parent, then
 * calls bind. bind checks the four children in order and throws, naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

public final class ProgressListBinding {
    public final ConstraintLayout root;

    /**
     * Built by AnimatedButtonsBinding.bind from the headerRow view; stateRow is built by
     * LottieEmptyStateBinding.bind from the stateRow view.
     */
    public final AnimatedButtonsBinding headerRow;

    public final LottieEmptyStateBinding stateRow;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public ProgressListBinding(ConstraintLayout root, AnimatedButtonsBinding headerRow,
            LottieEmptyStateBinding stateRow, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.headerRow = headerRow;
        this.stateRow = stateRow;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; addView attaches the view and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(ResourceIdBlockOne.progressList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // headerRow is searched first, so if it is absent, it is reported ahead of any other
            // missing child.
            id = ResourceIds.headerRow;
            View headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            AnimatedButtonsBinding binding_headerRow = AnimatedButtonsBinding.bind(headerRow);

            id = ResourceIds.stateRow;
            View stateRow = ViewBindings.findChildViewById(rootView, id);
            if (stateRow == null) {
                break missingId;
            }
            LottieEmptyStateBinding binding_stateRow = LottieEmptyStateBinding.bind(stateRow);

            id = ResourceIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Looks up listRecyclerView, the same id FrameListBinding uses.
            id = ResourceIds.listRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all four lookups pass; the cast needs the root to be a
            // ConstraintLayout.
            return new ProgressListBinding((ConstraintLayout) rootView, binding_headerRow,
                    binding_stateRow, progressBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
