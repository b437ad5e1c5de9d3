/*
 * Wraps the web view screen layout in typed references, with the header and footer held as nested
 * bindings. Either inflate overload builds the layout and passes its root to bind. bind performs
 * seven id lookups in a fixed order and returns a full binding or throws naming the first id not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class WebViewScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  /**
   * This is a binding object, built by passing the view under ResourceIds.footerId to
   * NestedContentBinding.bind. The header is built the same way from ResourceIds.headerId.
   */
  @NonNull
  public final NestedContentBinding footer;

  @NonNull
  public final NestedLayoutBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebViewScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull NestedLayoutBinding header, @NonNull NestedContentBinding footer,
      @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.footer = footer;
    this.header = header;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so addView is never reached. The root's layout_
    // attributes then have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.web_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = ResourceIds.buttonId;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.headerId;
      // The header and footer are checked as plain views, then wrapped. An exception raised inside
      // either nested bind call propagates unchanged rather than through the missing-id message
      // below.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      NestedLayoutBinding header = NestedLayoutBinding.bind(headerView);

      id = ResourceIds.footerId;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      NestedContentBinding footer = NestedContentBinding.bind(footerView);

      id = ResourceIds.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The title field comes from the lookup under ResourceIds.textId.
      id = ResourceIds.textId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.webViewId;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException after
      // all seven lookups pass.
      return new WebViewScreenBinding((ConstraintLayout) rootView, button, header, footer,
          progressBar, toolbar, title, webView);
    }
    // Only a break leads here, so id names the failed lookup. If button, header and footer resolve
    // but the progress bar does not, id equals ResourceIds.progressBarId and the message reports
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
