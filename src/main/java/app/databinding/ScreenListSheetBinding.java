/*
 * Gives typed access to a sheet layout made of a title text and a list. inflate creates the tree
 * under an optional parent and hands it to bind, which finds both children below the root, title
 * first, and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for R.layout.screen_list_sheet: a title above a list.
 */
public final class ScreenListSheetBinding {
    /**
     * These fields carry no nullness annotations, but bind only constructs a binding after both
     * children were found non-null.
     */
    public final ConstraintLayout root;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public ScreenListSheetBinding(ConstraintLayout root, TextView titleText,
            RecyclerView recyclerView) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This is the sheet's only inflate overload, so every caller states whether the view should
     * join parent.
     */
    @NonNull
    public static ScreenListSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below rather than by the inflater; a true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(ResourceIdBlockOne.screen_list_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenListSheetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = ResourceIds.listSheetTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.listSheetRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the layout's root element to be a
            // ConstraintLayout.
            return new ScreenListSheetBinding((ConstraintLayout) rootView, titleText, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
