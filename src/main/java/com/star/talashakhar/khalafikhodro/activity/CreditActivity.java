package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.HomePagerAdapter;
import app.api.RemoteApi;
import app.databinding.TabPagerBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.PagedResult;

import base.BaseActivity;

import java.util.List;

/**
 * Two-tab pager of payment requests and payments. Loading is a chain: "getPayments" runs first,
 * its action result starts "getPaymentRequests", and that result builds the pager.
 */
public class CreditActivity extends BaseActivity {

    public Context context = this;

    public static CreditActivity instance = null;

    public RemoteApi api;

    public DialogFactory paymentPresenter;

    public MessageHelper errorHandler;

    public ActivityHelper fontHelper;

    public TabPagerBinding binding;

    /**
     * updatePager tests this list and payments for null to tell "not loaded" apart from "loaded
     * but empty".
     */
    public List paymentRequests;

    public List payments;

    public PagedResult selectedRequest;

    public Dialog dialog;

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
        binding = TabPagerBinding.inflate((getLayoutInflater()));

        // get current view from binding
        View view = binding.getRoot();

        // bind layout with activity
        setContentView(view);

        instance = this;

        api = new RemoteApi(context);

        paymentPresenter = new DialogFactory(context);

        errorHandler = new MessageHelper(context);

        fontHelper = new ActivityHelper(context);

        binding.tabs.setTabTextColors(getResources().getColor(ColorRes.tabColor), getResources().getColor(ColorRes.tabColor));
        binding.tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.tabs.setSelectedTabIndicatorColor(getResources().getColor(ColorRes.tabColor));
        // Exactly two tabs are added. updatePager passes getTabCount() to the adapter, so the
        // pager's page count follows the tabs added here.
        binding.tabs.addTab(binding.tabs.newTab().setText(ResourceIdBlockTwo.firstTabTitle));
        binding.tabs.addTab(binding.tabs.newTab().setText(ResourceIdBlockTwo.secondTabTitle));
        // This call replaces the center gravity set above, so the gravity that takes effect is
        // fill.
        binding.tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabs.getTabAt(position).select();
            }
        });

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // createFromAsset throws if this asset file is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_primary_bold.ttf");

        fontHelper.applyTabTypeface(binding.tabs, typeface);

        binding.tabs.setVisibility(View.VISIBLE);

        // request the payments
        dispatchRequest("getPayments");

        binding.backButton.setOnClickListener(this::onBackClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

    }

    private void onBackClick(View view) {
        // close this screen
        closeScreen();
    }

    public void dispatchRequest(String request) {

        // check the request parameter
        switch (request) {
            case "getPaymentRequests":
                // apply the event in api manager
                api.getPaymentRequests();
                break;
            case "getPayments":
                // apply the event in api manager
                api.getPayments();
                break;
            case "cancelPaymentRequest":
                // apply the event in api manager
                api.cancelPaymentRequest(selectedRequest);
                break;
        }

    }

    public void postErrorState() {
        // run on activity thread
        ((Activity) context).runOnUiThread(() -> {
            showErrorView();
        });
    }

    public void postEmptyState() {
        // run on activity thread
        ((Activity) context).runOnUiThread(() -> {
            showEmptyView();
        });
    }

    /**
     * Same state codes as the other list screens. Only -2 and -1 touch the tabs, setting them GONE
     * so they collapse; 0 and 1 leave the tabs as they were.
     */
    public void setPanelState(int state) {
        if (state == -2) {
            // update view state
            binding.header.getRoot().setVisibility(View.VISIBLE);
            binding.footer.getRoot().setVisibility(View.INVISIBLE);
            binding.tabs.setVisibility(View.GONE);
            binding.pager.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else if (state == -1) {
            // update view state
            binding.header.getRoot().setVisibility(View.INVISIBLE);
            binding.footer.getRoot().setVisibility(View.VISIBLE);
            binding.tabs.setVisibility(View.GONE);
            binding.pager.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else if (state == 0) {
            // update view state
            binding.header.getRoot().setVisibility(View.INVISIBLE);
            binding.footer.getRoot().setVisibility(View.INVISIBLE);
            binding.pager.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            // update view state
            binding.header.getRoot().setVisibility(View.INVISIBLE);
            binding.footer.getRoot().setVisibility(View.INVISIBLE);
            binding.pager.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void onRetryClick(View view) {
        // request the payments again
        dispatchRequest("getPayments");
    }

    public final void showErrorView() {

        // show the error state
        setPanelState(-2);
        // find the animation view
        LottieAnimationView animationView = binding.header.getRoot().findViewById(ResourceIds.animationView);
        // check the status of animation
        if (!animationView.isAnimating()) {
            // set the animation to draw
            animationView.setAnimation("error_505.json");
            // start drawing the animation
            animationView.playAnimation();
        }
        // find the reload button on error page
        AppCompatButton buttonView = binding.header.getRoot().findViewById(ResourceIds.primaryButton);
        // handle the action button on error screen
        buttonView.setOnClickListener(this::onRetryClick);

    }

    public final void showEmptyView() {

        // show the empty state
        setPanelState(-1);

        // init var for animation
        LottieAnimationView animationView;
        // get animation from view
        animationView = binding.footer.getRoot().findViewById(ResourceIds.animationView);
        // check the status of animation
        if (!animationView.isAnimating()) {
            // set the animation to draw
            animationView.setAnimation("search.json");
            // start drawing the animation
            animationView.playAnimation();
        }

    }

    /**
     * Handles responses delivered through onResult. For "getPaymentRequests" the list is cleared
     * and the pager rebuilt; for "getPayments" the list is cleared and the error view shown, since
     * the load chain stops there.
     */
    public final void handleRequestResult(ApiResponse data) {
        // check the request parameter
        switch (data.getName()) {
            case "getPaymentRequests":
                paymentRequests = null;
                updatePager();
                break;
            case "getPayments":
                payments = null;
                showErrorView();
                break;
            case "cancelPaymentRequest":
                // display the result message
                errorHandler.showMessage(data.getMessage());
                break;
        }
    }

    /**
     * A failed "getPaymentRequests" still rebuilds the pager, so with both lists null the error
     * view is shown. A failed "getPayments" shows the error view, whose button loads again.
     */
    public final void handleRequestError(String request) {
        // check the request parameter
        switch (request) {
            case "getPaymentRequests":
                paymentRequests = null;
                updatePager();
                break;
            case "getPayments":
                payments = null;
                showErrorView();
                break;
        }
    }

    /**
     * Handles responses delivered through onCancelResult. This is the path that moves the load
     * chain forward.
     */
    public final void handleActionResult(ApiResponse data) {
        // check the request parameter
        switch (data.getName()) {
            case "getPaymentRequests":
                updatePager();
                break;
            case "getPayments":
                // then load the payment requests
                dispatchRequest("getPaymentRequests");
                break;
            case "cancelPaymentRequest":
                // show the progress view
                setPanelState(0);
                // get new payment list
                dispatchRequest("getPayments");
                // check current object status
                if (dialog != null) {
                    // dismiss the previous dialog
                    dialog.dismiss();
                }
                // create a new dialog with the title and message
                dialog = paymentPresenter.createCustomDialog(getString(ResourceIdBlockTwo.resultDialogTitle), data.getMessage(), DrawableRes.dialogIcon, null);
                // display a dialog for user
                dialog.show();
                break;
        }
    }

    public void closeScreen() {
        // close current activity
        finish();
        // animate the screen transition
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    /**
     * Callbacks may arrive off the UI thread, so each one is posted to it before touching views.
     */
    public void onResult(ApiResponse response) {
        runOnUiThread(() -> {
            handleRequestResult(response);
        });
    }

    public void onError(String tag) {
        runOnUiThread(() -> {
            handleRequestError(tag);
        });
    }

    public void onCancelResult(ApiResponse data) {
        runOnUiThread(() -> {
            handleActionResult(data);
        });
    }

    /**
     * Example: paymentRequests null and payments empty gives an error on neither count in the
     * first test, then 0 and 0 in the second, so the empty view is shown. The second test reads
     * payments.size(), so payments must be non-null whenever paymentRequests is not.
     */
    public void updatePager() {
        // neither list was loaded
        if (paymentRequests == null && payments == null) {
            // display error layout
            postErrorState();
        } else if ((paymentRequests != null ? paymentRequests.size() : 0) == 0 && payments.size() == 0) {
            // display empty layout
            postEmptyState();
        } else {
            HomePagerAdapter pagerAdapter;
            // create a new adapter with loaded data
            pagerAdapter = new HomePagerAdapter(context, this, binding.tabs.getTabCount());
            // apply loaded data to the pager
            binding.pager.setAdapter(pagerAdapter);
            // set the visible state of view
            binding.pager.setVisibility(View.VISIBLE);
            // update tab visibility
            binding.tabs.setVisibility(View.VISIBLE);
            // update the visible state of views
            setPanelState(1);
        }
    }

}
