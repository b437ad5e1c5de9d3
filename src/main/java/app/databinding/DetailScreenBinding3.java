/*
 * Wraps the detail screen layout in typed references to its header, buttons, card, image, toolbar,
 * texts and web view. Either inflate overload builds the layout and passes its root to bind. bind
 * performs twelve id lookups in a fixed order and returns a full binding or throws naming the
 * first id not found. The one-argument inflate inflates with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding3 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView body;

  @NonNull
  public final CardView card;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Parameters run in the order header, buttons, card, frame, image, toolbar, texts, web view,
   * which differs from field order. bind passes arguments by position in this order.
   */
  public DetailScreenBinding3(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout header, @NonNull ImageButton backButton,
      @NonNull ImageButton menuButton, @NonNull AppCompatButton actionButton,
      @NonNull CardView card, @NonNull FrameLayout frame, @NonNull ImageView image,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitle,
      @NonNull TextView body, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.body = body;
    this.card = card;
    this.frame = frame;
    this.header = header;
    this.image = image;
    this.menuButton = menuButton;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, addView is skipped entirely. LayoutInflater
    // then ignores the root's layout_ attributes, because there is no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the returned view the layout's own root rather than the parent, so bind
    // gets the ConstraintLayout it casts. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(LayoutIds.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    missingId: {
      // The header field is filled from the lookup under ResourceIds.containerId.
      id = ResourceIds.containerId;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.buttonId;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.menuId;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButtonId;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.detailCardId;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.detailFrameId;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.detailImageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detailSubtitleId;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The body text is found under ResourceIds.textId, while the subtitle above uses
      // ResourceIds.detailSubtitleId.
      id = ResourceIds.textId;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.detailWebViewId;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // after all twelve lookups have passed.
      return new DetailScreenBinding3((ConstraintLayout) rootView, header, backButton, menuButton,
          actionButton, card, frame, image, toolbar, titleText, subtitle, body, webView);
    }
    // Control arrives only by a break, with id left on the failed key. If the first eleven views
    // resolve but the web view does not, id equals ResourceIds.detailWebViewId and the message
    // names it. getResourceName throws Resources.NotFoundException if the id has no entry in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
