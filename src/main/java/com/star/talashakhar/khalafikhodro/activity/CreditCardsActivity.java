/*
 * List screen for saved bank cards. onCreate requests getBankAccounts at once. Results come back
 * through handleResponseOnUi or handleError, which switch the layout between the loading, empty,
 * error and list states via showState. The add button clears CreditCardActivity.pendingAccount and
 * opens that form in create mode; after a save, that form reloads this list through the static
 * instance. fromExtras records whether the screen was started with extras, and it is handed to the
 * adapter and decides what cancelling the payment dialog does.
 */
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

import app.adapter.CreditCardAdapter;
import app.api.RemoteApi;
import base.BaseActivity;
import app.databinding.MainListBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIds;
import res.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.Notice;

import java.util.List;

public class CreditCardsActivity extends BaseActivity implements View.OnClickListener {

    public static CreditCardsActivity instance;
    public static Notice selectedAccount;
    public DialogFactory dialogHelper;
    public RemoteApi api;
    public MessageHelper messageHelper;
    public MainListBinding binding;
    public Context context = this;
    public Dialog progressDialog;
    public boolean fromExtras = false;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ActivityHelper.wrapContext(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainListBinding.inflate((getLayoutInflater()));
        setContentView(binding.getRoot());
        instance = this;

        api = new RemoteApi(context);
        dialogHelper = new DialogFactory(context);
        messageHelper = new MessageHelper(context);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Any extras at all switch this on; their contents are not read here.
        if (getIntent().getExtras() != null) {
            fromExtras = true;
        }

        onActionRequested("getBankAccounts");

        binding.backButton.setOnClickListener(this);
        binding.fab.setOnClickListener(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.back) {
            closeScreen();
        } else if (id == ResourceIds.addCard) {
            // Cleared so the form opens empty and its isNewAccount becomes true.
            CreditCardActivity.pendingAccount = null;

            Intent intent = new Intent(context, CreditCardActivity.class);
            context.startActivity(intent);
            overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so an older screen's destroy cannot unset a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    /**
     * Unknown names are ignored. retryRequest passes back whatever name the failed response
     * carried.
     */
    public void onActionRequested(String requestName) {
        switch (requestName) {
            case "getBankAccounts":
                api.getBankAccounts();
                break;
            case "newPaymentRequest":
                api.newPaymentRequest();
                break;
        }
    }

    public void handleResponseOnUi(ApiResponse response, List content) {
        runOnUiThread(() -> handleResponse(response, content));
    }

    /**
     * Only a list-load failure replaces the screen with the error panel; other requests only show
     * a warning.
     */
    public void handleError(ApiResponse response) {
        if (response.getName().equals("getBankAccounts")) {
            showErrorDetailAsync(response);
        } else {
            messageHelper.showWarning(response.getMessage());
        }
    }

    /**
     * These wrappers cast context, which is this activity, to post the state change to the UI
     * thread.
     */
    public void showLoadErrorAsync() {
        ((Activity) context).runOnUiThread(this::showLoadError);
    }

    public void showErrorDetailAsync(ApiResponse response) {
        ((Activity) context).runOnUiThread(() -> showErrorDetail(response));
    }

    public void showEmptyAsync() {
        ((Activity) context).runOnUiThread(this::showEmpty);
    }

    // -2 error, -1 empty, 0 loading, 1 list
    public void showState(int status) {
        // Each case makes one of the four views visible and hides the others with INVISIBLE, which
        // keeps their layout space. Any other status leaves the views unchanged.
        switch (status) {

            case -1:
                binding.headerRow.getRoot().setVisibility(View.INVISIBLE);
                binding.stateRow.getRoot().setVisibility(View.VISIBLE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                break;

            case 0:
                binding.headerRow.getRoot().setVisibility(View.INVISIBLE);
                binding.stateRow.getRoot().setVisibility(View.INVISIBLE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.progressBar.setVisibility(View.VISIBLE);
                break;

            case -2:
                binding.headerRow.getRoot().setVisibility(View.VISIBLE);
                binding.stateRow.getRoot().setVisibility(View.INVISIBLE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                break;

            case 1:
                binding.headerRow.getRoot().setVisibility(View.INVISIBLE);
                binding.stateRow.getRoot().setVisibility(View.INVISIBLE);
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows the error panel with a retry that always reloads the list; unlike showErrorDetail, it
     * leaves the message text untouched.
     */
    public final void showLoadError() {
        showState(-2);
        LottieAnimationView animation = binding.headerRow.getRoot().findViewById(ResourceIds.animationView);

        // The animation is set and started only when it is not already playing, so repeated errors
        // do not restart it.
        if (!animation.isAnimating()) {
            animation.setAnimation("error_505.json");
            animation.playAnimation();
        }

        AppCompatButton retry = binding.headerRow.getRoot().findViewById(ResourceIds.primaryButton);
        // The listener is replaced on each call, so only the latest retry handler runs.
        retry.setOnClickListener(this::retry);
    }

    public final void retry(View v) {
        onActionRequested("getBankAccounts");
    }

    public final void showErrorDetail(ApiResponse response) {
        showState(-2);
        LottieAnimationView animation = binding.headerRow.getRoot().findViewById(ResourceIds.animationView);

        if (!animation.isAnimating()) {
            animation.setAnimation("error_505.json");
            animation.playAnimation();
        }

        AppCompatButton retry = binding.headerRow.getRoot().findViewById(ResourceIds.primaryButton);
        TextView errorInfo = binding.headerRow.getRoot().findViewById(ResourceIds.animationMessage);

        errorInfo.setText(response.getMessage());
        // The lambda captures this response, so retry repeats the request named in it, not always
        // the list load.
        retry.setOnClickListener((View v) -> retryRequest(response, v));
    }

    public final void retryRequest(ApiResponse response, View v) {
        onActionRequested(response.getName());
    }

    public final void showEmpty() {
        showState(-1);
        LottieAnimationView animation = binding.stateRow.getRoot().findViewById(ResourceIds.animationView);

        if (!animation.isAnimating()) {
            animation.setAnimation("search.json");
            animation.playAnimation();
        }
    }

    public final void handleResponse(ApiResponse response, List content) {
        String apiRequest = response.getName();

        switch (apiRequest) {

            case "getBankAccounts":

                // A null or empty list shows the empty state and sets no adapter.
                if (content == null || content.size() <= 0) {
                    showEmptyAsync();
                    return;
                }

                // A new adapter is built on each successful load and replaces the previous one.
                CreditCardAdapter creditCardAdapter = new CreditCardAdapter(context, content, fromExtras);
                binding.recyclerView.setAdapter(creditCardAdapter);

                showState(1);
                break;

            case "newPaymentRequest":

                // Built again for each response, so it shows that response's message.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = dialogHelper.createCustomDialog(getString(StringRes.paymentDialogTitle), response.getMessage(), DrawableRes.dialogIcon, null);
                // Cancelling the dialog closes this screen only when it was opened with extras.
                progressDialog.setOnCancelListener(this::onDialogCancelled);

                progressDialog.show();
                break;
        }
    }

    public final void onDialogCancelled(DialogInterface dialogInterface) {
        if (fromExtras) {
            closeScreen();
        }
    }

}
