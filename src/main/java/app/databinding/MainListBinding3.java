/*
 * Binds the main list layout inflated from LayoutIds.main_list, resolving seven children by ID in
 * bind and keeping them in final fields. One child is an included layout whose View is passed to
 * LottieEmptyStateBinding.bind, so its field holds that nested binding. The first missing ID stops
 * bind with a NullPointerException naming it; on success the constructor adds five alias names
 * that point at existing fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainListBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  /**
   * Found under ResourceIds.backMainListBtn, the ID HomeScreenBinding uses for its backMainListBtn
   * field.
   */
  @NonNull
  public final ImageButton addTaskBackBtn;

  @NonNull
  public final ConstraintLayout emptyStateContainer;

  @NonNull
  public final LottieEmptyStateBinding emptyStateInclude;

  /**
   * Found under ResourceIds.mainList, and materialToolbar under ResourceIds.toolbar;
   * HomeScreenBinding looks up both IDs too, so renaming either in ResourceIds affects both
   * bindings.
   */
  @NonNull
  public final RecyclerView jsonRecyclerView;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final TextView titleView;

  /** Views bound above, under the names used by MySubsetsActivity. */
  @NonNull public final ConstraintLayout emptyContainer;
  /**
   * headerBinding is the LottieEmptyStateBinding of the include, not a View; materialToolbar and
   * titleView have no second name.
   */
  @NonNull public final FloatingActionButton fab;
  @NonNull public final LottieEmptyStateBinding headerBinding;
  @NonNull public final ImageButton menuButton;
  @NonNull public final RecyclerView recyclerView;

  public MainListBinding3(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton addFab,
      @NonNull ImageButton addTaskBackBtn, @NonNull ConstraintLayout emptyStateContainer,
      @NonNull LottieEmptyStateBinding emptyStateInclude,
      @NonNull RecyclerView jsonRecyclerView, @NonNull MaterialToolbar materialToolbar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.addTaskBackBtn = addTaskBackBtn;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyStateInclude = emptyStateInclude;
    this.jsonRecyclerView = jsonRecyclerView;
    this.materialToolbar = materialToolbar;
    this.titleView = titleView;
    this.emptyContainer = this.emptyStateContainer;
    this.fab = this.addFab;
    this.headerBinding = this.emptyStateInclude;
    this.menuButton = this.addTaskBackBtn;
    this.recyclerView = this.jsonRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent-built
    // LayoutParams and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root for bind; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so at a break id names the view that was not found.
      id = ResourceIds.addFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = ResourceIds.backMainListBtn;
      ImageButton addTaskBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTaskBackBtn == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateContainer;
      ConstraintLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateInclude;
      View emptyStateInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateInclude == null) {
        break missingId;
      }
      // The nested bind runs at once, so the lookups for mainList, toolbar and titleView happen
      // only after it returns.
      LottieEmptyStateBinding binding_emptyStateInclude = LottieEmptyStateBinding.bind(emptyStateInclude);

      id = ResourceIds.mainList;
      RecyclerView jsonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jsonRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast requires the layout root to be a
      // ConstraintLayout.
      return new MainListBinding3((ConstraintLayout) rootView, addFab, addTaskBackBtn,
          emptyStateContainer, binding_emptyStateInclude, jsonRecyclerView, materialToolbar,
          titleView);
    }
    // The message carries the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
