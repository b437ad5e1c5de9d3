/*
 * Binds the fines table screen's layout, including three included panels, to typed fields. inflate
 * creates the tree and hands it to bind, which walks thirteen ids below the root in order,
 * wrapping each included panel's view in its own binding class as soon as it is found, and throws
 * naming the first id that is absent. The error and not-found panel bindings keep only their
 * roots, so through these fields a screen can show or hide a whole panel but must find the panel's
 * inner views by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the fines table screen: a title bar with a filter toggle, a search field, summary
 * chips, the refreshable result list and its loading, error and not-found states.
 */
public final class SearchResultsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final HorizontalScrollView chipScroll;

  /** The five summary chips; each copies its text when tapped. */
  @NonNull
  public final StatsCardBinding emptyStatePanel;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /** The error panel. */
  @NonNull
  public final NestedLayoutBinding inputPanel;

  /** The not-found panel. */
  @NonNull
  public final NestedContentBinding loadingPanel;

  /**
   * Takes panel bindings rather than raw views for the three included layouts; bind creates them
   * before calling here.
   */
  public SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton,
      @NonNull TextView titleText,
      @NonNull ImageButton filterButton,
      @NonNull LinearLayout bottomLayout,
      @NonNull EditText searchInput,
      @NonNull ImageButton searchButton,
      @NonNull HorizontalScrollView chipScroll,
      @NonNull StatsCardBinding emptyStatePanel,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView resultsList,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull NestedLayoutBinding inputPanel,
      @NonNull NestedContentBinding loadingPanel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.filterButton = filterButton;
    this.bottomLayout = bottomLayout;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.chipScroll = chipScroll;
    this.emptyStatePanel = emptyStatePanel;
    this.refreshLayout = refreshLayout;
    this.resultsList = resultsList;
    this.shimmerLayout = shimmerLayout;
    this.inputPanel = inputPanel;
    this.loadingPanel = loadingPanel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so it is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment through the addView below; parent must be non-null
    // whenever it is true.
    View root = inflater.inflate(ResourceIdBlockOne.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // The labelled block gives every lookup one exit: breaking leaves id on the missing view for
    // the throw after it.
    missingId: {
      id = ResourceIds.searchResultsBack;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsFilter;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsBottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsClear;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsChips;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsSummary;
      // Fetched as a plain View and handed to StatsCardBinding.bind next, so a missing include is
      // reported here by this id before the panel's own binding runs.
      View emptyStatePanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyStatePanel == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside this panel's binding surfaces
      // before the refresh layout, list and other panels are checked.
      StatsCardBinding binding_emptyStatePanel = StatsCardBinding.bind(emptyStatePanel);

      id = ResourceIds.searchResultsRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsList;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsShimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsError;
      // The error panel's root is found by the include's id; NestedLayoutBinding.bind then casts
      // it to ConstraintLayout, so that panel's outer element must be one, or a ClassCastException
      // is thrown instead of the missing-view message.
      View inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }
      NestedLayoutBinding binding_inputPanel = NestedLayoutBinding.bind(inputPanel);

      id = ResourceIds.searchResultsEmpty;
      View loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }
      // Same rule for the not-found panel: its root has to be a ConstraintLayout for
      // NestedContentBinding.bind to succeed.
      NestedContentBinding binding_loadingPanel = NestedContentBinding.bind(loadingPanel);

      // Reached only after every lookup and panel binding is done; the outer cast needs the
      // screen's root to be a ConstraintLayout.
      return new SearchResultsBinding((ConstraintLayout) rootView, backButton, titleText,
          filterButton, bottomLayout, searchInput, searchButton, chipScroll,
          binding_emptyStatePanel, refreshLayout, resultsList, shimmerLayout, binding_inputPanel,
          binding_loadingPanel);
    }
    // Example: a layout without the shimmer placeholder breaks with id equal to
    // ResourceIds.searchResultsShimmer, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
