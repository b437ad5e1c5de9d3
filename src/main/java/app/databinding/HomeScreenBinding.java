/*
 * Binds the home screen layout: inflate builds the tree from LayoutIds.home_screen, with an
 * overload that neither passes nor attaches to a parent, and bind resolves its children by ID.
 * Three children are included layouts, found as plain Views and handed to the bind method of their
 * own binding class, so their fields hold nested binding objects rather than views. A child not
 * found ends bind with a NullPointerException naming its ID; otherwise the constructor stores
 * everything and adds eight second names for existing fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backMainListBtn;

  /**
   * Found under ResourceIds.emptyStateContainer, the same ID MainListBinding3 uses for its
   * emptyStateContainer field.
   */
  @NonNull
  public final ConstraintLayout conSearch;

  /**
   * Holds the nested binding for the included layout, not the include's View; heroCardDetail and
   * listEmptyMainListContainer work the same way.
   */
  @NonNull
  public final AnimatedButtonsBinding cardContainerInclude;

  @NonNull
  public final ConstraintLayout errorScreenPlaceholder;

  @NonNull
  public final Guideline guideMainList;

  @NonNull
  public final CardRippleDetailBinding heroCardDetail;

  @NonNull
  public final LottieEmptyStateBinding listEmptyMainListContainer;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final ShimmerFrameLayout skelLoad;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBikes;

  @NonNull
  public final TextView tvBikesCount;

  /**
   * Filled from ResourceIds.titleView, as are DetailPanelBinding.yrCardTextView and
   * MainListBinding3.titleView.
   */
  @NonNull
  public final TextView txt8;

  /** Views bound above, under the names used by PaymentMethodActivity. */
  @NonNull public final ImageButton backButton;
  /**
   * errorView, notFoundView and summaryView alias nested binding objects, and helpButton is a
   * TextView. conSearch, errorScreenPlaceholder, guideMainList, toolbar and tvBikesCount have no
   * second name.
   */
  @NonNull public final AnimatedButtonsBinding errorView;
  @NonNull public final RecyclerView gatewayList;
  @NonNull public final TextView helpButton;
  @NonNull public final ShimmerFrameLayout loadingView;
  @NonNull public final LottieEmptyStateBinding notFoundView;
  @NonNull public final CardRippleDetailBinding summaryView;
  @NonNull public final TextView titleText;

  public HomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backMainListBtn, @NonNull ConstraintLayout conSearch,
      @NonNull AnimatedButtonsBinding cardContainerInclude,
      @NonNull ConstraintLayout errorScreenPlaceholder, @NonNull Guideline guideMainList,
      @NonNull CardRippleDetailBinding heroCardDetail,
      @NonNull LottieEmptyStateBinding listEmptyMainListContainer, @NonNull RecyclerView mainList,
      @NonNull ShimmerFrameLayout skelLoad, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBikes, @NonNull TextView tvBikesCount, @NonNull TextView txt8) {
    this.rootView = rootView;
    this.backMainListBtn = backMainListBtn;
    this.conSearch = conSearch;
    this.cardContainerInclude = cardContainerInclude;
    this.errorScreenPlaceholder = errorScreenPlaceholder;
    this.guideMainList = guideMainList;
    this.heroCardDetail = heroCardDetail;
    this.listEmptyMainListContainer = listEmptyMainListContainer;
    this.mainList = mainList;
    this.skelLoad = skelLoad;
    this.toolbar = toolbar;
    this.tvBikes = tvBikes;
    this.tvBikesCount = tvBikesCount;
    this.txt8 = txt8;
    this.backButton = this.backMainListBtn;
    this.errorView = this.cardContainerInclude;
    this.gatewayList = this.mainList;
    this.helpButton = this.tvBikes;
    this.loadingView = this.skelLoad;
    this.notFoundView = this.listEmptyMainListContainer;
    this.summaryView = this.heroCardDetail;
    this.titleText = this.txt8;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root from its layout
    // attributes, and nothing is attached; whoever adds the root to a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the new root rather than parent; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the constructor's parameter order and leave the block at the first null with
    // id set to the ID that failed.
    missingId: {
      id = ResourceIds.backMainListBtn;
      ImageButton backMainListBtn = ViewBindings.findChildViewById(rootView, id);
      if (backMainListBtn == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateContainer;
      ConstraintLayout conSearch = ViewBindings.findChildViewById(rootView, id);
      if (conSearch == null) {
        break missingId;
      }

      id = ResourceIds.cardContainerInclude;
      // Only the include's root View is fetched here; its inner views are resolved by
      // AnimatedButtonsBinding.bind on the next line, which runs before any of the lookups that
      // follow.
      View cardContainerInclude = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerInclude == null) {
        break missingId;
      }
      AnimatedButtonsBinding binding_cardContainerInclude = AnimatedButtonsBinding.bind(cardContainerInclude);

      id = ResourceIds.errorScreenPlaceholder;
      ConstraintLayout errorScreenPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (errorScreenPlaceholder == null) {
        break missingId;
      }

      id = ResourceIds.guideMainList;
      Guideline guideMainList = ViewBindings.findChildViewById(rootView, id);
      if (guideMainList == null) {
        break missingId;
      }

      id = ResourceIds.heroCardDetail;
      View heroCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (heroCardDetail == null) {
        break missingId;
      }
      CardRippleDetailBinding binding_heroCardDetail = CardRippleDetailBinding.bind(heroCardDetail);

      // Found under ResourceIds.emptyStateInclude, an ID MainListBinding3 also looks up, and bound
      // as a LottieEmptyStateBinding before mainList is searched.
      id = ResourceIds.emptyStateInclude;
      View listEmptyMainListContainer = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyMainListContainer == null) {
        break missingId;
      }
      LottieEmptyStateBinding binding_listEmptyMainListContainer = LottieEmptyStateBinding.bind(listEmptyMainListContainer);

      id = ResourceIds.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = ResourceIds.skelLoad;
      ShimmerFrameLayout skelLoad = ViewBindings.findChildViewById(rootView, id);
      if (skelLoad == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tvBikes uses ResourceIds.tv_bikes while tvBikesCount uses ResourceIds.tvBikesCount; each
      // spelling must match its layout element.
      id = ResourceIds.tv_bikes;
      TextView tvBikes = ViewBindings.findChildViewById(rootView, id);
      if (tvBikes == null) {
        break missingId;
      }

      id = ResourceIds.tvBikesCount;
      TextView tvBikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBikesCount == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TextView txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      // The three include parameters receive the nested bindings built above, not the raw Views
      // found by ID.
      return new HomeScreenBinding((ConstraintLayout) rootView, backMainListBtn, conSearch,
          binding_cardContainerInclude, errorScreenPlaceholder, guideMainList,
          binding_heroCardDetail, binding_listEmptyMainListContainer, mainList, skelLoad, toolbar,
          tvBikes, tvBikesCount, txt8);
    }
    // Reports the first missing ID in lookup order; nested binding failures are not reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
