package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentHistoryAdapter;
import app.api.RemoteApi;
import app.databinding.ListScreenBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.Notice;

import base.BaseActivity;

import java.util.List;

/**
 * Lists bank accounts fetched through RemoteApi. Results come back through onResultReceived and
 * handleItemClick. The postX methods exist so work reaching this screen from another thread is
 * moved onto the UI thread.
 */
public class BankServicesActivity extends BaseActivity {

    public Context context = this;

    /**
     * Set in onCreate so code outside the activity can reach the live screen. It is not cleared
     * here when the screen finishes.
     */
    public static BankServicesActivity instance = null;

    /**
     * Read by the "removeBankAccount" request, so it has to be set before that request is
     * dispatched.
     */
    public static Notice selectedAccount;

    public RemoteApi bankApi;

    public DialogFactory presenter;

    public MessageHelper errorHandler;

    public ListScreenBinding binding;

    public Dialog dialog;

    public boolean fromNotification = false;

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
        binding = ListScreenBinding.inflate((getLayoutInflater()));

        // get current view from binding
        View view = binding.getRoot();

        // bind layout with activity
        setContentView(view);

        instance = this;

        bankApi = new RemoteApi(context);

        presenter = new DialogFactory(context);

        errorHandler = new MessageHelper(context);

        // use a linear layout manager
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // Any extras at all mark the screen as opened from a notification, not one specific key.
        // The flag makes cancelling the result dialog close the screen, and it is passed on to the
        // list adapter.
        if (this.getIntent().getExtras() != null) {
            fromNotification = true;
        }

        // request the bank accounts
        dispatchRequest("getBankAccounts");

        binding.fab.setOnClickListener(this::openCreditCard);
        binding.closeButton.setOnClickListener(this::onBackClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

    }

    private void openCreditCard(View view) {
        // Clearing the static pending account first makes the new screen start with null instead
        // of a value left over from an earlier launch.
        CreditCardActivity.pendingAccount = null;
        context.startActivity(new Intent(context, CreditCardActivity.class));
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }

    private void onBackClick(View view) {
        // close this screen
        closeScreen();
    }

    /**
     * The request names double as the response names that handleResult switches on. A name that is
     * not listed here does nothing.
     */
    public void dispatchRequest(String request) {

        // check the request parameter
        switch (request) {
            case "getBankAccounts":
                // apply the event in api manager
                bankApi.getBankAccounts();
                break;
            case "newPaymentRequest":
                // apply the event in api manager
                bankApi.newPaymentRequest();
                break;
            case "removeBankAccount":
                // apply the event in api manager
                bankApi.removeBankAccount(selectedAccount);
                break;
        }

    }

    public void postLoadError() {
        // run on activity thread
        ((Activity) context).runOnUiThread(this::showLoadError);
    }

    public void postItemError(ApiResponse response) {
        // run on activity thread
        ((Activity) context).runOnUiThread(() -> {
            showItemError(response);
        });
    }

    public void postSearching() {
        // run on activity thread
        ((Activity) context).runOnUiThread(this::showSearching);
    }

    /**
     * View states: -2 shows the error header, -1 the empty state, 0 the progress bar and 1 the
     * list. Any other value leaves every view as it was. INVISIBLE keeps each hidden view's layout
     * space.
     */
    public void setViewState(int state) {
        if (state == -2) {
            // update view state
            binding.headerSection.getRoot().setVisibility(View.VISIBLE);
            binding.emptyState.getRoot().setVisibility(View.INVISIBLE);
            binding.contentView.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else if (state == -1) {
            // update view state
            binding.headerSection.getRoot().setVisibility(View.INVISIBLE);
            binding.emptyState.getRoot().setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        } else if (state == 0) {
            // update view state
            binding.headerSection.getRoot().setVisibility(View.INVISIBLE);
            binding.emptyState.getRoot().setVisibility(View.INVISIBLE);
            binding.contentView.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            // update view state
            binding.headerSection.getRoot().setVisibility(View.INVISIBLE);
            binding.emptyState.getRoot().setVisibility(View.INVISIBLE);
            binding.contentView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public final void onReloadClick(View view) {
        // request the bank accounts again
        dispatchRequest("getBankAccounts");
    }

    public final void showLoadError() {

        // show the error state
        setViewState(-2);
        // find the animation view
        LottieAnimationView animationView = binding.headerSection.getRoot().findViewById(ResourceIds.animationView);
        // check the status of animation
        if (!animationView.isAnimating()) {
            // set the animation to draw
            animationView.setAnimation("error_505.json");
            // start drawing the animation
            animationView.playAnimation();
        }
        // find the reload button on error page
        AppCompatButton buttonView = binding.headerSection.getRoot().findViewById(ResourceIds.primaryButton);
        // handle the action button on error screen
        buttonView.setOnClickListener(this::onReloadClick);

    }

    /**
     * Retry reuses the failed response's name as the request to send, so only names that
     * dispatchRequest knows trigger a call.
     */
    public final void onItemActionClick(ApiResponse data, View view) {
        dispatchRequest(data.getName());
    }

    public final void showItemError(ApiResponse data) {

        AppCompatButton buttonView;

        // show the error state
        setViewState(-2);
        // find the animation view
        LottieAnimationView animationView = binding.headerSection.getRoot().findViewById(ResourceIds.animationView);
        // check the status of animation
        if (!animationView.isAnimating()) {
            // set the animation to draw
            animationView.setAnimation("error_505.json");
            // start drawing the animation
            animationView.playAnimation();
        }
        // find the reload button on error page
        buttonView = binding.headerSection.getRoot().findViewById(ResourceIds.primaryButton);
        // find the error message view
        TextView errorView = binding.headerSection.getRoot().findViewById(ResourceIds.animationMessage);
        // display the error message on screen
        errorView.setText(data.getMessage());
        // set the listener on action button
        buttonView.setOnClickListener((v) -> {
            onItemActionClick(data, v);
        });

    }

    public final void showSearching() {

        // show the empty state
        setViewState(-1);

        // init var for animation
        LottieAnimationView animationView;
        // get animation from view
        animationView = binding.emptyState.getRoot().findViewById(ResourceIds.animationView);
        // check the status of animation
        if (!animationView.isAnimating()) {
            // set the animation to draw
            animationView.setAnimation("search.json");
            // start drawing the animation
            animationView.playAnimation();
        }

    }

    public final void onDialogCancel(DialogInterface dialog) {

        if (fromNotification) {
            // close if the activity was started with extras
            closeScreen();
        }

    }

    /**
     * An empty or null list shows the empty state rather than an empty list.
     */
    public final void handleResult(ApiResponse data, List result) {
        // check the request parameter
        switch (data.getName()) {
            case "getBankAccounts":
                if (result != null && result.size() > 0) {
                    // create a new adapter with loaded data
                    PaymentHistoryAdapter historyAdapter = new PaymentHistoryAdapter(context, result, fromNotification);
                    // apply loaded data to recycler view
                    binding.recyclerView.setAdapter(historyAdapter);
                    // update the visible state of views
                    setViewState(1);
                } else {
                    // display empty view
                    postSearching();
                }

                break;
            case "newPaymentRequest":
                // check current object status
                if (dialog != null) {
                    // dismiss the previous dialog
                    dialog.dismiss();
                }
                // create a new dialog with the title and message
                dialog = presenter.createCustomDialog(getString(ResourceIdBlockTwo.resultDialogTitle), data.getMessage(), DrawableRes.dialogIcon, null);
                // bind a new cancel listener for dialog
                dialog.setOnCancelListener(this::onDialogCancel);
                // display a dialog for user
                dialog.show();

                break;
            // After a removal the list is requested again, so the screen reflects the server
            // state.
            case "removeBankAccount":
                // request the bank accounts again
                dispatchRequest("getBankAccounts");
                // display a message for user
                errorHandler.showSuccess(data.getMessage());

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
     * A failed list load replaces the screen with the error view and a retry button. Failures of
     * any other request only show a message and leave the list in place.
     */
    public void handleItemClick(ApiResponse response) {

        if (response.getName().equals("getBankAccounts")) {
            // display the error view
            postItemError(response);
        } else {
            // display the error message
            errorHandler.showError(response.getMessage());
        }

    }

    /**
     * Results may arrive off the UI thread, so handling is posted to it before any view is
     * touched.
     */
    public void onResultReceived(ApiResponse response, List result) {
        // show the result as callback response
        runOnUiThread(() -> {
            handleResult(response, result);
        });
    }

}
