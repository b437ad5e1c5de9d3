/*
 * Binds the loading item layout: inflate creates it from its layout resource, optionally adds it
 * to a parent and passes the root to bind. bind finds six required children in order and turns the
 * two included sections into NestedLayoutBinding and NestedContentBinding instances. It throws
 * with the first missing id's name. The constructor also publishes errorLayout, notFoundLayout and
 * loadingView, which are the same objects as headerSection, footerSection and progressBar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingItemBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout layoutContent;

  public final NestedLayoutBinding headerSection;

  public final NestedContentBinding footerSection;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final TextView subtitleText;

  /** Views bound above, under the names used by TrafficFinesResultFragment. */
  public final NestedLayoutBinding errorLayout;
  public final NestedContentBinding notFoundLayout;
  public final ProgressBar loadingView;

  public LoadingItemBinding(ConstraintLayout root,
      ConstraintLayout layoutContent, NestedLayoutBinding headerSection,
      NestedContentBinding footerSection, ProgressBar progressBar,
      TextView titleText, TextView subtitleText) {
    this.root = root;
    this.layoutContent = layoutContent;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // Each alias copies the reference from a field assigned above, so anything done through
    // errorLayout is done to the headerSection binding itself.
    this.errorLayout = this.headerSection;
    this.notFoundLayout = this.footerSection;
    this.loadingView = this.progressBar;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static LoadingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the optional add below requires parent to be
    // non-null.
    View root = inflater.inflate(ResourceIdBlockOne.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingItemBinding bind(View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.loading_layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // header_section and footer_section are the same ids BannerBinding uses for its includes,
      // and both classes bind them with the same nested binding types.
      id = ResourceIds.header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so any failure inside it happens
      // before the progress bar and texts are checked.
      NestedLayoutBinding binding_headerSection = NestedLayoutBinding.bind(headerSection);

      id = ResourceIds.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      NestedContentBinding binding_footerSection = NestedContentBinding.bind(footerSection);

      id = ResourceIds.loading_progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.loading_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.loading_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new LoadingItemBinding((ConstraintLayout) rootView, layoutContent,
          binding_headerSection, binding_footerSection, progressBar, titleText, subtitleText);
    }
    // Example: with layoutContent and header_section present but footer_section absent, id still
    // holds footer_section at the break, so the message names it and not a later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
