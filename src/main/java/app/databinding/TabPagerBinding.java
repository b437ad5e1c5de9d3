/*
 * Binds the tab_pager layout. Besides plain views such as the back button, pager, tabs and
 * progress bar, it holds two nested bindings built from included layouts: AnimatedButtonsBinding
 * for R.id.include and LottieEmptyStateBinding for R.id.include2. bind looks up nine ids in order
 * and calls each nested bind right after its include root is found. A missing view inside an
 * include therefore surfaces from the nested bind before any later lookup here runs. The
 * constructor also exposes the two nested bindings as header and footer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.res.R;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AnimatedButtonsBinding includeCardViewWithTwoButtonsWithAnimations;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieEmptyStateBinding include;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ConstraintLayout tabsContent;

  @NonNull
  public final TextView title;

  /** Views bound above, under the names used by CreditActivity. */
  @NonNull public final AnimatedButtonsBinding header;
  @NonNull public final LottieEmptyStateBinding footer;

  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull AnimatedButtonsBinding includeCardViewWithTwoButtonsWithAnimations,
      @NonNull Guideline guideline, @NonNull LottieEmptyStateBinding include,
      @NonNull ViewPager2 pager, @NonNull ProgressBar progressBar, @NonNull TabLayout tabs,
      @NonNull ConstraintLayout tabsContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.includeCardViewWithTwoButtonsWithAnimations = includeCardViewWithTwoButtonsWithAnimations;
    this.guideline = guideline;
    this.include = include;
    this.pager = pager;
    this.progressBar = progressBar;
    this.tabs = tabs;
    this.tabsContent = tabsContent;
    this.title = title;
    // header and footer are the same binding objects as
    // includeCardViewWithTwoButtonsWithAnimations and include, so views reached through either
    // name are identical.
    this.header = this.includeCardViewWithTwoButtonsWithAnimations;
    this.footer = this.include;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout parameters from a parent and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. The explicit addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TabPagerBinding.bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.include;
      // The include root is kept as a plain View and handed straight to the nested bind. An
      // exception thrown there propagates out of this method without reaching the missing-view
      // message below.
      View includeCardViewWithTwoButtonsWithAnimations = ViewBindings.findChildViewById(rootView, id);
      if (includeCardViewWithTwoButtonsWithAnimations == null) {
        break missingId;
      }
      AnimatedButtonsBinding binding_includeCardViewWithTwoButtonsWithAnimations = AnimatedButtonsBinding.bind(includeCardViewWithTwoButtonsWithAnimations);

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The empty-state include has id R.id.include2 while its field is named include;
      // R.id.include belongs to the buttons binding above.
      id = R.id.include2;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LottieEmptyStateBinding binding_include = LottieEmptyStateBinding.bind(include);

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // tabsContent comes from R.id.toolbar, and title below comes from R.id.textView.
      id = R.id.toolbar;
      ConstraintLayout tabsContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabsContent == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only once all nine lookups and both
      // nested binds have succeeded.
      return new TabPagerBinding((ConstraintLayout) rootView, backButton,
          binding_includeCardViewWithTwoButtonsWithAnimations, guideline, binding_include, pager,
          progressBar, tabs, tabsContent, title);
    }
    // The name has the form package:type/entry, for example ending in ":id/tabs" when only the
    // tabs lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
