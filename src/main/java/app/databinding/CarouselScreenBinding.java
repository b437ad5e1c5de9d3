/*
 * Wraps the carousel screen layout in typed references, including two nested bindings for the
 * header and footer. inflate builds the layout and passes its root to bind. bind runs ten id
 * lookups in a fixed order and returns a full binding or throws with the name of the first missing
 * id. The header and footer are found as plain views and handed to their own binding classes
 * before the remaining lookups run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.smoothviewpager.Smoolider.SmoothViewpager;
import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class CarouselScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * This holds a binding object, not a view: bind builds it by passing the view found under
   * ResourceIds.footerId to NestedContentBinding.bind.
   */
  @NonNull
  public final NestedContentBinding footer;

  @NonNull
  public final FrameLayout frame;

  /**
   * This is likewise a binding object, built from the view found under ResourceIds.headerId.
   */
  @NonNull
  public final NestedLayoutBinding header;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayoutCompat tabs;

  @NonNull
  public final SmoothViewpager viewPager;

  /**
   * Constructor argument order differs from field order. bind passes values by position, so the
   * two must stay aligned.
   */
  public CarouselScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout container, @NonNull NestedLayoutBinding header,
      @NonNull FrameLayout frame, @NonNull LinearLayoutCompat tabs,
      @NonNull CircleIndicator indicator, @NonNull NestedContentBinding footer,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SmoothViewpager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.footer = footer;
    this.frame = frame;
    this.header = header;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which addView then
    // attaches only when asked. bind runs on that same root in both cases.
    View root = inflater.inflate(LayoutIds.carousel_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = ResourceIds.containerId;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.headerId;
      // The header is taken as a plain View and passed to NestedLayoutBinding.bind below. An
      // exception from that call propagates as is, not through the missing-id message.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      NestedLayoutBinding header = NestedLayoutBinding.bind(headerView);

      id = ResourceIds.frameId;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.tabsId;
      LinearLayoutCompat tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.indicatorId;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.footerId;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      NestedContentBinding footer = NestedContentBinding.bind(footerView);

      id = ResourceIds.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.scrollViewId;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.shimmerLayoutId;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ResourceIds.viewPagerId;
      SmoothViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, and it does so
      // only after all ten lookups have succeeded.
      return new CarouselScreenBinding((ConstraintLayout) rootView, container, header, frame, tabs,
          indicator, footer, recyclerView, scrollView, shimmerLayout, viewPager);
    }
    // Only a break lands here, and id then holds the failed key. For example, if container, header
    // and frame resolve but tabs does not, id equals ResourceIds.tabsId. getResourceName turns
    // that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
