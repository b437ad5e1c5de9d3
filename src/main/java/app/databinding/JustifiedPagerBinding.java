/*
 * Gives typed access to the views of the justified_pager layout, including a nested binding for an
 * included header. Either inflate overload builds the tree and passes its root to bind. bind looks
 * up each required view by ID in a fixed order, wraps the included header through
 * BlurPageBinding.bind and returns a binding that holds them all. If any lookup fails, bind throws
 * with the resource name of that ID. The constructor also fills a second set of fields that point
 * at the same view objects as the primary fields, so either name reaches the same widget.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.codesgood.views.JustifiedTextView;
import com.google.android.material.appbar.MaterialToolbar;

import me.relex.circleindicator.CircleIndicator;

import app.R;

public final class JustifiedPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JustifiedTextView descriptionText;

  @NonNull
  public final BlurPageBinding includedHeader;

  /** Views bound above, under the names used by UpgradeActivity. */
  @NonNull public final ImageButton backBtn;
  @NonNull public final ImageButton imgInfo;
  @NonNull public final AppCompatButton buttonPay;
  @NonNull public final AppCompatButton buttonPlan;
  @NonNull public final AppCompatButton buttonUpgrade;
  @NonNull public final NestedScrollView landingScroll;
  @NonNull public final ConstraintLayout mainFooter;
  @NonNull public final TextView textTop;
  /**
   * blurInclude is the same BlurPageBinding instance as includedHeader, not a second bind of the
   * header view.
   */
  @NonNull public final BlurPageBinding blurInclude;

  public JustifiedPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull AppCompatButton actionButton,
      @NonNull ImageButton closeButton, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull CircleIndicator pageIndicator,
      @NonNull LinearLayoutCompat tabLayout, @NonNull ViewPager viewPager,
      @NonNull NestedScrollView scrollView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleText, @NonNull JustifiedTextView descriptionText,
      @NonNull BlurPageBinding includedHeader) {
    // The alias assignments at the end read these fields back through this, so they have to stay
    // after them; Java rejects reading a blank final field before it is definitely assigned.
    this.rootView = rootView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.pageIndicator = pageIndicator;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.includedHeader = includedHeader;
    // Each alias takes an already-assigned primary reference, so backBtn == backButton, imgInfo ==
    // closeButton, buttonPay == actionButton, buttonPlan == primaryButton and buttonUpgrade ==
    // secondaryButton.
    this.backBtn = this.backButton;
    this.imgInfo = this.closeButton;
    this.buttonPay = this.actionButton;
    this.buttonPlan = this.primaryButton;
    this.buttonUpgrade = this.secondaryButton;
    // landingScroll, mainFooter, textTop and blurInclude likewise share the scroll view, the
    // footer layout, the title text and the header binding; no widget is looked up twice.
    this.landingScroll = this.scrollView;
    this.mainFooter = this.footerLayout;
    this.textTop = this.titleText;
    this.blurInclude = this.includedHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JustifiedPagerBinding inflate(@NonNull LayoutInflater inflater) {
   // With no parent, the inflater has no parent to build layout params from, and the root comes
   // back detached, so whoever receives it must add getRoot() to a view hierarchy itself.
   return inflate(inflater, null, false);
  }

  @NonNull
  public static JustifiedPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent, which is what bind
    // expects; the optional attach happens separately below.
    View root = inflater.inflate(R.layout.justified_pager, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustifiedPagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so a layout lacking several IDs
      // reports only the earliest one; for example, without pager_action_button and toolbar the
      // message names pager_action_button.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.pager_action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.pager_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.pager_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pager_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      JustifiedTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.included_header;
      // The included header is fetched as a plain View because only its root is needed here; its
      // own children are resolved by BlurPageBinding.bind below.
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // This call sits outside the missing-ID path, so any exception it raises leaves this method
      // directly rather than through the message built below.
      BlurPageBinding binding_includedHeader = BlurPageBinding.bind(includedHeader);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException, not the missing-ID exception.
      return new JustifiedPagerBinding((ConstraintLayout) rootView, backButton, actionButton,
          closeButton, primaryButton, secondaryButton, contentLayout, footerLayout, pageIndicator,
          tabLayout, viewPager, scrollView, toolbar, titleText, descriptionText,
          binding_includedHeader);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null; getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
