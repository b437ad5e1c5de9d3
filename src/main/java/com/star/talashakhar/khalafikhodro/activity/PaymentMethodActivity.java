/*
 * Shows a summary of a charge and a list of payment gateways, then hands the chosen payment back
 * to the screen that asked for it. onCreate reads the method, price, description and name from the
 * intent extras, fills the summary, and asks RemoteApi for gateways. API results come back through
 * handleResponseOnUi, which runs handleResponse on the UI thread and moves the screen between
 * loading, not-found, error and list states. finishPayment stores the chosen gateway in
 * AppState.selectedGateway, calls the originating screen through its static instance according to
 * method, and closes this screen after a delay. The static instance and pendingPrice fields let
 * other screens reach this one.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ListEntry;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import app.api.RemoteApi;
import app.adapter.PaymentMethodAdapter;
import app.databinding.HomeScreenBinding;
import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;
import app.state.AppState;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodActivity extends BaseActivity {

    //--------------------------------------------------------------------------------------------//
    public HomeScreenBinding binding;
    /**
     * Set when the field is initialised, so it is this activity itself; the (Activity) casts in
     * setViewStateOnUi and handleResponseOnUi depend on that.
     */
    public Context context = this;
    /**
     * Static handle so other screens can reach the live screen; onCreate sets it, and onDestroy
     * clears it only if it still points at the instance being destroyed.
     */
    public static PaymentMethodActivity instance;

    /**
     * Static so it outlives this instance: updateSummary sets it to the price plus fee, and
     * finishPayment copies it into AppState.newPrice for the updateUserPrice flow.
     */
    public static int pendingPrice;
    public int price;
    public String desc;
    public String name;
    /**
     * Set to true by checkBalance when the wallet option is added; nothing here sets it back to
     * false.
     */
    public boolean hasBalance = false;

    // purpose of this payment, e.g. "activatePlan" or "payBill"
    public String method = "";
    //--------------------------------------------------------------------------------------------//

    public RemoteApi apiClient;
    public ActivityHelper accountManager;
    public PreferenceStore database;
    public PriceFormatWatcher priceFormatter;
    public AppHelper paymentData = new AppHelper();
    public DialogFactory dialogHelper;
    public PaymentMethodAdapter gatewayAdapter;
    public VehicleInfo discountInfo;
    public MessageHelper profileService;
    /**
     * Backing list for the gateway adapter. It is cleared and refilled on each getGateways
     * response, with the wallet option, when allowed, placed ahead of the server's gateways.
     */
    public List<ListEntry> options = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;

        accountManager = new ActivityHelper(context);
        database = new PreferenceStore(context);
        priceFormatter = new PriceFormatWatcher(context);
        dialogHelper = new DialogFactory(context);
        profileService = new MessageHelper(context);
        apiClient = new RemoteApi(context);
        // The fee used in updateSummary comes from getYear() on these settings.
        discountInfo = database.getAppSettings();

        // add faq button
        accountManager.setTermsLink(
                binding.helpButton,
                context.getString(ResourceIdBlockTwo.faqTitle),
                new Intent(context , FaqActivity.class)
        );

        // Any exception here, such as missing extras making extras null, shows the
        // unexpected-error message and closes the screen.
        try {
            // get posted data here
            Bundle extras = getIntent().getExtras();
            method = extras.getString("method");

            // getInt returns 0 when the key is missing, and updateSummary then takes its price <=
            // 0 branch.
            price = extras.getInt("price");
            desc = extras.getString("desc");
            name = extras.getString("name");

            binding.gatewayList.setLayoutManager(new LinearLayoutManager(context , RecyclerView.VERTICAL , false));
            // The summary is filled before the gateway request is sent, so updateSummary runs
            // while options is still empty.
            updateSummary();
            requestData("getGateways");
        }catch (Exception e){
            e.printStackTrace();
            profileService.showError(getString(ResourceIdBlockTwo.unexpectedError));
            closeScreen();
        }

        binding.backButton.setOnClickListener(this::onBackClicked);

        // Registered with the dispatcher, so the system back gesture and the onBackPressed call
        // posted by finishPayment both go through closeScreen and use the closing animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });

    } // end of on create

    private void onBackClicked(View v){
        closeScreen();
    }
    //--------------------------------------------------------------------------------------------//
    private void handleResponse(int error , ApiResponse response){

        // Status codes: 100 is success, -10000 is no data, -100 and -1000 are general errors, and
        // -100000 is an error whose message comes from the API. Any other code is ignored.
        switch (error){
            case 100:

                switch (response.getAction()){
                    case "getGateways":
                        List<ListEntry> responseData = (List<ListEntry>) response.getData();
                        options.clear();
                        // checkBalance runs after the clear and before addAll, so when the wallet
                        // qualifies it becomes the first item in the list.
                        checkBalance();
                        options.addAll(responseData);

                        // The count includes the wallet option, so an empty gateway list still
                        // shows the list when the wallet qualifies.
                        if (options.size() > 0){

                            // The adapter is created once over the options list; later responses
                            // call refresh() on the existing adapter.
                            if (binding.gatewayList.getAdapter() == null){
                                gatewayAdapter = new PaymentMethodAdapter(context , options);
                                binding.gatewayList.setAdapter(gatewayAdapter);
                            }else{
                                gatewayAdapter.refresh();
                            }

                            setViewStateOnUi(1);

                        }else{
                            // Sends an empty result back through the status switch as -10000, so
                            // it shows the not-found view.
                            handleResponseOnUi(-10000 , response);
                        }

                        break;
                }

                break;
            case -10000:
                showErrorView("frame_not_found_view" , response);
                break;
            case -100:
            case -1000:
                showErrorView("frame_error_view" , response);
                break;
            case -100000:
                showErrorView("frame_error_view_api" , response);
                break;
        }
    }

    /**
     * face picks which overlay to fill. Unknown values match the default case and change nothing.
     */
    private void showErrorView(String face , ApiResponse response) {

        switch (face) {
            default:
                break;

            case "frame_error_view":

                LottieAnimationView errorAnimation = binding.errorView.getRoot().findViewById(ResourceIds.animationView);
                TextView errorMessage = binding.errorView.getRoot().findViewById(ResourceIds.animationTitle);
                TextView errorDesc = binding.errorView.getRoot().findViewById(ResourceIds.animationMessage);
                View retryApi   = binding.errorView.getRoot().findViewById(ResourceIds.primaryButton);

                // Skipped when already playing, so repeated errors do not restart the animation.
                if (!errorAnimation.isAnimating()) {
                    errorAnimation.setAnimation("error_505.json");
                    errorAnimation.playAnimation();
                }

                // The retry button reissues the action named in the failed response.
                retryApi.setOnClickListener(v -> retryLoad(response , v));

                errorMessage.setText(context.getString(ResourceIdBlockTwo.errorViewMessage));
                binding.titleText.setText(context.getString(ResourceIdBlockTwo.errorViewTitle));

                setViewStateOnUi(-2);

                break;

            // this case fired when no data by api
            case "frame_not_found_view":

                LottieAnimationView notFoundAnimation = binding.notFoundView.getRoot().findViewById(ResourceIds.animationView);

                if (!notFoundAnimation.isAnimating()) {
                    notFoundAnimation.setAnimation("search.json");
                    notFoundAnimation.playAnimation();
                }

                setViewStateOnUi(-1);

                break;

            // shows the message returned by the api
            case "frame_error_view_api":

                LottieAnimationView apiErrorAnimation = binding.errorView.getRoot().findViewById(ResourceIds.animationView);
                TextView apiErrorMessage = binding.errorView.getRoot().findViewById(ResourceIds.animationTitle);
                TextView apiErrorDesc = binding.errorView.getRoot().findViewById(ResourceIds.animationMessage);
                View apiRetryApi   = binding.errorView.getRoot().findViewById(ResourceIds.primaryButton);

                if (!apiErrorAnimation.isAnimating()) {
                    apiErrorAnimation.setAnimation("error_505.json");
                    apiErrorAnimation.playAnimation();
                }

                apiRetryApi.setOnClickListener(v -> retryApi(response , v));

                // Shows the API's own message text, unlike the general error case, which uses a
                // fixed string.
                apiErrorMessage.setText(response.getMessage());
                apiErrorDesc.setText(context.getString(ResourceIdBlockTwo.apiErrorDescription));

                setViewStateOnUi(-2);

                break;
        }
    }

    /**
     * Only getGateways is handled; other action names do nothing.
     */
    public  void requestData(String action){

        switch (action){
            case "getGateways":
                apiClient.getGateways();
                break;
        }

    }

    /**
     * Posts to the UI thread so API callbacks can call it from any thread; runOnUiThread runs at
     * once when already on the UI thread.
     */
    public void setViewStateOnUi(int fase) {
        ((Activity) context).runOnUiThread(() -> applyViewState(fase));
    }

    /**
     * States: 0 is loading, -1 is not found, -2 is error and 1 is list. Each state shows one view
     * and hides the rest with GONE. The shimmer runs only while loading.
     */
    public final void applyViewState(int faze){

        switch (faze){

            case 0: // loading
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.startShimmer();
                binding.gatewayList.setVisibility(View.GONE);

                break;

            case -1: // not found
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.stopShimmer();
                binding.gatewayList.setVisibility(View.GONE);

                break;

            case -2: // error
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.stopShimmer();
                binding.gatewayList.setVisibility(View.GONE);

                break;

            case 1: // success

                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
                binding.loadingView.stopShimmer();
                binding.gatewayList.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Switches to loading and reissues the failed action. retryApi does exactly the same.
     */
    public final void retryLoad(ApiResponse response , View v) {
        setViewStateOnUi(0);
        requestData(response.getAction());
    }

    public final void retryApi(ApiResponse response , View v){
        setViewStateOnUi(0);
        requestData(response.getAction());
    }

    /**
     * Cancels the blocked-payment dialog and calls finishPayment again with the stored gateway; if
     * payment is still blocked, a new dialog is shown.
     */
    public final void dismissDialogAndExit(Dialog dialog , View v){
        dialog.cancel();
        finishPayment(AppState.selectedGateway);
    }

    /**
     * finish() comes first, then overridePendingTransition sets the exit animation for that
     * finish.
     */
    public void closeScreen(){
        finish();
        overridePendingTransition(
                AnimRes.closeEnter,
                AnimRes.closeExit
        );
    }

    /**
     * Lets API callbacks on any thread deliver a status and response; handleResponse then runs on
     * the UI thread.
     */
    public void handleResponseOnUi(int status , ApiResponse message){
        ((Activity) context).runOnUiThread(() -> handleResponse(status , message));
    }

    /**
     * Saves the chosen gateway to AppState first, so the screen called next and the dialog retry
     * path both read it from there.
     */
    public void finishPayment(ListEntry item){

        AppState.selectedGateway = item;

        // When blocked, only the dialog is shown; no screen is called and the screen stays open.
        if (
                accountManager.isPaymentBlocked()) {

            Dialog dialog = dialogHelper.createSimpleDialog(
                    context.getString(ResourceIdBlockTwo.paymentBlockedTitle),
                    context.getString(ResourceIdBlockTwo.paymentBlockedMessage),
                    DrawableRes.dialogIcon,
                    "",
                    null
            );

            View cancelDialog = dialog.findViewById(ResourceIds.dialog_clickable_view_button);
            cancelDialog.setOnClickListener(v -> dismissDialogAndExit(dialog, v));

            dialog.show();

        } else {

            // Each method value calls its own screen's action. A method not listed calls no
            // screen, but the delayed close below still runs.
            switch (method){
                case "updateUserPrice":
                    // The fee-inclusive total from updateSummary becomes the new price.
                    AppState.newPrice = pendingPrice;
                    MainActivity.instance.runAction("updateUserPrice");
                    break;
                case "payBill":
                    ServiceBillActivity.instance.dispatchAction("payBill");
                    break;
                case "upgradeUserAccount":
                    MainActivity.instance.runAction("upgradeUserAccount");
                    break;
                case "activatePlan":
                    // Both plan screens are checked, and each one that isAlive reports as live
                    // receives activatePlan.
                    if (accountManager.isAlive(PlanActivity.currentInstance))
                        PlanActivity.currentInstance.sendRequest("activatePlan");

                    if (accountManager.isAlive(Plan2Activity.instance))
                        Plan2Activity.instance.requestAction("activatePlan");

                    break;
            }

            // Closes the screen 2.5 seconds later through the back dispatcher, which means
            // closeScreen.
            new Handler().postDelayed(this::onBackPressed , 2500);
        }
    }


    /**
     * THIS METHOD HELP TO SHOW PAYMENT SUMMARY TO USER.
     * WE CALCULATE HOW MUCH USER WILL BE PAID IN TOTAL
     * */
    public final void updateSummary(){
        // A price of zero or less skips the fee calculation and goes straight to finishPayment.
        // Otherwise getYear() picks the fee: 0 means no fee, 1 to 100 means a percentage, and any
        // other value is added as a fixed amount.
        binding.summaryView.getRoot().setVisibility(View.VISIBLE);
        if (this.price <= 0){
            finishPayment(this.options.get(0));
        }else{
            // No fee
            if (discountInfo.getYear() == 0){

                pendingPrice = price;
                binding.summaryView.feeText.setText("");

            }

            // Fee in "%"
            else if (discountInfo.getYear() > 0 && discountInfo.getYear() <= 100){

                // The percentage is computed in int arithmetic, multiplied before dividing. For
                // example, price 50000 at 10 gives 50000 + 500000/100 = 55000, and price 999 at 5
                // gives 999 + 4995/100 = 1048.
                pendingPrice = price + (discountInfo.getYear() * price / 100);
                binding.summaryView.feeText.setText("(" +discountInfo.getYear()+"%" +context.getString(ResourceIdBlockTwo.feeLabel) +")");

            }

            // Fee as fixed amount
            else{

                // Used for values above 100 and below 0. For example, price 50000 with 2000 gives
                // 52000.
                pendingPrice = price + discountInfo.getYear();
                binding.summaryView.feeText.setText("(" +discountInfo.getYear() +" " +context.getString(ResourceIdBlockTwo.currencyUnit) +" " +context.getString(ResourceIdBlockTwo.feeLabel) +")");

            }

            // Binding price values to views
            binding.summaryView.descriptionText.setText(this.desc);
            binding.summaryView.nameText.setText(this.name);
            // Only the fee-inclusive total is formatted; the bare price is not shown.
            binding.summaryView.totalPriceText.setText(priceFormatter.formatNumber(pendingPrice));
        }
    }

    /**
     * Adds the wallet option only for upgradeUserAccount or activatePlan, or for payBill when the
     * current bill allows the wallet, and only if the profile balance covers the base price.
     */
    public final void checkBalance(){
        boolean go = false;

        if (method.equals("upgradeUserAccount") || method.equals("activatePlan"))
            go = true;

        // Reads the static current bill on ServiceBillActivity, so that bill must be set before a
        // payBill payment reaches this point.
        if (method.equals("payBill") && ServiceBillActivity.currentBill.isWalletAllowed()){
            go = true;
        }

        // make sure to activate payment method just for specific scenario
        if (go){
            // payment method should take from wallet for this user
            if (AppState.customerProfile != null && AppState.customerProfile.getBalance() >= this.price) {
                // Compares against price, not pendingPrice. A balance of 50000 qualifies for price
                // 50000 even when the fee raises the total to 55000.
                hasBalance = true;
                options.add(accountManager.createWalletOption());
            }
        }

    }
    //--------------------------------------------------------------------------------------------//
    @Override
    public void attachBaseContext(Context base) {
        // The context is wrapped through ActivityHelper.wrapContext before the activity uses it.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }
    //--------------------------------------------------------------------------------------------//

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
