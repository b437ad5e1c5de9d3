/*
 * Lets the user enter or scan a bill id and payment id, asks RemoteApi to check the bill, shows
 * the result in a card, and starts payment for it. The ids move between AppState.billId and payId,
 * the text fields, and the billRequest profile stored through PreferenceStore. ScannerActivity
 * fills the fields through the static instance. Answers enter through postBillResponse and
 * postError, which move to the UI thread before touching views. currentBill holds the last checked
 * bill and gates the pay button.
 */
package com.star.talashakhar.khalafikhodro.activity;

import app.dialog.BillPaymentSheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.api.RemoteApi;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ResourceIds;
import res.StringRes;
import app.databinding.ServiceBillBinding;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ArticleInfo;
import com.star.talashakhar.khalafikhodro.model.UserProfile;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;

import base.BaseActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.state.AppState;

public class ServiceBillActivity extends BaseActivity implements View.OnClickListener {
    public Context context = this;
    public ActivityHelper sessionManager;
    public ServiceBillBinding binding;
    public MessageHelper toastHelper;
    public RemoteApi apiService;
    /**
     * A UserProfile reused as the stored bill request: the national id field carries the bill id
     * and the postal code field carries the payment id.
     */
    public  UserProfile billRequest=new UserProfile();
    public PreferenceStore preferences;
    public WidgetStyle settings;
    public PriceFormatWatcher formatter;
    public InterstitialAd adLoader;
    /**
     * Static fields, so currentBill outlives this instance. It is set by a checkBill response,
     * cleared by the clear button and by a new check, and is what the pay button acts on.
     */
    public static ArticleInfo currentBill;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so a
     * late destroy of an older screen does not clear a newer one.
     */
    public static ServiceBillActivity instance;
    public  AppHelper cache = new AppHelper();

    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ActivityHelper.wrapContext(ctx));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ServiceBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Set early so ScannerActivity and the response paths can reach this screen.
        instance=this;
            sessionManager=new ActivityHelper(context);
            toastHelper=new MessageHelper(context);
            apiService = new RemoteApi(context);
            preferences = new PreferenceStore(context);
            formatter=new PriceFormatWatcher(context);
            settings = preferences.getVersion();
            binding.animationView.setAnimation("qr_scan.json");
            binding.animationView.playAnimation();
            // Any exception while reading extras or stored info is printed and skipped, and
            // setupViews and the listeners are still installed.
            try{
            Bundle bundle=getIntent().getExtras();
            // With extras, the ids come from "bill_id" and "pay_id", are saved, and a check starts
            // at once. Without extras, the last saved pair is restored and no check is sent.
            if(bundle!=null){
                AppState.billId=bundle.getString("bill_id");
                AppState.payId=bundle.getString("pay_id");
                billRequest.setNationalId(AppState.billId);
                billRequest.setPostalCode(AppState.payId);
                preferences.setBillInfo(billRequest);
                // checkBill takes no arguments. The ids have just been placed in AppState and in
                // the store.
                dispatchAction("checkBill");

            }else {
                billRequest=preferences.getBillInfo();
                AppState.billId=billRequest.getNationalId();
                AppState.payId=billRequest.getPostalCode();
            }
            binding.billInput.setText(AppState.billId);
            binding.paymentIdInput.setText(AppState.payId);
       }catch (Exception ignored){ignored.printStackTrace();}
        setupViews();

            // Click listeners
            binding.backButton.setOnClickListener(this);
            binding.scanButton.setOnClickListener(this);
            binding.clearButton.setOnClickListener(this);
            binding.payButton.setOnClickListener(this);
            binding.checkButton.setOnClickListener(this);
            binding.infoButton.setOnClickListener(this);


            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    closeBill();
                }
            });

    }
    public void setupViews() {
        sessionManager.loadBannerAd(binding.root);
        adLoader = sessionManager.createAdLoader();

    }
    public void closeBill(){
         finish();
        overridePendingTransition(AnimRes.closeEnterAnim, AnimRes.closeExitAnim);

    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
         if (id == ResourceIds.backButton) {
            closeBill();
        } else if (id == ResourceIds.scanButton) {
            // Opens the scanner in mode 1, which ScannerActivity treats as a 26-character bill
            // barcode.
            Intent intent = new Intent(context, ScannerActivity.class);
            intent.putExtra("witch", 1);
            context.startActivity(intent);
            overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        } else if (id == ResourceIds.clearButton) {
            // The shared ids, the result card and currentBill are reset. The text fields are
            // left as they are.
            AppState.billId="";
            AppState.payId="";
            currentBill=null;
            binding.resultCard.setVisibility(View.GONE);
        } else if (id == ResourceIds.payButton) {
            if(currentBill!=null){
                // A bill whose source is "traffic_fines" is paid through the bottom sheet. Any
                // other bill opens the payment intent built below.
                if(currentBill.getSource().equals("traffic_fines")){
                    BillPaymentSheet bottomSheet = BillPaymentSheet.newInstance();
                    bottomSheet.initDependencies(context, true);
                    bottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                }else {
                    String bank;
                    // The label comes from the source for "en" and from the category for "fa",
                    // otherwise "-". Underscores become spaces, so a cleaned "gas_bill" puts "gas
                    // bill" in place of {x}.
                    if(preferences.getLang().equals("en")){
                        bank=sessionManager.cleanString(currentBill.getSource());
                    }else  if(preferences.getLang().equals("fa")){
                        bank=sessionManager.cleanString(currentBill.getCategory());
                    }else {
                        bank="-";
                    }
                    // The title fills {x} with the bank label. The description fills {y} with the
                    // bill date and {z} with its author, and the intent is tagged "payBill".
                    Intent intent = sessionManager.buildPaymentIntent(
                            currentBill.getCount(),
                            context.getString(StringRes.pay_bill).replace("{x}",bank.replace("_"," ")),
                            context.getString(StringRes.bill_description)
                                    .replace("{y}",currentBill.getDate())
                                    .replace("{z}",currentBill.getAuthor()),
                            "payBill");
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim);
                }

            }else {
                toastHelper.showWarning(context.getString(StringRes.bill_error));
              binding.resultCard.setVisibility(View.GONE);
            }
        } else if (id == ResourceIds.checkButton) {
            // The bill field is checked first, so only one field shows an error at a time.
            if (binding.billInput.getText().toString().isEmpty()) {
                binding.billInput.setError(context.getString(StringRes.enter_bill));
            } else {
                if (binding.paymentIdInput.getText().toString().isEmpty()) {
                    binding.paymentIdInput.setError(context.getString(StringRes.enter_payment));
                }else {
                    AppState.billId = binding.billInput.getText().toString();
                    AppState.payId = binding.paymentIdInput.getText().toString();
                    billRequest.setNationalId(AppState.billId);
                    billRequest.setPostalCode(AppState.payId);
                    preferences.setBillInfo(billRequest);
                    // Until the answer arrives, no bill stands for the ids now on screen.
                    currentBill=null;
                    dispatchAction("checkBill");
                }
            }
        }
    }
    /**
     * Maps an action name to a RemoteApi call. An unknown name does nothing, and "payBill" sends
     * whatever currentBill holds at that moment.
     */
    public void dispatchAction(String  entryCode) {
        switch (entryCode) {
            case "checkBill":
                apiService.checkBill();
                break;
            case "payBill":
                apiService.payBill(currentBill);
                break;

        }
    }
    /**
     * Both post methods may be called from any thread. The work is moved to the UI thread because
     * it touches views.
     */
    public void postError(ApiResponse response) {
        runOnUiThread(() -> showError(response));
    }

    public void postBillResponse(ApiResponse response,ArticleInfo  articleInfo) {
        runOnUiThread(() -> handleBillResponse(response,articleInfo));
    }

    public final void showError(ApiResponse response) {

        // -86 marks the bill field and -87 the payment field. -91 warns and hides the result card.
        // Any other status shows an info toast.
        switch (response.getStatus()) {
            case -86:
                binding.billInput.setError(response.getMessage());
                break;
            case -87:
                binding.paymentIdInput.setError(response.getMessage());
                break;
            case -91:
                toastHelper.showWarning(response.getMessage());
                binding.resultCard.setVisibility(View.GONE);
                break;
            default:
                toastHelper.showInfo(response.getMessage());
        }


    }
    public final void handleBillResponse(ApiResponse response, ArticleInfo articleInfo) {
        // Only a "checkBill" answer changes the screen. A "payBill" answer falls through with no
        // effect.
        switch (response.getName()) {
            case "checkBill":
                currentBill=articleInfo;
                // The same language rule as the pay button, except that underscores are replaced
                // only for "en".
                if(preferences.getLang().equals("fa")){
                    binding.billTypeText.setText(sessionManager.cleanString(articleInfo.getCategory()));
                } else if(preferences.getLang().equals("en")){
                    binding.billTypeText.setText(sessionManager.cleanString(articleInfo.getSource()).replace("_"," "));
                }else {
                    binding.billTypeText.setText("-");
                }

                binding.authorText.setText(articleInfo.getAuthor());
                binding.dateText.setText(articleInfo.getDate());
                // The formatted count is followed by a space and the cleaned description.
                binding.amountText.setText(formatter.formatNumber(articleInfo.getCount())
                        +" "+sessionManager.cleanString(articleInfo.getDescription()));

                binding.resultCard.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the newly visible card has been laid out.
                binding.scrollView.post(this::scrollToBottom);

                break;
            case "payBill":


        }
    }
    public final void scrollToBottom() {
        // The target y is the scroll view's own height, so it scrolls down by up to one visible
        // height.
        binding.scrollView.smoothScrollTo(0, binding.scrollView.getHeight());
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
