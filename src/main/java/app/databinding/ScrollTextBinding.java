/*
 * Binds the scroll text layout's scroll container and its JustifiedTextView to typed fields.
 * inflate creates the tree from ResourceIdBlockOne.scrollTextLayout and passes it to bind, which
 * finds both children by ID and builds the instance, or throws a NullPointerException naming
 * whichever one is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.codesgood.views.JustifiedTextView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ScrollTextBinding {
    public final NestedScrollView scrollView;

    public final JustifiedTextView textView;

    public final ConstraintLayout root;

    public ScrollTextBinding(ConstraintLayout root, NestedScrollView scrollView, JustifiedTextView textView) {
        this.root = root;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks scrollView before the text, so when both are absent the message names
     * ResourceIds.scrollView; rootView must be a ConstraintLayout.
     */
    public static ScrollTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.scrollView;
            NestedScrollView scrollView = ((NestedScrollView) ViewBindings.findChildViewById(rootView, id));
            if (scrollView == null) {
                break missingId;
            }

            id = ResourceIds.justifiedText;
            JustifiedTextView textView = ((JustifiedTextView) ViewBindings.findChildViewById(rootView, id));
            if (textView == null) {
                break missingId;
            }

            return new ScrollTextBinding((ConstraintLayout) rootView, scrollView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent only supplies layout parameters unless attachToParent is true, in which case it must
     * be non-null for the addView call.
     */
    public static ScrollTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIdBlockOne.scrollTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
