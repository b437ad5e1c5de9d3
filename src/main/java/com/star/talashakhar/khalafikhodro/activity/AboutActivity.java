/*
 * Shows an about screen built from the VehicleInfo that PreferenceStore returns from
 * getAppSettings. Its getBrand text is wrapped in a styled HTML page for the web view, and ten
 * rows each show one other field with an icon. onCreate loads that object and the ActivityHelper
 * first, then passes each row id to setupRow. setupRow binds the row's text and attaches a click
 * handler that copies, opens, emails, shares or starts an intent for the same field. The back
 * button and the system back callback both end in closeScreen.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WebPageBinding;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import base.BaseActivity;

public class AboutActivity extends BaseActivity {

    public Context context = this;

    public PreferenceStore repository;

    public ActivityHelper navigator;

    /**
     * Loaded once in onCreate and read by every row and click handler, so it must be set before
     * setupRow runs.
     */
    public VehicleInfo aboutContent;

    public WebPageBinding binding;

    @Override
    public void attachBaseContext(Context context) {
        // The base context goes through ActivityHelper.wrapContext before onCreate, so later
        // getString calls and layout inflation resolve against the wrapped context.
        super.attachBaseContext(ActivityHelper.wrapContext(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // call the super class onCreate to complete the creation of activity
        // like the view hierarchy
        super.onCreate(savedInstanceState);

        // Inflate the layout for this activity
        binding = WebPageBinding.inflate((getLayoutInflater()));

        // get current view from binding
        View view = binding.getRoot();

        // bind layout with activity
        setContentView(view);

        // These three fields must exist before the HTML and the rows below are built, because both
        // read navigator and aboutContent.
        repository = new PreferenceStore(context);

        navigator = new ActivityHelper(context);

        aboutContent = repository.getAppSettings();

        // The getBrand text is inserted as HTML body markup as it is, so any tags in it render
        // rather than show as text.
        String htmlContent = aboutContent.getBrand();
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Only the direction switches here: isRtl() true gives direction: rtl, and false gives
        // ltr. The font face points at the bundled asset font.
        String head = "<html><head><style type='text/css'>@font-face { font-family: MyFont;src: url('file:///android_asset/fonts/font_primary.ttf')}body{font-family: MyFont}</style></head><body style='text-align: justify;text-justify: inter-word ;direction: " + (navigator.isRtl() ? "rtl" : "ltr") + " ;font-size: 16px;line-height: 1.6;'>";
        htmlContent = head + htmlContent + "</body></html>";
        binding.webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html;charset=UTF-8", "utf-8", null);

        // Each id is bound by its own call. An id outside setupRow's branches would be looked up
        // but would get no text and no listener.
        setupRow(ResourceIds.websiteRow);
        setupRow(ResourceIds.emailRow);
        setupRow(ResourceIds.phoneRow);
        setupRow(ResourceIds.addressRow);
        setupRow(ResourceIds.supportRow);
        setupRow(ResourceIds.rulesRow);
        setupRow(ResourceIds.licenseRow);
        setupRow(ResourceIds.versionRow);
        setupRow(ResourceIds.copyRow);
        setupRow(ResourceIds.shareRow);

        // handle the action button click
        binding.actionButton.setOnClickListener(this::onPrimaryClick);
        // handle the back presses
        binding.backButton.setOnClickListener(this::onBackClick);
        // add a new back press callback to this activity
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // back to previous screen as a default behaviour
                closeScreen();
            }
        });

    }

    /**
     * Copies the same getVehicleType value that the rules row shows and copies.
     */
    private void onPrimaryClick(View view) {
        String vehicleType = aboutContent.getVehicleType();
        navigator.copyText(vehicleType);
    }

    /**
     * Finds the row and its inner rowClickArea, which every row layout must contain or setting the
     * listener fails. Each branch pairs a display getter with a handler that uses the same getter,
     * so changing a row's field means changing both places. The first three rows use bindRow with
     * no label, and the other seven add a label string.
     */
    public final void setupRow(int containerId) {

        // find the row view
        View view = findViewById(containerId);
        // find the clickable area of the row
        ConstraintLayout listener = view.findViewById(ResourceIds.rowClickArea);
        // check row identifier
        if (containerId == ResourceIds.websiteRow) {
            navigator.bindRow(view, aboutContent.getColor(), DrawableRes.linkIcon);
            listener.setOnClickListener(this::onWebsiteClick);
        } else if (containerId == ResourceIds.emailRow) {
            navigator.bindRow(view, aboutContent.getEngineNumber(), DrawableRes.linkIcon);
            listener.setOnClickListener(this::onEmailClick);
        } else if (containerId == ResourceIds.phoneRow) {
            navigator.bindRow(view, aboutContent.getChassisNumber(), DrawableRes.phoneIcon);
            listener.setOnClickListener(this::onPhoneClick);
        } else if (containerId == ResourceIds.addressRow) {
            navigator.bindRowWithLabel(view, aboutContent.getModel(), DrawableRes.addressIcon, context.getString(ResourceIdBlockTwo.addressLabel));
            listener.setOnClickListener(this::onAddressClick);
        } else if (containerId == ResourceIds.supportRow) {
            navigator.bindRowWithLabel(view, aboutContent.getNote(), DrawableRes.supportIcon, context.getString(ResourceIdBlockTwo.supportLabel));
            listener.setOnClickListener(this::onSupportClick);
        } else if (containerId == ResourceIds.rulesRow) {
            navigator.bindRowWithLabel(view, aboutContent.getVehicleType(), DrawableRes.rulesIcon, context.getString(ResourceIdBlockTwo.rulesLabel));
            listener.setOnClickListener(this::onRulesClick);
        } else if (containerId == ResourceIds.licenseRow) {
            navigator.bindRowWithLabel(view, aboutContent.getFuelType(), DrawableRes.licenseIcon, context.getString(ResourceIdBlockTwo.licenseLabel));
            listener.setOnClickListener(this::onLicenseClick);
        } else if (containerId == ResourceIds.versionRow) {
            navigator.bindRowWithLabel(view, aboutContent.getCity(), DrawableRes.versionIcon, context.getString(ResourceIdBlockTwo.versionLabel));
            listener.setOnClickListener(this::onVersionClick);
        } else if (containerId == ResourceIds.copyRow) {
            navigator.bindRowWithLabel(view, aboutContent.getInsurer(), DrawableRes.copyIcon, context.getString(ResourceIdBlockTwo.copyLabel));
            listener.setOnClickListener(this::onCopyClick);
        } else if (containerId == ResourceIds.shareRow) {
            navigator.bindRowWithLabel(view, aboutContent.getRegistrationDate(), DrawableRes.shareIcon, context.getString(ResourceIdBlockTwo.shareLabel));
            listener.setOnClickListener(this::onShareClick);
        }

    }

    public final void onCopyClick(View view) {
        navigator.copyText(aboutContent.getInsurer());
    }

    public final void onShareClick(View view) {
        navigator.copyText(aboutContent.getRegistrationDate());
    }

    public final void onWebsiteClick(View view) {
        navigator.openUrl(aboutContent.getColor());
    }

    public final void onEmailClick(View view) {
        navigator.openUrl(aboutContent.getEngineNumber());
    }

    public final void onPhoneClick(View view) {
        // This handler starts the intent from buildIntent from the activity itself instead of
        // leaving the action to ActivityHelper.
        startActivity(navigator.buildIntent(aboutContent.getChassisNumber()));
    }

    public final void onAddressClick(View view) {
        navigator.sendEmail(aboutContent.getModel(), getString(ResourceIdBlockTwo.addressConfirmTitle), getString(ResourceIdBlockTwo.addressConfirmMessage), getString(ResourceIdBlockTwo.addressConfirmButton));
    }

    public final void onSupportClick(View view) {
        navigator.copyText(aboutContent.getNote());
    }

    public final void onRulesClick(View view) {
        navigator.copyText(aboutContent.getVehicleType());
    }

    public final void onLicenseClick(View view) {
        navigator.copyText(aboutContent.getFuelType());
    }

    public final void onVersionClick(View view) {
        navigator.shareText(aboutContent.getCity(), context.getString(ResourceIdBlockTwo.versionShareTitle));
    }

    public final void onBackClick(View view) {
        // back to previous screen as a default behaviour
        closeScreen();
    }

    /**
     * The back button and the system back callback both call this, so both leave with the
     * openEnter/openExit transition. The transition call follows finish so that it applies to this
     * exit.
     */
    public void closeScreen() {
        // close this screen
        finish();
        // animate the screen transition
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }

}
