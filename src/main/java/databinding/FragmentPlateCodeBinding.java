/*
 * Holds typed references to the views of the plate code layout: a scroll container and an action
 * button under a constraint-layout root. inflate builds the layout, adds it to a parent when
 * asked, and hands the root to bind. bind looks up each child by id and either returns a binding
 * or throws a NullPointerException naming the first id it did not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the plate code step: a scrolling page with one action button.
 */
public final class FragmentPlateCodeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton actionButton;

  public FragmentPlateCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it, and
    // attachToParent is always false here. Attaching is done by hand below, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIdBlockOne.fragment_plate_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // A null lookup leaves the labelled block through break, and success returns from inside it,
    // so the lines after the block run only on failure.
    missingId: {
      id = ResourceIds.plateCodeScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.plateCodeAction;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type ends in a
      // ClassCastException, not the missing-view error.
      return new FragmentPlateCodeBinding((ConstraintLayout) rootView, scrollView, actionButton);
    }
    // getResourceName gives the full package:type/entry name of the id that failed; if both views
    // are absent it names the scroll id, since that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
