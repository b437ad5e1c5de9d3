/*
 * Inflates or wraps the countdown screen layout and exposes its required children as typed final
 * fields. inflate builds the tree from LayoutIds.countdownScreen, adds it to a parent if asked,
 * and hands the root to bind. bind looks up each child by resource id in a fixed order and throws,
 * naming the first absent id, as soon as a lookup returns null. Two included sub-layouts are found
 * as plain views and passed to their own binding classes, so this object holds nested bindings
 * rather than raw views for them. The constructor then fills a second set of fields that share the
 * same view objects under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.star.talashakhar.khalafikhodro.builder.CountDownView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once, so a binding is a snapshot of references taken when bind ran.
 * getRoot hands back the stored root.
 */
public final class CountdownScreenBinding {
    public final ConstraintLayout root;
    public final ImageButton buttonBack;
    public final AppCompatButton buttonAction;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final CountDownView countDownFirst;
    public final CountDownView countDownSecond;
    public final CountDownView countDownThird;
    public final CountDownView countDownFourth;
    /**
     * Holds the binding that NestedLayoutBinding.bind returned for the included view, not the view
     * itself. That view's children are reached through the nested binding's fields.
     */
    public final NestedLayoutBinding includeOne;
    public final LinearLayout layoutList;
    /**
     * Like includeOne, this holds the result of NestedContentBinding.bind rather than the included
     * view.
     */
    public final NestedContentBinding includeTwo;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final TextView textFourth;
    public final TextView textFifth;
    public final TextView textSixth;
    public final TextView textSeventh;
    public final TextView textEighth;

    /** Views bound above, under the names used by Plan2Activity. */
    public final ImageButton backButton;
    public final AppCompatButton activateButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout planStatusLayout;
    public final LinearLayout countdownLayout;
    public final CountDownView dayCounter;
    public final CountDownView hourCounter;
    public final CountDownView minuteCounter;
    public final CountDownView secondCounter;
    /**
     * dayLabel and hourLabel point at textFourth and textFifth, and planStatusText points at
     * textSixth. textThird, textSeventh and textEighth have no second name.
     */
    public final TextView dayLabel;
    public final TextView hourLabel;
    public final TextView planStatusText;
    public final TextView planTitle;
    public final TextView planDescription;
    /**
     * errorView and notFoundView share the nested binding objects, not views, so their fields are
     * reached through the same objects as includeOne and includeTwo.
     */
    public final NestedLayoutBinding errorView;
    public final NestedContentBinding notFoundView;
    public final ProgressBar loadingView;
    public final RecyclerView planList;

    /**
     * Takes the views in the order bind found them and does no null checks of its own. A direct
     * caller must pass non-null values, or the fields and their aliases will hold null.
     */
    public CountdownScreenBinding(ConstraintLayout rootView, ImageButton buttonBack, AppCompatButton buttonAction,
            TextView textFirst, TextView textSecond, TextView textThird, ConstraintLayout layoutFirst,
            ConstraintLayout layoutSecond, CountDownView countDownFirst, CountDownView countDownSecond,
            CountDownView countDownThird, CountDownView countDownFourth, NestedLayoutBinding includeOne,
            LinearLayout layoutList, NestedContentBinding includeTwo, ProgressBar progressBar, RecyclerView recyclerView,
            MaterialToolbar toolbar, TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh,
            TextView textEighth) {
        this.root = rootView;
        this.buttonBack = buttonBack;
        this.buttonAction = buttonAction;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.countDownFirst = countDownFirst;
        this.countDownSecond = countDownSecond;
        this.countDownThird = countDownThird;
        this.countDownFourth = countDownFourth;
        this.includeOne = includeOne;
        this.layoutList = layoutList;
        this.includeTwo = includeTwo;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        // Each alias copies a reference from a field assigned above, so both names reach one
        // object. Java rejects reading a blank final field through this before it is assigned, so
        // these lines must stay after the plain assignments.
        this.backButton = this.buttonBack;
        this.activateButton = this.buttonAction;
        this.contentLayout = this.layoutFirst;
        this.planStatusLayout = this.layoutSecond;
        this.countdownLayout = this.layoutList;
        this.dayCounter = this.countDownFirst;
        this.hourCounter = this.countDownSecond;
        this.minuteCounter = this.countDownThird;
        this.secondCounter = this.countDownFourth;
        this.dayLabel = this.textFourth;
        this.hourLabel = this.textFifth;
        this.planStatusText = this.textSixth;
        this.planTitle = this.textFirst;
        this.planDescription = this.textSecond;
        this.errorView = this.includeOne;
        this.notFoundView = this.includeTwo;
        this.loadingView = this.progressBar;
        this.planList = this.recyclerView;
    }

    /**
     * For a binding made by inflate, this is the freshly inflated view. For one made by bind, it
     * is the view that was passed in.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment. With no container to generate layout parameters
     * from, the root's layout attributes do not become LayoutParams until it is added to some
     * parent.
     */
    public static CountdownScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static CountdownScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. With false the inflater uses parent only to build
        // layout parameters and returns the new view. With true it would return parent instead,
        // and bind would then search the wrong tree.
        View root = inflater.inflate(LayoutIds.countdownScreen, parent, false);
        // The view is added before bind runs, so if a lookup then fails and bind throws, the view
        // stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which returns null when no
     * descendant of rootView carries the id. Nesting makes a null skip every later lookup, so the
     * result is either a full binding or an exception. rootView must itself be a ConstraintLayout
     * for the final cast.
     */
    public static CountdownScreenBinding bind(View rootView) {
        // id is reassigned before each lookup and is read only after the nest falls through. At
        // that point it holds the id of the first missing view.
        int id = ResourceIds.countdownButtonBack;
        ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
        if (buttonBack != null) {
            id = ResourceIds.countdownButtonAction;
            AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
            if (buttonAction != null) {
                id = ResourceIds.countdownTextFirst;
                TextView textFirst = ViewBindings.findChildViewById(rootView, id);
                if (textFirst != null) {
                    id = ResourceIds.countdownTextSecond;
                    TextView textSecond = ViewBindings.findChildViewById(rootView, id);
                    if (textSecond != null) {
                        id = ResourceIds.countdownTextThird;
                        TextView textThird = ViewBindings.findChildViewById(rootView, id);
                        if (textThird != null) {
                            id = ResourceIds.countdownLayoutFirst;
                            ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
                            if (layoutFirst != null) {
                                id = ResourceIds.countdownLayoutSecond;
                                ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
                                if (layoutSecond != null) {
                                    id = ResourceIds.countdownTimerFirst;
                                    CountDownView countDownFirst = ViewBindings.findChildViewById(rootView, id);
                                    if (countDownFirst != null) {
                                        id = ResourceIds.countdownTimerSecond;
                                        CountDownView countDownSecond = ViewBindings.findChildViewById(rootView, id);
                                        if (countDownSecond != null) {
                                            id = ResourceIds.countdownTimerThird;
                                            CountDownView countDownThird = ViewBindings.findChildViewById(rootView, id);
                                            if (countDownThird != null) {
                                                id = ResourceIds.countdownTimerFourth;
                                                CountDownView countDownFourth = ViewBindings.findChildViewById(rootView, id);
                                                if (countDownFourth != null) {
                                                    id = ResourceIds.countdownIncludeOne;
                                                    View includeOne = ViewBindings.findChildViewById(rootView, id);
                                                    if (includeOne != null) {
                                                        // The included root is passed to
                                                        // NestedLayoutBinding.bind before the next lookup
                                                        // runs, and only that call's result is kept. Its own
                                                        // lookups therefore happen in the middle of this
                                                        // sequence.
                                                        NestedLayoutBinding includeOneBinding = NestedLayoutBinding.bind(includeOne);
                                                        id = ResourceIds.countdownLayoutList;
                                                        LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutList != null) {
                                                            id = ResourceIds.countdownIncludeTwo;
                                                            View includeTwo = ViewBindings.findChildViewById(rootView, id);
                                                            if (includeTwo != null) {
                                                                // Handled the same way as includeOne: the found view
                                                                // goes to NestedContentBinding.bind before the
                                                                // search moves on to the progress bar.
                                                                NestedContentBinding includeTwoBinding = NestedContentBinding.bind(includeTwo);
                                                                id = ResourceIds.countdownProgressBar;
                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = ResourceIds.countdownRecyclerView;
                                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (recyclerView != null) {
                                                                        id = ResourceIds.countdownToolbar;
                                                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolbar != null) {
                                                                            id = ResourceIds.countdownTextFourth;
                                                                            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textFourth != null) {
                                                                                id = ResourceIds.countdownTextFifth;
                                                                                TextView textFifth = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textFifth != null) {
                                                                                    id = ResourceIds.countdownTextSixth;
                                                                                    TextView textSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textSixth != null) {
                                                                                        id = ResourceIds.countdownTextSeventh;
                                                                                        TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textSeventh != null) {
                                                                                            id = ResourceIds.countdownTextEighth;
                                                                                            TextView textEighth = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textEighth != null) {
                                                                                                // Reached only when all twenty-two lookups have
                                                                                                // returned a value. The two nested bindings, not the
                                                                                                // included views, go to the constructor. The cast
                                                                                                // throws ClassCastException if rootView is another
                                                                                                // ViewGroup type.
                                                                                                return new CountdownScreenBinding((ConstraintLayout) rootView, buttonBack,
                                                                                                        buttonAction, textFirst, textSecond, textThird, layoutFirst, layoutSecond,
                                                                                                        countDownFirst, countDownSecond, countDownThird, countDownFourth,
                                                                                                        includeOneBinding, layoutList, includeTwoBinding, progressBar, recyclerView,
                                                                                                        toolbar, textFourth, textFifth, textSixth, textSeventh, textEighth);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through the toolbar is found but textFourth is not, id equals
        // ResourceIds.countdownTextFourth here. getResourceName then returns that entry's name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the numeric id, so it shows which
        // layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
