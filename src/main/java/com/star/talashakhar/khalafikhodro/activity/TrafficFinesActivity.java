/*
 * Runs a traffic-fine inquiry screen. A mode number read from stored settings decides what
 * happens: the screen calls a remote API, hosts a site in a WebView, or hands the site URL to a
 * browser or an in-app view. In mode 2 a hidden WebView loads the site, and the activity runs
 * configured JavaScript against it. It fills the barcode, pulls the captcha as base64, fills the
 * user's captcha answer, submits, polls a popup status once a second, and then reads each result
 * row into a TrafficFine. That TrafficFine reaches TrafficItemsActivity through a static field.
 * All script text comes from a KeyValueList in initScripts, which onCreate calls before
 * configureWebViews and the mode branches. Results from RemoteApi arrive through
 * handleErrorResponse and onInquiryResult, which move the work onto the UI thread.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.api.RemoteApi;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.KeyValueList;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.BookDetails;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;
import com.star.talashakhar.khalafikhodro.model.UserProfile;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;

import app.databinding.ActivityBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.DrawableRes;
import res.IdRes;
import res.StringRes;
import app.dialog.UpgradeRequiredSheet;
import app.state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Also serves as the click listener for the ten buttons registered in onCreate; onClick dispatches
 * by view id.
 */
public class TrafficFinesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so
     * destroying an older screen never wipes a newer one.
     */
    public static TrafficFinesActivity instance;
    /**
     * The last barcode text submitted from the inquiry button, kept untrimmed; handleAction sends
     * it to RemoteApi, including when the error view's retry button is used.
     */
    public static String inquiryCode;
    public Dialog helpDialog;
    /**
     * Read from settingsStore.getVersion().getColumns(); values 1 to 8 each pick a branch in
     * onCreate, and any other value warns and leaves the screen. It is static, so it outlives a
     * single instance.
     */
    public static int webMode;
    /**
     * Each script is copied from KeyValueList in initScripts, except barcodeInputScript and
     * captchaInputScript. Those two are rebuilt on each click by putting escaped user input into
     * the {x} placeholder of inputValueScript and captchaInputValueScript.
     */
    public String barcodeInputScript, captchaInputScript, siteUrl, siteUrlConfig, captchaAttributeScript, captchaSrcScript, captchaBase64Script, finalSubmitScript, popupErrorsScript, rahvarErrorsScript, errorContentScript, inputValueScript, captchaInputValueScript, refreshCaptchaScript, listSizeScript, listItemScript;
    /**
     * btnBugVisibilityScript and webViewCacheEnable are plain flags, compared against the literals
     * "on" and "true", and are never run as scripts.
     */
    public String listItemTitleHiddenScript, listItemPriceScript, listItemDateScript, rahvarHtmlInjection, sakhaLoginHtmlInjection, sakhaRegisterHtmlInjection, btnBugVisibilityScript, webViewCacheEnable;
    public UserProfile userInfo;
    public ActivityHelper helper;
    public Dialog infoDialog;
    public DialogFactory dialogs;
    public MessageHelper messages;
    public RemoteApi fineStore;
    public PreferenceStore settingsStore;
    public CustomerProfile loginState;
    public WidgetStyle profile;
    public ActivityBinding binding;
    /**
     * The field initializer stores the activity itself, so the later casts of context to Activity
     * and AppCompatActivity hold.
     */
    public Context context = this;
    /**
     * A fresh Timer is made on each captcha submit. Poll outcomes and onDestroy cancel whichever
     * timer the field holds at that moment.
     */
    public Timer pollTimer = new Timer();
    /**
     * startLoadTimeout replaces this handler, and onDestroy removes the callbacks pending on the
     * current one.
     */
    public Handler delayHandler = new Handler();
    /**
     * True while an inquiry waits for the hidden mode-2 page to finish loading; onPageFinished
     * then starts the captcha flow. setViewState(-1) and setViewState(1) reset it to false.
     */
    public boolean pendingLoad = false;
    /**
     * Set by startLoadTimeout and cleared when siteUrl finishes or returns an HTTP error;
     * onLoadTimeout reports a timeout only while it is still true.
     */
    public boolean pageLoading;
    public InterstitialAd session;
    /**
     * In mode 3 the first finished page triggers one extra load of siteUrl; after that this stays
     * false.
     */
    public boolean firstPage = true;
    /**
     * Only the mode-8 client writes this, on each finished page. onBackOrExit reads it to decide
     * between reloading siteUrl and closing, so in other modes back always closes the screen.
     */
    public String currentUrl = "";

    /**
     * Handler for the error view's retry button. It re-sends the static inquiryCode through
     * RemoteApi whatever webMode is set.
     */
    private void onInquiryClick(View view) {
        this.handleAction("trafficFinesInquiry");
    }

    /**
     * Applies WebView settings only for account type 2 or when hasAccess() is true. Mode 2
     * configures webViewOld; modes 3, 5, 6 and 8 configure webView; other modes leave both
     * untouched. It must run after initScripts, because it reads webViewCacheEnable.
     */
    public final void configureWebViews() {
        if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
            if (webMode == 2) {
                binding.webViewOld.getSettings().setJavaScriptEnabled(true);
                binding.webViewOld.getSettings().setDomStorageEnabled(true);
                // The hidden mode-2 view identifies as mobile Firefox, while the visible view
                // below uses a desktop Firefox agent string.
                binding.webViewOld.getSettings().setUserAgentString("Mozilla/5.0 (Android 4.4; Mobile; rv:41.0) Gecko/41.0 Firefox/41.0");
                binding.webViewOld.clearCache(true);
                binding.webViewOld.clearHistory();
                binding.webViewOld.getSettings().setBuiltInZoomControls(true);
                binding.webViewOld.getSettings().setUseWideViewPort(true);
                binding.webViewOld.getSettings().setLoadsImagesAutomatically(true);
                binding.webViewOld.getSettings().setAllowFileAccess(true);
                binding.webViewOld.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                binding.webViewOld.getSettings().setAllowContentAccess(true);
                binding.webViewOld.getSettings().setLoadWithOverviewMode(true);
                binding.webViewOld.getSettings().setAllowFileAccessFromFileURLs(false);
                binding.webViewOld.getSettings().setAllowUniversalAccessFromFileURLs(false);
                binding.webViewOld.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        // Once the hidden page reaches 100 percent, the visible webView, not
                        // webViewOld, is scrolled to y=1000 after 300 ms.
                        if (view.getProgress() == 100) {
                            binding.webView.postDelayed(this::scrollToBottom, 300);
                        }
                    }

                    private void scrollToBottom() {
                        binding.webView.scrollTo(0, 1000);
                    }

                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        // An alert containing the fixed phrase returns to the form and opens a
                        // dialog. That dialog's button cancels it and replays the inquiry click,
                        // so the whole flow restarts. Any other alert text is shown as an error
                        // message.
                        if (message.contains("\u062d\u062f \u0645\u062c\u0627\u0632")) {
                            setViewState(1);
                            Dialog dialog = dialogs.createSimpleDialog(context.getString(StringRes.attention),
                                    context.getString(StringRes.inquiry_limit_reached), DrawableRes.ic_warning, "", null);
                            dialog.findViewById(IdRes.dialog_clickable_view_button).setOnClickListener(view1 -> {
                                dialog.cancel();
                                onClick(findViewById(IdRes.btn_inquiry));
                            });
                            dialog.show();
                        } else {
                            messages.showError(message);
                        }
                        // Confirming and returning true closes the page's alert without the
                        // WebView showing its own dialog.
                        result.confirm();
                        return true;
                    }
                });
            } else if (webMode == 3
                    || webMode == 5 ||
                    webMode == 6 ||
                    webMode == 8) {
                // Pages in these modes may mix HTTP resources into HTTPS pages, and the view is
                // drawn on a hardware layer.
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Mode 6 always drops the cache and history first; the other modes depend only on
                // the cache flag below.
                if (webMode == 6) {
                    binding.webView.clearCache(true);
                    binding.webView.clearHistory();
                }
                binding.webView.getSettings().setJavaScriptEnabled(true);
                binding.webView.getSettings().setDomStorageEnabled(true);
                binding.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:88.0) Gecko/20100101 Firefox/88.0");
                binding.webView.getSettings().setBuiltInZoomControls(false);
                binding.webView.getSettings().setUseWideViewPort(true);
                binding.webView.getSettings().setLoadsImagesAutomatically(true);
                binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                binding.webView.getSettings().setAllowContentAccess(true);
                binding.webView.getSettings().setLoadWithOverviewMode(true);
                binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                binding.webView.getSettings().setBlockNetworkImage(false);
                binding.webView.getSettings().setBlockNetworkLoads(false);
                binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // Only the exact value "true" keeps stored data. Any other value clears cache,
                // form data, history, SSL choices and all cookies before the first load, so each
                // visit starts without a prior session. removeAllCookies runs without a callback,
                // and flush then persists the cookie store.
                if (webViewCacheEnable.equals("true")) {
                    binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    binding.webView.clearCache(true);
                    binding.webView.clearFormData();
                    binding.webView.clearHistory();
                    binding.webView.clearSslPreferences();
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                    binding.webView.getSettings().setAllowFileAccess(true);
                    binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                }
                // A plain chrome client: in these modes, page alerts get default WebView handling
                // rather than the custom handling used in mode 2.
                binding.webView.setWebChromeClient(new WebChromeClient());
            }
        }
    }


    /**
     * Copies every configured snippet, URL and flag from a new KeyValueList into fields. It runs
     * once in onCreate, before any WebView loads or script runs.
     */
    private void initScripts() {
        KeyValueList bookMarks = new KeyValueList();
        siteUrl = bookMarks.findValue("RAHVAR_SITE_URL");
        captchaAttributeScript = bookMarks.findValue("CREATE_ATTRIBUTE_CAPTCHA_ELEMENT");
        captchaSrcScript = bookMarks.findValue("CREATE_ATTRIBUTE_SRC_CAPTCHA_ELEMENT");
        captchaBase64Script = bookMarks.findValue("SRC_BASE64_IMAGE_CAPTCHA_ELEMENT");
        finalSubmitScript = bookMarks.findValue("FINAL_SUBMIT_ELEMENT");
        popupErrorsScript = bookMarks.findValue("CHECK_PUPUP_ERRORS_ELEMENT");
        errorContentScript = bookMarks.findValue("GET_ERROR_CONTENT_ELEMENT");
        inputValueScript = bookMarks.findValue("INPUT_VALUE_ELEMENT");
        captchaInputValueScript = bookMarks.findValue("INPUT_VALUE_CAPTCHA_ELEMENT");
        refreshCaptchaScript = bookMarks.findValue("REFRESH_CAPTCHA_ELEMENT");
        listSizeScript = bookMarks.findValue("SIZE_OF_LIST_KHALAFI_ELEMENT");
        listItemScript = bookMarks.findValue("LIST_ITEM_KHALAFI_ELEMENT");
        listItemTitleHiddenScript = bookMarks.findValue("LIST_ITEM_KHALAFI_TITLE_HIDDEN_ELEMENT");
        listItemPriceScript = bookMarks.findValue("LIST_ITEM_KHALAFI_PRICE_ELEMENT");
        rahvarErrorsScript = bookMarks.findValue("CHECK_RAHVAR_ERRORS_ELEMENT");
        listItemDateScript = bookMarks.findValue("LIST_ITEM_KHALAFI_DATE_ELEMENT");
        rahvarHtmlInjection = bookMarks.findValue("WEBVIEW_RAHVAR_HTML_INJECTION");
        sakhaLoginHtmlInjection = bookMarks.findValue("WEBVIEW_SAKHA_LOGIN_HTML_INJECTION");
        sakhaRegisterHtmlInjection = bookMarks.findValue("WEBVIEW_SAKHA_REGISTER_HTML_INJECTION");
        siteUrlConfig = bookMarks.findValue("RAHVAR_SITE_URL_CONFIG");
        btnBugVisibilityScript = bookMarks.findValue("BTN_BUG_VISIBILITY_ELEMENT");
        webViewCacheEnable = bookMarks.findValue("WEBVIEW_CACHE_ENABLE");
    }

    /**
     * Switches to the error layout through setViewState(-1), which in mode 2 also reloads the
     * site. The layout is brought to the front, and the animation starts only if it is not already
     * playing, so repeated errors do not restart it.
     */
    private void showErrorView() {
        setViewState(-1);
        binding.layoutError.getRoot().bringToFront();
        LottieAnimationView lavProgress = binding.layoutError.getRoot().findViewById(IdRes.lottie_error);
        if (!lavProgress.isAnimating()) {
            lavProgress.setAnimation("error_505.json");
            lavProgress.playAnimation();
        }
        binding.layoutError.getRoot().findViewById(IdRes.btn_retry).setOnClickListener(this::onInquiryClick);
    }

    /**
     * Used by mode 3, which posts this load 200 ms after attaching its client.
     */
    private void loadSite() {
        binding.webView.loadUrl(siteUrl);
    }

    /**
     * Maps RemoteApi status codes to screen states. -21 opens the info dialog; -18 and -17 show
     * the form with the message as an error on the barcode field; -16 shows the no-access layout;
     * any other code shows the form and the message. For example, status -17 leaves the form
     * visible with the error on edtBarcode.
     */
    private void handleResultCode(ApiResponse response) {
        switch (response.getStatus()) {
            case -21: {
                setViewState(1);
                infoDialog.show();
                break;
            }
            case -18:
            case -17: {
                setViewState(1);
                binding.edtBarcode.setError(response.getMessage());
                break;
            }
            case -16: {
                setViewState(2);
                break;
            }
            default: {
                setViewState(1);
                messages.showError(response.getMessage());
                break;
            }
        }
    }

    /**
     * Delayed target after a successful API inquiry, returning to the form.
     */
    private void showContent() {
        setViewState(1);
    }

    /**
     * Order matters here. Binding and helpers come first, then webMode and initScripts, then
     * configureWebViews, then the mode branch that loads pages. The back callback is registered
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        helper = new ActivityHelper(context);
        dialogs = new DialogFactory(context);
        messages = new MessageHelper(context);
        fineStore = new RemoteApi(context);
        settingsStore = new PreferenceStore(context);
        // The shared customer profile. Each access check below reads getAccountType() == 2 or
        // hasAccess().
        loginState = AppState.customerProfile;
        profile = settingsStore.getVersion();
        binding.btnBack.setOnClickListener(this);
        binding.btnScan.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);
        binding.btnInquiry.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.btnRefreshCaptcha.setOnClickListener(this);
        binding.btnLink.setOnClickListener(this);
        binding.btnHistory.setOnClickListener(this);
        binding.btnHelp.setOnClickListener(this);
        binding.btnBug.setOnClickListener(this);
        // Read before initScripts and configureWebViews because both the WebView setup and the
        // branches below depend on it.
        webMode = settingsStore.getVersion().getColumns();
        initScripts();
        binding.txtNotice.setText(settingsStore.getAppSettings().getNoticeText());
        infoDialog = dialogs.createOkDialog();
        binding.lottieScan.setAnimation("qr_scan.json");
        binding.lottieScan.playAnimation();
        userInfo = settingsStore.getBillInfo();
        // Prefills the barcode saved by the previous inquiry click through setBillInfo.
        binding.edtBarcode.setText(userInfo.getName());
        if (!settingsStore.getVersion().isEnabled()) {
            binding.btnLink.setVisibility(View.GONE);
        }
        initSession();
        // The bug button appears only for users who pass the access check and when the configured
        // flag equals "on".
        if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
            if (btnBugVisibilityScript.equals("on")) {
                binding.btnBug.setVisibility(View.VISIBLE);
            }
        }

        configureWebViews();

        // Mode 1 loads nothing here; the inquiry button calls RemoteApi directly.
        if (webMode == 1) {
            Log.i("Debug <CodeCom.../>", "API TRAFFIC CALL");
        } else if (webMode == 2) {
            // The hidden view starts loading at once, so the page is ready when the user taps
            // inquiry. There is no access check here; the inquiry click performs it.
            binding.webViewOld.setVisibility(View.INVISIBLE);
            binding.webViewOld.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String req) {
                    view.loadUrl(req);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Only the finish of siteUrl itself counts. If the user tapped inquiry while
                    // the page was loading, the captcha flow starts now.
                    if (url.equals(siteUrl)) {
                        pageLoading = false;
                        if (pendingLoad) {
                            scheduleRefresh(false);
                        }
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                                WebResourceResponse errorResponse) {
                    // Only an HTTP error on siteUrl itself is reported, with its status code
                    // appended. If an inquiry was waiting, the form returns, and setViewState(1)
                    // reloads siteUrl in this mode.
                    if (request.getUrl().toString().equals(siteUrl)) {
                        pageLoading = false;
                        messages.showWarning(getString(StringRes.http_error) + errorResponse.getStatusCode());
                        if (pendingLoad) {
                            setViewState(1);
                        }
                    }
                }
            });
            binding.webViewOld.loadUrl(siteUrl);
        } else if (webMode == 3) {
            // Mode 3 shows the site in the visible WebView behind a loading layout.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                setViewState(0);
                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.i("Debug <CodeCom.../>", "URL => " + url + " | FINISHED");
                        // Scrolls to the page's content height, then shows the page one second
                        // after each finished load.
                        view.scrollTo(0, view.getContentHeight());
                        // Only the first finished page triggers a reload of siteUrl, 200 ms later.
                        // firstPage is cleared right after, so later finishes do not reload again.
                        if (firstPage) {
                            binding.webView.postDelayed(this::reloadSite, 200);
                        }
                        firstPage = false;
                        new Handler().postDelayed(this::showPageDelayed, 1000);
                    }

                    private void reloadSite() {
                        binding.webView.loadUrl(siteUrl);
                    }

                    private void showPageDelayed() {
                        binding.webView.post(this::showPage);
                    }

                    private void showPage() {
                        binding.webView.setVisibility(View.VISIBLE);
                        setViewState(1);
                    }


                    // Both overloads load the requested URL in the same view and return true, so
                    // navigation stays inside the WebView.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String req) {
                        view.loadUrl(req);
                        Log.i("ContentValues", "loading: deprecation");
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                });
                // The first load is posted 200 ms after the client above is attached.
                binding.webView.postDelayed(this::loadSite, 200);
            } else {
                setViewState(2);
            }
        } else if (webMode == 4) {
            // Opens the URL outside this screen, then calls onBackPressed after one second. That
            // goes through the dispatcher callback registered at the end of onCreate, and so to
            // onBackOrExit.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                helper.openUrl(siteUrl);
                new Handler().postDelayed(this::onBackPressed, 1000);
            } else {
                setViewState(2);
            }
        } else if (webMode == 5) {
            // After every finished page the form is shown, and two seconds later the configured
            // injection script runs. Its result is only printed to standard output.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                setViewState(0);
                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        binding.webView.setVisibility(View.VISIBLE);
                        setViewState(1);
                        new Handler().postDelayed(this::injectScriptDelayed, 2000);
                    }

                    private void injectScriptDelayed() {
                        binding.webView.post(this::injectScript);
                    }

                    private void injectScript() {
                        // evaluateJavascript is posted to the view, so it runs on the view's
                        // thread after the delay.
                        binding.webView.evaluateJavascript(rahvarHtmlInjection, System.out::println);
                    }


                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String req) {
                        view.loadUrl(req);
                        Log.i("ContentValues", "loading: deprecation");
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }

                });
                binding.webView.loadUrl(siteUrl);
            } else {
                setViewState(2);
            }
        } else if (webMode == 6) {
            // The load is posted before setWebViewClient runs. The post executes after onCreate
            // returns, so the client is already attached when loading starts.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                setViewState(0);

                binding.webView.postDelayed(this::loadSiteDelayed, 200);

                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        binding.webView.setVisibility(View.VISIBLE);
                        setViewState(1);
                        Log.i("ContentValues", "page finished:" + url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String req) {
                        view.loadUrl(req);
                        Log.i("ContentValues", "loading: deprecation");
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        view.loadUrl(request.getUrl().toString());
                        Log.i("ContentValues", "loading: build.VERSION_CODES.N");
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.i("ContentValues", "page started:" + url);
                        super.onPageStarted(view, url, favicon);
                    }

                });

            } else {
                setViewState(2);
            }
        } else if (webMode == 7) {
            // Mode 7 opens the URL through the helper's in-app view and leaves this screen open
            // behind it.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                helper.openInApp(siteUrl);
            } else {
                setViewState(2);
            }

        } else if (webMode == 8) {
            // Each finished page records its URL, injects a page-specific script after 500 ms, and
            // reveals the view after one second.
            if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                setViewState(0);
                binding.webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.i("Debug <CodeCom.../>", url);
                        currentUrl = url;
                        new Handler().postDelayed(() -> this.handleUrlDelayed(url), 500);
                        new Handler().postDelayed(this::showPage, 1000);
                    }

                    private void handleUrlDelayed(String url) {
                        binding.webView.post(() -> handleUrl(url));
                    }

                    // Injects the script matching the loaded page
                    private void handleUrl(String url) {
                        // The two fixed portal fragments are checked before siteUrlConfig, and an
                        // empty script skips injection. For example, a URL containing the second
                        // fragment gets only sakhaRegisterHtmlInjection, even if it also contains
                        // siteUrlConfig.
                        if (url.contains("sakha.epolice.ir/portal")) {
                            if (!sakhaLoginHtmlInjection.isEmpty()) {
                                binding.webView.evaluateJavascript(sakhaLoginHtmlInjection, System.out::println);
                            }
                        } else if (url.contains("sakha.epolice.ir/iden")) {
                            if (!sakhaRegisterHtmlInjection.isEmpty()) {
                                binding.webView.evaluateJavascript(sakhaRegisterHtmlInjection, System.out::println);
                            }
                        } else if (url.contains(siteUrlConfig)) {
                            if (!rahvarHtmlInjection.isEmpty()) {
                                binding.webView.evaluateJavascript(rahvarHtmlInjection, System.out::println);
                            }
                        }
                    }

                    private void showPage() {
                        binding.webView.setVisibility(View.VISIBLE);
                        setViewState(1);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String req) {
                        view.loadUrl(req);
                        // Registers a JavaScript object named "login" on every navigation through
                        // this overload. WebView exposes added interfaces to pages only after the
                        // next page load.
                        view.addJavascriptInterface(new Object() {
                            @JavascriptInterface
                            public void performClick() {
                                messages.showError("clicked");
                            }
                        }, "login");
                        Log.i("ContentValues", "loading: deprecation");
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }

                });
                binding.webView.loadUrl(siteUrl);
            } else {
                setViewState(2);
            }
        } else {
            // Any mode outside 1 to 8 warns and closes the screen.
            messages.showWarning(getString(StringRes.unsupported_inquiry_mode));
            onBackOrExit();
        }

        // Routes the system back gesture to onBackOrExit, the same path as the back button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackOrExit();
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context through ActivityHelper before the activity uses it.
        super.attachBaseContext(ActivityHelper.wrapContext(newBase));
    }

    /**
     * Stops the popup polling timer and pending load timeouts, so they cannot touch views after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pollTimer.cancel();
        delayHandler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * States are -1 error, 0 loading, 1 form, 2 no access and 3 captcha; any other value changes
     * nothing. States -1 and 1 also clear pendingLoad and, in mode 2, reload siteUrl, so the
     * hidden page is fresh for the next inquiry.
     */
    public void setViewState(int state) {
        switch (state) {
            case -1: {
                binding.layoutError.getRoot().setVisibility(View.VISIBLE);
                binding.layoutForm.setVisibility(View.INVISIBLE);
                binding.layoutNoAccess.setVisibility(View.INVISIBLE);
                binding.layoutLoading.setVisibility(View.INVISIBLE);
                binding.layoutCaptcha.setVisibility(View.INVISIBLE);
                pendingLoad = false;
                if (webMode == 2) {
                    binding.webViewOld.loadUrl(siteUrl);
                }
                break;
            }

            case 0: {
                binding.layoutError.getRoot().setVisibility(View.INVISIBLE);
                binding.layoutForm.setVisibility(View.INVISIBLE);
                binding.layoutNoAccess.setVisibility(View.INVISIBLE);
                binding.layoutLoading.setVisibility(View.VISIBLE);
                binding.layoutCaptcha.setVisibility(View.INVISIBLE);
                break;
            }
            case 1: {
                binding.layoutError.getRoot().setVisibility(View.INVISIBLE);
                binding.layoutForm.setVisibility(View.VISIBLE);
                binding.layoutNoAccess.setVisibility(View.INVISIBLE);
                binding.layoutLoading.setVisibility(View.INVISIBLE);
                binding.layoutCaptcha.setVisibility(View.INVISIBLE);
                pendingLoad = false;
                if (webMode == 2) {
                    binding.webViewOld.loadUrl(siteUrl);
                }
                break;
            }
            case 2: {
                binding.layoutError.getRoot().setVisibility(View.INVISIBLE);
                binding.layoutForm.setVisibility(View.INVISIBLE);
                binding.layoutNoAccess.setVisibility(View.VISIBLE);
                binding.layoutLoading.setVisibility(View.INVISIBLE);
                binding.layoutCaptcha.setVisibility(View.INVISIBLE);
                break;
            }
            case 3: {
                binding.layoutError.getRoot().setVisibility(View.INVISIBLE);
                binding.layoutForm.setVisibility(View.INVISIBLE);
                binding.layoutNoAccess.setVisibility(View.INVISIBLE);
                binding.layoutLoading.setVisibility(View.INVISIBLE);
                binding.layoutCaptcha.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Posts to the UI thread, so callers may report from any thread.
     */
    public void handleErrorResponse(ApiResponse response) {
        runOnUiThread(() -> handleResultCode(response));
    }

    /**
     * Same thread hop as handleErrorResponse, for successful results.
     */
    public void onInquiryResult(ApiResponse response, TrafficFine fine) {
        runOnUiThread(() -> handleFineResult(response, fine));
    }

    /**
     * Acts only on responses named "trafficFinesInquiry", and ignores any other name. The fine
     * goes to TrafficItemsActivity through its static field before that activity starts, and the
     * form returns one second later.
     */
    public final void handleFineResult(ApiResponse response, TrafficFine fine) {
        switch (response.getName()) {
            case "trafficFinesInquiry": {
                TrafficItemsActivity.pendingFine = fine;
                context.startActivity(new Intent(context, TrafficItemsActivity.class));
                overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
                messages.showSuccess(response.getMessage());
                new Handler().postDelayed(this::showContent, 1000);
                break;
            }
        }
    }

    /**
     * On the registration page reached in mode 8, back reloads siteUrl instead of closing.
     * Everywhere else it finishes the activity with the close animation.
     */
    public void onBackOrExit() {
        if (currentUrl.contains("sakha.epolice.ir/iden")) {
            binding.webView.loadUrl(siteUrl);
        } else {
            this.finish();
            this.overridePendingTransition(AnimRes.close_enter, AnimRes.close_exit);
        }
    }

    /**
     * Loads the banner into adContainer and prepares the interstitial that the inquiry button
     * later shows.
     */
    public void initSession() {
        this.helper.loadBannerAd(binding.adContainer);
        this.session = this.helper.createAdLoader();
    }

    /**
     * The cast works because context holds this activity.
     */
    public void showErrorOnUi() {
        ((Activity) context).runOnUiThread(this::showErrorView);
    }

    /**
     * Runs listSizeScript on the hidden page and passes its result string to readFineList.
     */
    public final void requestFineList() {
        binding.webViewOld.evaluateJavascript(listSizeScript, this::readFineList);
    }

    /**
     * Called one second after the poll sees "success", giving the result table time to render.
     */
    public final void requestFineListDelayed() {
        new Handler().postDelayed(this::requestFineList, 1000);
    }

    /**
     * The count comes back from the page as a JavaScript result string, and a cleaned empty value
     * means no list. Each row's cells are read through evaluateJavascript callbacks that arrive
     * later. The BookDetails objects are therefore added empty and filled in afterwards, and
     * opening the list is delayed so those callbacks can land.
     */
    public final void readFineList(String count) {
        if (!this.helper.cleanString(count).equals("")) {
            int size = Integer.parseInt(count);
            TrafficFine fine = new TrafficFine();
            fine.setTotalNum(size);
            String barcode = binding.edtBarcode.getText().toString().trim();
            fine.setBarcode(barcode);
            List<BookDetails> list = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                // Runs the hidden-title script for columns 0 to 6 of row i before reading its
                // cells. The callbacks are null because only the page change matters.
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "0"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "1"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "2"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "3"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "4"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "5"), null);
                binding.webViewOld.evaluateJavascript(
                        helper.formatScript(listItemTitleHiddenScript, String.valueOf(i), "6"), null);

                // The plate is read once, from column 3 of row 0, and stored on the fine rather
                // than on each row.
                if (i == 0) {
                    binding.webViewOld.evaluateJavascript(
                            listItemScript.replace("{index}", String.valueOf(i))
                                    .replace("{id}", "3"),
                            value -> this.parsePlate(fine, value));
                }

                BookDetails book = new BookDetails();
                // Every row gets the same localized fine-type text and the same fixed phrase, not
                // values read from the page.
                book.setLanguage(this.context.getString(StringRes.fine_type));
                book.setEdition("\u062a\u062e\u0644\u0641 \u0631\u0627\u0646\u0646\u062f\u06af\u06cc");

                // Column mapping for row i: 0 goes to format, 1 is split into cover and summary, 2
                // to publisher, 4 to author and 5 to title. The price and date scripts fill index
                // and series/genre.
                binding.webViewOld.evaluateJavascript(
                        listItemScript.replace("{index}", String.valueOf(i)).replace("{id}", "0"),
                        value -> this.applyFormat(book, value)
                );

                binding.webViewOld.evaluateJavascript(
                        listItemScript.replace("{index}", String.valueOf(i)).replace("{id}", "1"),
                        value -> this.applyCoverAndSummary(book, value)
                );

                binding.webViewOld.evaluateJavascript(
                        listItemScript.replace("{index}", String.valueOf(i)).replace("{id}", "2"),
                        value -> this.applyPublisher(book, value)
                );

                binding.webViewOld.evaluateJavascript(
                        listItemScript.replace("{index}", String.valueOf(i)).replace("{id}", "4"),
                        value -> this.applyAuthor(book, value)
                );

                binding.webViewOld.evaluateJavascript(
                        listItemScript.replace("{index}", String.valueOf(i)).replace("{id}", "5"),
                        value -> this.applyTitle(book, value)
                );

                binding.webViewOld.evaluateJavascript(listItemPriceScript.replace("{index}", String.valueOf(i)),
                        value -> this.applyIndex(book, value));
                binding.webViewOld.evaluateJavascript(listItemDateScript.replace("{index}", String.valueOf(i)),
                        value -> this.applySeriesAndGenre(book, value));
                list.add(book);
            }

            fine.setViolations(list);
            // Both timestamps are Unix seconds taken at build time, not when the row callbacks
            // finish.
            fine.setCreateTime(System.currentTimeMillis() / 1000L);
            fine.setEditTime(System.currentTimeMillis() / 1000L);
            TrafficItemsActivity.pendingFine = fine;
            // More than 10 rows waits 2000 ms instead of 500. For example, 12 rows open the list
            // at 2000 ms and restore the form at 2700 ms; 4 rows open at 500 and restore at 1200.
            int delay = size > 10 ? 2000 : 500;
            new Handler().postDelayed(this::openFineList, delay);
            new Handler().postDelayed(this::showResults, delay + 700);
        } else {
            messages.showError(getString(StringRes.no_fines_found));
            setViewState(1);
        }
    }

    /**
     * The literal "null" is what evaluateJavascript returns for a null or undefined result. A
     * value with the two-character separator splits into two parts. The first part, with a fixed
     * word removed, becomes plateIR, the second becomes plateOther, and the whole cleaned text
     * becomes the plate. Any other value sets all three to "-".
     */
    public final void parsePlate(TrafficFine fine, String plate) {
        Log.i("Debug <CodeCom.../>", "traffic-plate: " + plate);
        if (!plate.equals("null") && plate.contains("\u0640\u0640")) {
            String[] splitted = this.helper.cleanString(plate).split("\u0640\u0640");
            String ir = splitted[0].replace("\u0627\u064a\u0631\u0627\u0646", "");
            String others = splitted[1];
            fine.setPlateIR(ir);
            fine.setPlateOther(others);
            fine.setPlate(this.helper.cleanString(plate));
        } else {
            String none = "-";
            fine.setPlateIR(none);
            fine.setPlateOther(none);
            fine.setPlate(none);
        }
    }

    public final void applyFormat(BookDetails book, String value) {
        book.setFormat(this.helper.cleanString(value));
    }

    /**
     * The cleaned text is split on "-", and parts 0 and 1, cleaned again, become cover and
     * summary. Text without "-" leaves both empty.
     */
    public final void applyCoverAndSummary(BookDetails book, String info) {
        if (info.contains("-")) {
            String[] splitted = this.helper.cleanString(info).split("-");
            book.setCover(this.helper.cleanString(splitted[0]));
            book.setSummary(this.helper.cleanString(splitted[1]));
        } else {
            book.setCover("");
            book.setSummary("");
        }

    }

    public final void applyPublisher(BookDetails book, String value) {
        book.setPublisher(this.helper.cleanString(value));
    }

    public final void applyAuthor(BookDetails book, String value) {
        book.setAuthor(this.helper.cleanString(value));
    }

    public final void applyTitle(BookDetails book, String value) {
        book.setTitle(this.helper.cleanString(value));
    }

    /**
     * The price cell is turned into an int through parsePersianInt.
     */
    public final void applyIndex(BookDetails book, String value) {
        book.setIndex(this.helper.parsePersianInt(value));
    }

    /**
     * With "_", part 0 becomes the genre and part 1 the series, unformatted. With "(", part 0 goes
     * through formatDate into the genre and part 1 through toPersian into the series. Otherwise
     * both fields are empty.
     */
    public final void applySeriesAndGenre(BookDetails book, String info) {
        if (info.contains("_")) {
            String[] parts = this.helper.cleanString(info).split("_");
            book.setGenre(this.helper.cleanString(parts[0]));
            book.setSeries(this.helper.cleanString(parts[1]));
        } else if (info.contains("(")) {
            // Pattern.quote is needed because split takes a regular expression, and a bare "(" is
            // an unclosed group that makes split throw.
            String[] parts = this.helper.cleanString(info).split(Pattern.quote("("));
            String genre = parts[0];
            String series = parts[1];
            book.setSeries(this.helper.toPersian(series));
            book.setGenre(this.helper.formatDate(genre));
        } else {
            book.setSeries("");
            book.setGenre("");
        }
    }

    /**
     * Shows success, opens the list activity, and then uploads the same pendingFine through
     * newTrafficFines.
     */
    public final void openFineList() {
        this.messages.showSuccess(this.getString(StringRes.fines_received));
        this.context.startActivity(new Intent(this.context, TrafficItemsActivity.class));
        this.overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
        this.handleAction("newTrafficFines");
    }

    public final void showResults() {
        this.setViewState(1);
    }

    /**
     * Dispatches only the two action names used in this class; any other string is ignored.
     */
    public void handleAction(String action) {
        switch (action) {
            case "trafficFinesInquiry":
                this.fineStore.trafficFinesInquiry(inquiryCode);
                break;
            case "newTrafficFines":
                this.fineStore.newTrafficFines(TrafficItemsActivity.pendingFine);
                break;
        }

    }


    /**
     * A "success" status means the form page is ready. The barcode and captcha setup scripts run
     * in that order, the captcha refresh runs only when delayed is true, and the image is then
     * read as base64 into showCaptcha. Any other status reads the page's error text into
     * showSubmitError.
     */
    public final void onRahvarCheck(boolean delayed, String hasError) {
        String status = helper.cleanString(hasError);
        Log.i("Debug <CodeCom.../>", "CHECK_RAHVAR_ERRORS_ELEMENT: " + status);
        if (status.equals("success")) {
            binding.webViewOld.evaluateJavascript(barcodeInputScript, null);
            binding.webViewOld.evaluateJavascript(captchaAttributeScript, null);
            binding.webViewOld.evaluateJavascript(captchaSrcScript, null);
            if (delayed) {
                binding.webViewOld.evaluateJavascript(refreshCaptchaScript, null);
            }
            binding.webViewOld.evaluateJavascript(captchaBase64Script, this::showCaptcha);
        } else {
            binding.webViewOld.evaluateJavascript(errorContentScript, this::showSubmitError);
        }
    }

    /**
     * Posting to webViewOld runs the check on the view's thread, including when called from a
     * Handler callback.
     */
    public final void postRahvarCheck(boolean delayed) {
        binding.webViewOld.post(() -> checkRahvarStatus(delayed));
    }

    public final void checkRahvarStatus(boolean delayed) {
        binding.webViewOld.evaluateJavascript(rahvarErrorsScript, value -> onRahvarCheck(delayed, value));
    }

    /**
     * A cleaned result shorter than 10 characters counts as no captcha. The form returns, with a
     * dialog whose button replays the inquiry. A decode failure only shows a toast; the captcha
     * layout still opens.
     */
    public final void showCaptcha(String base64) {
        if (helper.cleanString(base64).length() < 10) {
            setViewState(1);
            Dialog dialog = dialogs.createSimpleDialog(context.getString(StringRes.attention),
                    context.getString(StringRes.captcha_not_loaded), DrawableRes.ic_warning, "", null);
            dialog.findViewById(IdRes.dialog_clickable_view_button).setOnClickListener(view -> onCaptchaDialogOk(dialog, view));
            dialog.show();
        } else {
            String base64Str = helper.cleanString(base64);
            Log.i("Debug <CodeCom.../>", "Captcha IMAGE: " + base64Str);
            if (base64Str.isEmpty()) {
                messages.showToast(getString(StringRes.captcha_empty));
                setViewState(1);
            } else {
                try {
                    Bitmap bitmapImage = helper.decodeBase64(base64Str);
                    binding.imgCaptcha.setImageBitmap(bitmapImage);
                } catch (Exception e) {
                    e.printStackTrace();
                    messages.showToast(getString(StringRes.captcha_decode_failed));
                }
                setViewState(3);
            }
        }
    }

    /**
     * Either of two fixed phrases in the page error maps to the localized invalid-parameters
     * alert; any other text is shown as cleaned. The form returns either way.
     */
    public final void showSubmitError(String result) {
        if (helper.cleanString(result).contains("\u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0627\u0631\u0633\u0627\u0644\u06cc")
                || helper.cleanString(result).contains("\u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f")) {
            messages.showAlert(getString(StringRes.invalid_inquiry_parameters));
        } else {
            messages.showAlert(helper.cleanString(result));
        }
        setViewState(1);
    }


    /**
     * Mode 6 posts this to start loading once the client is attached.
     */
    public final void loadSiteDelayed() {
        binding.webView.loadUrl(siteUrl);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.btn_back) {
            onBackOrExit();
        } else if (id == IdRes.btn_scan) { // Barcode Button
            Intent scannerIntent = new Intent(context, ScannerActivity.class);
            // Passes the value 2 under the key "witch" to ScannerActivity.
            scannerIntent.putExtra("witch", 2);
            context.startActivity(scannerIntent);
            overridePendingTransition(AnimRes.scanner_enter, AnimRes.scanner_exit);
        } else if (id == IdRes.btn_history) {
            // Loads the fine stored under "traffic_barcode" and hands it to the list screen
            // without a new inquiry.
            TrafficItemsActivity.pendingFine = helper.loadTrafficFine("traffic_barcode");

            context.startActivity(new Intent(context, TrafficItemsActivity.class));
            ((Activity) context).overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
        } else if (id == IdRes.btn_upgrade) {
            UpgradeRequiredSheet sheet = new UpgradeRequiredSheet(context);
            sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        } else if (id == IdRes.btn_inquiry) { // Enter Inquiry
            // The interstitial is shown before the barcode is checked, so it appears even when the
            // field is empty.
            helper.showAd(session);
            if (!binding.edtBarcode.getText().toString().isEmpty()) {
                // The raw text is saved as inquiryCode and as the user's stored name, so it
                // prefills the field next time; the page script receives the trimmed, escaped
                // text.
                inquiryCode = binding.edtBarcode.getText().toString();
                userInfo.setName(inquiryCode);
                settingsStore.setBillInfo(userInfo);
                if (webMode == 1) {
                    handleAction("trafficFinesInquiry");
                } else {
                    if (loginState.getAccountType() == 2 || loginState.hasAccess()) {
                        setViewState(0);
                        barcodeInputScript = inputValueScript.replace("{x}", escapeJsString(binding.edtBarcode.getText().toString().trim()));
                        binding.edtCaptcha.setText("");
                        // While the hidden page is still loading, the 16-second timeout starts and
                        // pendingLoad defers the flow to onPageFinished. Otherwise the status
                        // check starts after one second.
                        if (binding.webViewOld.getProgress() < 100) {
                            startLoadTimeout();
                            pendingLoad = true;
                        } else {
                            pendingLoad = false;
                            scheduleRefresh(false);
                        }
                    } else {
                        setViewState(2);
                    }
                }

            } else {
                binding.edtBarcode.setError(context.getString(StringRes.field_required));
            }
        } else if (id == IdRes.btn_link) {
            Intent bookLink = helper.getIntentForNotification(helper.createNotification(profile.getTooltip()));
            if (bookLink != null) {
                context.startActivity(bookLink);
                ((Activity) context).overridePendingTransition(AnimRes.open_enter, AnimRes.open_exit);
            } else {
                messages.showToast(context.getString(StringRes.link_unavailable));
            }
        } else if (id == IdRes.btn_refresh_captcha) { // refresh captcha
            // Re-runs the page check with delayed set to true, so refreshCaptchaScript runs before
            // the image is read again.
            scheduleRefresh(true);

        } else if (id == IdRes.btn_submit) { // Final Submit
            // The captcha must be non-empty and at least 5 characters before anything is sent to
            // the page.
            if (binding.edtCaptcha.getText().toString().isEmpty()) {
                binding.edtCaptcha.setError(context.getString(StringRes.field_required));
            } else if (binding.edtCaptcha.getText().toString().length() < 5) {
                binding.edtCaptcha.setError(context.getString(StringRes.captcha_too_short));
            } else {
                setViewState(0);
                captchaInputScript = captchaInputValueScript.replace("{x}", escapeJsString(binding.edtCaptcha.getText().toString().trim()));
                // The captcha value is filled before the submit script runs; both calls queue on
                // the same view in this order.
                binding.webViewOld.evaluateJavascript(captchaInputScript, null);
                binding.webViewOld.evaluateJavascript(finalSubmitScript, null);
                // A miss counter shared by the timer's callbacks. It is final so the lambdas can
                // capture it, and every update happens on the UI thread through post.
                final AtomicInteger stackPool = new AtomicInteger();
                stackPool.set(0);
                pollTimer = new Timer();
                // Polls the popup state once a second until a result or 12 misses
                pollTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask.run executes on the Timer's own thread, so the page check is
                        // posted to webViewOld.
                        binding.webViewOld.post(() -> checkPopup(stackPool));
                    }


                    private void checkPopup(AtomicInteger stackPool) {
                        binding.webViewOld.evaluateJavascript(popupErrorsScript,
                                value -> handlePopupResult(stackPool, value));
                    }

                    // "not-have" shows the info dialog, and "success" reads the fine list. Any
                    // status containing "show" reads the error text, after the exact matches are
                    // checked. "not-found" or any other value counts a miss. The counter climbs 0
                    // to 12, so the 13th consecutive miss, about 13 seconds after submit, times
                    // out. Each outcome except a miss cancels the timer held in pollTimer.
                    private void handlePopupResult(AtomicInteger stackPool, String value) {
                        String status = helper.cleanString(value);
                        Log.i("Debug <CodeCom.../>", "CHECK_PUPUP_ERRORS_ELEMENT: " + status);
                        if (status.equals("not-have")) {
                            if (!infoDialog.isShowing()) {
                                infoDialog.show();
                            }
                            stackPool.set(0);
                            pollTimer.cancel();
                            setViewState(1);
                        } else if (status.equals("success")) {
                            stackPool.set(0);
                            pollTimer.cancel();
                            requestFineListDelayed();
                        } else if (status.equals("not-found")) {
                            if (stackPool.get() < 12) {
                                stackPool.set(stackPool.get() + 1);
                            } else {//time out
                                pollTimer.cancel();
                                setViewState(1);
                                messages.showWarning(getString(StringRes.request_timeout));
                            }
                        } else if (status.contains("show")) {
                            stackPool.set(0);
                            pollTimer.cancel();
                            binding.webViewOld.evaluateJavascript(errorContentScript, this::handleSubmitResult);
                        } else {
                            if (stackPool.get() < 12) {
                                stackPool.set(stackPool.get() + 1);
                            } else {//time out
                                pollTimer.cancel();
                                setViewState(1);
                                messages.showWarning(getString(StringRes.request_timeout));
                            }
                        }
                    }

                    // Same phrase-to-alert mapping as showSubmitError, used once a popup is
                    // reported.
                    private void handleSubmitResult(String result) {

                        if (helper.cleanString(result).contains("\u067e\u0627\u0631\u0627\u0645\u062a\u0631\u0647\u0627\u06cc \u0627\u0631\u0633\u0627\u0644\u06cc")
                                || helper.cleanString(result).contains("\u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f")) {
                            messages.showAlert(getString(StringRes.invalid_inquiry_parameters));
                        } else {
                            messages.showAlert(helper.cleanString(result));
                        }
                        setViewState(1);
                    }


                }, 1000, 1000);
            }
        } else if (id == IdRes.btn_help) {

            // The help dialog is created on first use and reused afterwards.
            if (helpDialog == null) {
                helpDialog = dialogs.createUpdateDialog();
            }
            helpDialog.show();
        }
    }

    /**
     * Replays the inquiry click, which re-reads the barcode field and restarts the page flow.
     */
    public final void onCaptchaDialogOk(Dialog dialog, View v) {
        dialog.cancel();
        onClick(findViewById(IdRes.btn_inquiry));
    }

    /**
     * 8000 * 2 gives a 16-second limit for the hidden page to finish loading.
     */
    public final void startLoadTimeout() {
        pageLoading = true;
        this.delayHandler = new Handler();
        delayHandler.postDelayed(this::onLoadTimeout, 8000 * 2);
    }

    /**
     * Always stops the hidden page's loading. The warning and the return to the form happen only
     * if no finish or HTTP error cleared pageLoading first.
     */
    public final void onLoadTimeout() {
        binding.webViewOld.stopLoading();
        if (pageLoading) {
            setViewState(1);
            messages.showWarning(getString(StringRes.request_timeout));
        }
    }

    /**
     * Waits one second before checking the page, whether for a new inquiry or a captcha refresh.
     */
    public final void scheduleRefresh(boolean delayedLoad) {
        new Handler().postDelayed(() -> this.postRahvarCheck(delayedLoad), 1000);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"' || c == '`' || c == '$') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
