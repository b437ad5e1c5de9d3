/*
 * Opens a page named in the launch extras. A valid url with the chrome flag false loads in this
 * screen's configured web view. A valid url with chrome true goes to ActivityHelper.openInApp. An
 * invalid url shows a message and closes. The title extra shows in the header only after a page
 * finishes loading.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;

import app.databinding.DetailScreenBinding3;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;

import base.BaseActivity;

public class BrowserActivity extends BaseActivity {

    public Context context = this;

    public static BrowserActivity instance = null;

    public ActivityHelper navigator;

    public MessageHelper errorHandler;

    public DetailScreenBinding3 binding;

    public String title;

    public String url;

    public boolean openInChrome;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ActivityHelper.wrapContext(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // call the super class onCreate to complete the creation of activity
        // like the view hierarchy
        super.onCreate(savedInstanceState);

        // Inflate the layout for this activity
        binding = DetailScreenBinding3.inflate((getLayoutInflater()));

        // get current view from binding
        View view = binding.getRoot();

        // bind layout with activity
        setContentView(view);

        instance = this;

        navigator = new ActivityHelper(context);

        errorHandler = new MessageHelper(context);

        // load parameters from bundle data
        Bundle bundle = getIntent().getExtras();

        // load constants from bundle data
        title = bundle.getString("title");
        // The launching intent must carry extras, or these reads fail on a null bundle. A missing
        // chrome key reads as false, and a missing url reaches isValidUrl as null.
        url = bundle.getString("url");
        openInChrome = bundle.getBoolean("chrome");

        // Valid url with chrome false takes the else branch below. Valid url with chrome true goes
        // to openInApp. An invalid url shows the message and closes, whatever chrome holds.
        if (!navigator.isValidUrl(url) || openInChrome) {
            // Only the invalid-url path calls closeScreen, so the openInApp path leaves this
            // activity open.
            if (navigator.isValidUrl(url) && openInChrome) {
                // show the url in external browser
                navigator.openInApp(url);
            } else {
                // display error message
                errorHandler.showMessage(this.getString(ResourceIdBlockTwo.invalidUrlMessage));
                // close this activity
                closeScreen();
            }
        } else {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Replaces the ALWAYS_ALLOW mode set just above, so compatibility mode is the one in
            // effect for the load.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setBuiltInZoomControls(false);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
            binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            binding.webView.getSettings().setAllowContentAccess(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            // A scale of 1 percent asks for the smallest zoom, so with wide viewport and overview
            // mode on, the page opens zoomed out toward its full width.
            binding.webView.setInitialScale(1);
            binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            binding.webView.getSettings().setBlockNetworkImage(false);
            binding.webView.getSettings().setBlockNetworkLoads(false);
            binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            binding.webView.getSettings().setAllowFileAccess(false);
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            binding.webView.setWebChromeClient(new WebChromeClient());
            // loadUrl comes before the client is attached, but both run in the same onCreate pass
            // on the main thread, and page callbacks arrive afterwards, so onPageFinished reaches
            // the client set next.
            binding.webView.loadUrl(url);
            binding.webView.setWebViewClient(new WebViewClient() {
                // The header stays empty until a page finishes. Each later finish, such as a
                // redirect or a link followed inside the view, sets the same title again.
                @Override
                public void onPageFinished(WebView view, String url) {
                    // display title on instance
                    binding.titleText.setText(title);
                }
            });
        }

        binding.backButton.setOnClickListener(this::onBackClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

    }

    private void onBackClick(View view) {
        // close this activity
        closeScreen();
    }

    /**
     * finish comes before overridePendingTransition so the closeEnter/closeExit animation applies
     * to this exit.
     */
    public void closeScreen() {
        // close current activity
        finish();
        // animate the screen transition
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

}
