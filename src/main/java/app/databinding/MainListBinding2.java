/*
 * Gives typed access to the main list layout: twelve child views plus two included sub-layouts,
 * each wrapped in its own binding. inflate creates the tree from ResourceIdBlockOne.mainListLayout
 * and calls bind, which finds every child by ID in a fixed order, passes the header and toolbar
 * views on to AnimatedButtonsBinding.bind and LottieEmptyStateBinding.bind, and then builds the
 * instance. The first child not found ends bind with a NullPointerException naming its resource.
 * The one-argument inflate just forwards with no parent and no attaching.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class MainListBinding2 {
    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    public final ConstraintLayout layout;

    /**
     * Holds the AnimatedButtonsBinding built from the view under ResourceIds.mainHeader, not that
     * view itself.
     */
    public final AnimatedButtonsBinding header;

    public final EditText editText;

    public final Guideline guideline;

    /**
     * Holds the LottieEmptyStateBinding built from the view found under ResourceIds.mainToolbar.
     */
    public final LottieEmptyStateBinding toolbar;

    public final RecyclerView list;

    public final SwipeRefreshLayout refreshLayout;

    public final ShimmerFrameLayout shimmer;

    public final NestedScrollView scrollView;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout root;

    /**
     * Takes the two nested bindings already built and stores everything unchecked; bind supplies
     * only non-null values.
     */
    public MainListBinding2(ConstraintLayout root, ImageButton firstButton,
            ImageButton secondButton, ImageButton thirdButton, ConstraintLayout layout,
            AnimatedButtonsBinding header, EditText editText, Guideline guideline,
            LottieEmptyStateBinding toolbar, RecyclerView list,
            SwipeRefreshLayout refreshLayout, ShimmerFrameLayout shimmer,
            NestedScrollView scrollView, TextView firstText, TextView secondText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.layout = layout;
        this.header = header;
        this.editText = editText;
        this.guideline = guideline;
        this.toolbar = toolbar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.shimmer = shimmer;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the children in field order, writing each ID into id first so that a break leaves
     * the failing one behind: with the three buttons present but no mainLayout, the message names
     * mainLayout. The casts assume matching view types, and rootView must be a ConstraintLayout.
     */
    public static MainListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.mainFirstButton;
            ImageButton firstButton = ((ImageButton) ViewBindings.findChildViewById(rootView, id));
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.mainSecondButton;
            ImageButton secondButton = ((ImageButton) ViewBindings.findChildViewById(rootView, id));
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.mainThirdButton;
            ImageButton thirdButton = ((ImageButton) ViewBindings.findChildViewById(rootView, id));
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.mainLayout;
            ConstraintLayout layout = ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id));
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.mainHeader;
            // Kept as a plain View so it can be handed to AnimatedButtonsBinding.bind; the null
            // check covers only its presence, and anything that nested bind throws passes straight
            // out of this method rather than through the break.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            AnimatedButtonsBinding binding_header = AnimatedButtonsBinding.bind(header);

            id = ResourceIds.mainEditText;
            EditText editText = ((EditText) ViewBindings.findChildViewById(rootView, id));
            if (editText == null) {
                break missingId;
            }

            id = ResourceIds.mainGuideline;
            Guideline guideline = ((Guideline) ViewBindings.findChildViewById(rootView, id));
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.mainToolbar;
            // Same pattern as the header: found as a plain View, then wrapped by
            // LottieEmptyStateBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            LottieEmptyStateBinding binding_toolbar = LottieEmptyStateBinding.bind(toolbar);

            id = ResourceIds.mainList;
            RecyclerView list = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.mainRefreshLayout;
            SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id));
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.mainShimmer;
            ShimmerFrameLayout shimmer = ((ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id));
            if (shimmer == null) {
                break missingId;
            }

            id = ResourceIds.mainScrollView;
            NestedScrollView scrollView = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.mainFirstText;
            TextView firstText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (firstText == null) {
                break missingId;
            }

            // Uses the shared ResourceIds.secondTextView entry, which DetailBinding also reads.
            id = ResourceIds.secondTextView;
            TextView secondText = ((TextView) ViewBindings.findChildViewById(rootView, id));
            if (secondText == null) {
                break missingId;
            }

            return new MainListBinding2((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, layout,
                binding_header, editText, guideline, binding_toolbar, list, refreshLayout, shimmer, scrollView,
                firstText, secondText);
        }
        // Only a break leads here; the ID becomes its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with a null parent and no attaching, so the caller must place getRoot in a view
     * hierarchy itself.
     */
    public static MainListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false so parent only shapes layout parameters, then adds the
     * view when asked; parent must be non-null in that case. bind runs after adding, so a missing
     * child throws with the view already attached.
     */
    public static MainListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.mainListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
