/*
 * Binds the mainList screen: a floating action button, back button, header layout, progress bar,
 * list, toolbar, title and two included rows. Either inflate overload builds the tree and passes
 * it to bind. bind finds nine children in a fixed order and returns only when all of them are
 * present. For each included row, it finds the row's root view by id and hands it to that row's
 * binding class, so headerRow and stateRow hold nested bindings rather than plain views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

public final class MainListBinding {
    public final ConstraintLayout root;

    /**
     * Bound from the addCard id.
     */
    public final FloatingActionButton fab;

    public final ImageButton backButton;

    public final ConstraintLayout headerLayout;

    /**
     * A nested binding built from the view with id headerRow; stateRow below is built the same way
     * from the stateRow view.
     */
    public final AnimatedButtonsBinding headerRow;

    public final LottieEmptyStateBinding stateRow;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public final TextView titleText;

    public MainListBinding(ConstraintLayout root, FloatingActionButton fab,
            ImageButton backButton, ConstraintLayout headerLayout, AnimatedButtonsBinding headerRow,
            LottieEmptyStateBinding stateRow, ProgressBar progressBar, RecyclerView recyclerView,
            MaterialToolbar toolbar, TextView titleText) {
        this.root = root;
        this.fab = fab;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.headerRow = headerRow;
        this.stateRow = stateRow;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the tree is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIdBlockOne.mainList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ResourceIds.addCard;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ResourceIds.back;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ResourceIds.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ResourceIds.headerRow;
            View headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            // The row is delegated right after its null check and before the next lookup, so
            // anything AnimatedButtonsBinding.bind throws surfaces before stateRow is searched.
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

            // Uses the recyclerView id, unlike the listRecyclerView id used by FrameListBinding
            // and ProgressListBinding.
            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Receives the nested bindings, not the raw headerRow and stateRow views; the cast
            // needs a ConstraintLayout root.
            return new MainListBinding((ConstraintLayout) rootView, fab, backButton, headerLayout,
                    binding_headerRow, binding_stateRow, progressBar, recyclerView, toolbar,
                    titleText);
        }
        // Reached only through a break, with id set to the lookup that failed; its resource name
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
