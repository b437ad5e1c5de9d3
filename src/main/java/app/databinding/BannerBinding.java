/*
 * Gives typed access to the banner layout's views. inflate builds the tree from the layout
 * resource, optionally adds it to a parent and passes the root to bind. bind finds eight required
 * children in a fixed order and wraps the two included sections in their own bindings. It then
 * either builds the binding or throws with the name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding {
  public final ConstraintLayout root;

  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final NestedLayoutBinding headerSection;

  public final CircleIndicator pageIndicator;

  public final NestedContentBinding footerSection;

  public final ViewPager viewPager;

  public final MaterialRippleLayout rippleLayout;

  public final ShimmerFrameLayout shimmerLayout;

  /** Views bound above, under the names used by LandingActivity. */
  public final NestedLayoutBinding header;
  public final NestedContentBinding footer;
  public final MaterialRippleLayout animatedView;

  public BannerBinding(ConstraintLayout root, Button actionButton,
      ConstraintLayout contentLayout, NestedLayoutBinding headerSection,
      CircleIndicator pageIndicator, NestedContentBinding footerSection,
      ViewPager viewPager, MaterialRippleLayout rippleLayout,
      ShimmerFrameLayout shimmerLayout) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerSection = headerSection;
    this.pageIndicator = pageIndicator;
    this.footerSection = footerSection;
    this.viewPager = viewPager;
    this.rippleLayout = rippleLayout;
    this.shimmerLayout = shimmerLayout;
    // Each alias is read from a field assigned just above it, so header is the headerSection
    // object itself and no second lookup happens.
    this.header = this.headerSection;
    this.footer = this.footerSection;
    this.animatedView = this.rippleLayout;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The root is inflated with no parent and is not attached, so it gets no layout params from a
   * container and the caller must place it.
   */
  public static BannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent, while the add happens below; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(ResourceIdBlockOne.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BannerBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw after it; only a run where
    // all eight lookups succeed reaches the return inside.
    missingId: {
      id = ResourceIds.banner_action_button;
      // A view found under this id but of another class fails the cast with a ClassCastException,
      // not the missing-view exception.
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.banner_content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The include is found as a plain View and bound at once by NestedLayoutBinding, so its
      // children are resolved before pageIndicator is looked up.
      NestedLayoutBinding binding_headerSection = NestedLayoutBinding.bind(headerSection);

      id = ResourceIds.banner_page_indicator;
      CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = ResourceIds.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      NestedContentBinding binding_footerSection = NestedContentBinding.bind(footerSection);

      id = ResourceIds.banner_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.banner_ripple_layout;
      MaterialRippleLayout rippleLayout = (MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = ResourceIds.banner_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new BannerBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          binding_headerSection, pageIndicator, binding_footerSection, viewPager, rippleLayout,
          shimmerLayout);
    }
    // Example: if the action button and content layout are found but header_section is not, id
    // still holds header_section at the break, and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
