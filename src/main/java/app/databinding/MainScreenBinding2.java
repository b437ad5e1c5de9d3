/*
 * Wraps the views of a screen layout in final, typed fields: a toolbar, titles, four countdown
 * views, a card slider with its indicator, a progress bar and two included sections. inflate and
 * inflateAttached build the tree from ResourceIdBlockOne.planScreen and pass its root to bind.
 * bind looks up each child by ID in a fixed order. For the two included sections it finds their
 * root views and binds them with AnimatedButtonsBinding and LottieEmptyStateBinding, storing those
 * nested bindings instead of raw views. The first ID not found ends the search and is reported by
 * name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIdBlockOne;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.star.talashakhar.khalafikhodro.builder.CountDownView;

public final class MainScreenBinding2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * A nested binding, built in bind from the view under ResourceIds.mainHeader, so its own fields
   * reach that section's children.
   */
  @NonNull
  public final AnimatedButtonsBinding headerBinding;

  @NonNull
  public final CardSliderIndicator indicator;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  /**
   * Nested binding for the section under mainFooter, built the same way as headerBinding.
   */
  @NonNull
  public final LottieEmptyStateBinding footerBinding;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final CardSliderViewPager sliderPager;

  /**
   * Each CountDownView field is bound to its own ID, mainTimerOne through mainTimerFour in that
   * order.
   */
  @NonNull
  public final CountDownView timerFour;

  @NonNull
  public final CountDownView timerOne;

  @NonNull
  public final CountDownView timerThree;

  @NonNull
  public final CountDownView timerTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Parameter order follows bind's lookup order. Four CountDownView and several TextView
   * parameters sit next to each other, so swapped arguments compile and attach views to the wrong
   * fields.
   */
  public MainScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView badgeText,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull CountDownView timerOne, @NonNull CountDownView timerTwo,
      @NonNull CountDownView timerThree, @NonNull CountDownView timerFour,
      @NonNull AnimatedButtonsBinding headerBinding, @NonNull LinearLayout bannerLayout,
      @NonNull CardSliderIndicator indicator, @NonNull LottieEmptyStateBinding footerBinding,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull CardSliderViewPager sliderPager) {
    this.rootLayout = rootView;
    this.backButton = backButton;
    this.badgeText = badgeText;
    this.bannerLayout = bannerLayout;
    this.headerBinding = headerBinding;
    this.indicator = indicator;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.footerBinding = footerBinding;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.sliderPager = sliderPager;
    this.timerFour = timerFour;
    this.timerOne = timerOne;
    this.timerThree = timerThree;
    this.timerTwo = timerTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and nothing is attached.
   */
  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done below, and only when requested.
    View root = inflater.inflate(ResourceIdBlockOne.planScreen, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = ResourceIds.mainBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.mainTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.mainSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.mainBadge;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ResourceIds.mainLayoutOne;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ResourceIds.mainLayoutTwo;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // The four timer lookups run back to back, and the message names only the first of them that
      // is missing.
      id = ResourceIds.mainTimerOne;
      CountDownView timerOne = ViewBindings.findChildViewById(rootView, id);
      if (timerOne == null) {
        break missingId;
      }

      id = ResourceIds.mainTimerTwo;
      CountDownView timerTwo = ViewBindings.findChildViewById(rootView, id);
      if (timerTwo == null) {
        break missingId;
      }

      id = ResourceIds.mainTimerThree;
      CountDownView timerThree = ViewBindings.findChildViewById(rootView, id);
      if (timerThree == null) {
        break missingId;
      }

      id = ResourceIds.mainTimerFour;
      CountDownView timerFour = ViewBindings.findChildViewById(rootView, id);
      if (timerFour == null) {
        break missingId;
      }

      id = ResourceIds.mainHeader;
      // The included section is found as a plain View first, so a missing one reports mainHeader
      // by name before its nested binding is attempted.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and is not turned into the
      // missing-ID message below. It runs before later IDs such as mainBanner are checked.
      AnimatedButtonsBinding binding_headerBinding = AnimatedButtonsBinding.bind(headerBinding);

      id = ResourceIds.mainBanner;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.sliderIndicator;
      CardSliderIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.mainFooter;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Same pattern as the header: the footer's root view is bound with LottieEmptyStateBinding,
      // and only the nested binding is kept.
      LottieEmptyStateBinding binding_footerBinding = LottieEmptyStateBinding.bind(footerBinding);

      id = ResourceIds.mainProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.mainToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.mainLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.mainLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // labelThree is looked up with labelText, an ID that SimpleItemBinding also uses for its
      // label.
      id = ResourceIds.labelText;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.sliderPager;
      // The slider pager is the last lookup. So when it alone is missing, every earlier check,
      // including both nested binds, has already passed.
      CardSliderViewPager sliderPager = ViewBindings.findChildViewById(rootView, id);
      if (sliderPager == null) {
        break missingId;
      }

      // binding_headerBinding and binding_footerBinding go into the constructor, not the raw
      // views. The root cast requires a ConstraintLayout.
      return new MainScreenBinding2((ConstraintLayout) rootView, backButton, titleText, subtitleText,
          badgeText, layoutOne, layoutTwo, timerOne, timerTwo, timerThree, timerFour,
          binding_headerBinding, bannerLayout, indicator, binding_footerBinding, progressBar, toolbar,
          labelOne, labelTwo, labelThree, sliderPager);
    }
    // id holds the last ID assigned before the break, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
