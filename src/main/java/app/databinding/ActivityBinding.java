/*
 * Holds typed references to the views the inquiry screen's layout must contain, so callers read
 * fields instead of repeating id lookups. inflate builds ResourceIdBlockOne.activity and hands its
 * root to bind. bind looks up each required child in a fixed order and stops at the first one that
 * is absent, throwing with that view's resource name. Only when all twenty-three children are
 * found does bind call the constructor. The error panel is not kept as a bare view: it is wrapped
 * by NestedLayoutBinding.bind, so its inner views are reached through that nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

/**
 * Binding for the traffic fines inquiry screen: the barcode and captcha form, its buttons, the two
 * web views that run the inquiry, and the loading, error and no-access panels.
 */
public final class ActivityBinding {
  /**
   * The layout's root as passed to bind. bind casts it to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnBug;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final ImageButton btnHistory;

  @NonNull
  public final AppCompatButton btnInquiry;

  @NonNull
  public final AppCompatButton btnLink;

  @NonNull
  public final ImageButton btnRefreshCaptcha;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnUpgrade;

  @NonNull
  public final EditText edtBarcode;

  @NonNull
  public final EditText edtCaptcha;

  @NonNull
  public final ImageView imgCaptcha;

  @NonNull
  public final LinearLayout layoutCaptcha;

  /** The error panel; the screen finds its animation and retry button by id. */
  @NonNull
  public final NestedLayoutBinding layoutError;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNoAccess;

  @NonNull
  public final LottieAnimationView lottieScan;

  @NonNull
  public final TextView txtNotice;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webViewOld;

  public ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adContainer,
      @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnBug,
      @NonNull ImageButton btnHelp,
      @NonNull ImageButton btnHistory,
      @NonNull AppCompatButton btnInquiry,
      @NonNull AppCompatButton btnLink,
      @NonNull ImageButton btnRefreshCaptcha,
      @NonNull ImageButton btnScan,
      @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatButton btnUpgrade,
      @NonNull EditText edtBarcode,
      @NonNull EditText edtCaptcha,
      @NonNull ImageView imgCaptcha,
      @NonNull LinearLayout layoutCaptcha,
      @NonNull NestedLayoutBinding layoutError,
      @NonNull LinearLayout layoutForm,
      @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout layoutNoAccess,
      @NonNull LottieAnimationView lottieScan,
      @NonNull TextView txtNotice,
      @NonNull WebView webView,
      @NonNull WebView webViewOld) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnBug = btnBug;
    this.btnHelp = btnHelp;
    this.btnHistory = btnHistory;
    this.btnInquiry = btnInquiry;
    this.btnLink = btnLink;
    this.btnRefreshCaptcha = btnRefreshCaptcha;
    this.btnScan = btnScan;
    this.btnSubmit = btnSubmit;
    this.btnUpgrade = btnUpgrade;
    this.edtBarcode = edtBarcode;
    this.edtCaptcha = edtCaptcha;
    this.imgCaptcha = imgCaptcha;
    this.layoutCaptcha = layoutCaptcha;
    this.layoutError = layoutError;
    this.layoutForm = layoutForm;
    this.layoutLoading = layoutLoading;
    this.layoutNoAccess = layoutNoAccess;
    this.lottieScan = lottieScan;
    this.txtNotice = txtNotice;
    this.webView = webView;
    this.webViewOld = webViewOld;
  }

  /**
   * Returns the same view that bind received. This is the view to pass to setContentView or to add
   * to a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not fitted
   * to any container until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * root.
   */
  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // that parent while leaving the adding to the next step. Either way, the same root reaches
    // bind.
    View root = inflater.inflate(ResourceIdBlockOne.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views under
   * rootView but not rootView itself. The generic result is cast on assignment, so a view of the
   * wrong type at an id throws ClassCastException. Lookups run in field order, so only the first
   * missing id is reported, and views after it are never looked up.
   */
  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception below names the first one missing.
    int id;
    // Any break leaves this block with id still holding the failed lookup. Control cannot fall off
    // the end of the block, because the block ends in a return.
    missingId: {
      id = ResourceIds.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = ResourceIds.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = ResourceIds.btn_bug;
      AppCompatButton btnBug = ViewBindings.findChildViewById(rootView, id);
      if (btnBug == null) {
        break missingId;
      }

      id = ResourceIds.btn_help;
      ImageButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = ResourceIds.btn_history;
      ImageButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = ResourceIds.btn_inquiry;
      AppCompatButton btnInquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnInquiry == null) {
        break missingId;
      }

      id = ResourceIds.btn_link;
      AppCompatButton btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = ResourceIds.btn_refresh_captcha;
      ImageButton btnRefreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshCaptcha == null) {
        break missingId;
      }

      id = ResourceIds.btn_scan;
      ImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = ResourceIds.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ResourceIds.btn_upgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = ResourceIds.edt_barcode;
      EditText edtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = ResourceIds.edt_captcha;
      EditText edtCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (edtCaptcha == null) {
        break missingId;
      }

      id = ResourceIds.img_captcha;
      ImageView imgCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptcha == null) {
        break missingId;
      }

      id = ResourceIds.layout_captcha;
      LinearLayout layoutCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptcha == null) {
        break missingId;
      }

      // Looked up as a plain View because its children are reached through the nested binding, not
      // through this class.
      id = ResourceIds.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Any exception from NestedLayoutBinding.bind propagates out of this method. It happens
      // before the remaining views of this screen are looked up.
      NestedLayoutBinding binding_layoutError = NestedLayoutBinding.bind(layoutError);

      id = ResourceIds.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = ResourceIds.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = ResourceIds.layout_no_access;
      LinearLayout layoutNoAccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoAccess == null) {
        break missingId;
      }

      id = ResourceIds.lottie_scan;
      LottieAnimationView lottieScan = ViewBindings.findChildViewById(rootView, id);
      if (lottieScan == null) {
        break missingId;
      }

      id = ResourceIds.txt_notice;
      TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      id = ResourceIds.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.web_view_old;
      WebView webViewOld = ViewBindings.findChildViewById(rootView, id);
      if (webViewOld == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityBinding((ConstraintLayout) rootView, adContainer, btnBack, btnBug,
          btnHelp, btnHistory, btnInquiry, btnLink, btnRefreshCaptcha, btnScan, btnSubmit,
          btnUpgrade, edtBarcode, edtCaptcha, imgCaptcha, layoutCaptcha, binding_layoutError,
          layoutForm, layoutLoading, layoutNoAccess, lottieScan, txtNotice, webView, webViewOld);
    }
    // getResourceName gives the package:type/entry form of the id, so the message points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
