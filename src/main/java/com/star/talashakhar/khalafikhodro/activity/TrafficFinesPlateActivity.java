/*
 * Runs a traffic-fines-by-plate flow in one activity by swapping fragments in a single container,
 * each screen keyed by a short tag. showScreen records the tag in currentScreen and replaces the
 * container's fragment, while openFragment only prepares a fragment's arguments. onBackNavigate
 * walks back by tag: "fnre" and "fnsp" go to "fnp", "fnld" goes to "fnsp", and "fnp" leaves the
 * activity. handleTrafficAction sends requests through RemoteApi, postTrafficResult brings results
 * onto the UI thread, and onTrafficResult routes them by name. An SMS retriever receiver,
 * registered in onStart, feeds one-time codes to otpFragment.
 */
package com.star.talashakhar.khalafikhodro.activity;

import app.dialog.MessageSheet;
import app.dialog.OtpVerifySheet;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

import androidx.appcompat.app.AppCompatActivity;

import app.api.RemoteApi;
import app.databinding.ToolbarLayoutBinding;
import app.fragments.PlateInputFragment;
import app.fragments.PlateSearchFragment;
import app.fragments.TrafficFinesResultFragment;
import app.fragments.TrafficItemsFragment;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import app.receiver.SmsBroadcastReceiver;
import app.state.AppState;

public class TrafficFinesPlateActivity extends AppCompatActivity {

    /**
     * These static strings outlive any one instance and remain after the activity is destroyed, so
     * each holds the last value written until it is overwritten.
     */
    public static String plateType = "";
    public static String plateFirstPart = "";
    public static String plateMiddlePart = "";
    public static String plateLastPart = "";
    public static String plateProvinceCode = "";
    public static String plateSegment6 = "";
    public static String plateSegment7 = "";
    /**
     * Set in onCreate; cleared in onDestroy only while it still points at that instance.
     */
    public static TrafficFinesPlateActivity instance;

    public PlateSearchFragment fragmentHome;
    public TrafficFinesResultFragment fragmentLoading;
    public PlateInputFragment fragmentPlateInput;
    public TrafficItemsFragment fragmentResend;
    /**
     * Starts empty, and onBackNavigate ignores any tag it does not know, so back does nothing
     * until showScreen has run.
     */
    public String currentScreen = "";
    /**
     * Back from "fnp" shows the rating dialog instead of closing only when this is true and the
     * stored rating flag is unset.
     */
    public boolean exitPending = false;
    public Context context = this;
    public ToolbarLayoutBinding binding;
    public TrafficFine fine;
    public RemoteApi dataManager;
    public ActivityHelper prefs;
    public FragmentTransaction fragmentTransaction;
    public MessageHelper toaster;
    public Dialog exitDialog;
    public DialogFactory dialogFactory;
    public PreferenceStore flowState;
    public OtpVerifySheet otpFragment;
    public MessageSheet bottomDialog;
    public com.google.android.gms.auth.api.phone.SmsRetrieverClient smsClient;
    public SmsBroadcastReceiver smsReceiver;
    private boolean smsReceiverRegistered = false;

    /**
     * Matches the SMS Retriever broadcast action delivered by Google Play services.
     */
    public IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");


    /**
     * Creates the fragment for a tag if needed and sets its arguments, but does not display it, so
     * showScreen must follow, as the OTP success path does. "fnp" and unknown tags are ignored.
     */
    public void openFragment(String screenTag, Bundle targetIntent) {

        switch (screenTag) {

            case "fnld":

                if(fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                // Because fragments are reused, new arguments replace the earlier bundle on the
                // same instance.
                fragmentLoading.setArguments(targetIntent);



                break;
            case "fnsp":
                if(fragmentPlateInput == null) {
                    fragmentPlateInput = new PlateInputFragment();
                }
                fragmentPlateInput.setArguments(targetIntent);
                break;
            case "fnre":
                if(fragmentResend == null) {
                    fragmentResend = new TrafficItemsFragment();
                }
                fragmentResend.setArguments(targetIntent);
                break;

        }

    }

    /**
     * Any exception is printed and dropped. For example, a "trafficFinesPlate2" result that
     * arrives while fragmentLoading is still null is lost without crashing.
     */
    public final void onTrafficResult(ApiResponse response, int requestType) {
        try {
            switch (response.getName()) {


                case "trafficFinesPlate2":

                    // The result is forwarded unchanged, and the result fragment handles its own
                    // codes.
                    fragmentLoading.postResultToUi(requestType, response);
                    break;

                case "trafficVerifyOtp":

                    // On 100, otpFragment.dismiss() is called and the result screen opens with type
                    // "traffic_plate". Any other code only shows the server message.
                    if (response.getResultCode() == 100) {
                        instance.otpFragment.dismiss();
                        Bundle targetIntent = new Bundle();
                        targetIntent.putString("type", "traffic_plate");
                        ((TrafficFinesPlateActivity) context).openFragment("fnld", targetIntent);
                        ((TrafficFinesPlateActivity) context).showScreen("fnld");

                    } else {

                        toaster.showMessage(response.getMessage());
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The argument order differs from onTrafficResult; the call itself runs on the UI thread.
     */
    public void postTrafficResult(int requestType, ApiResponse response) {
        runOnUiThread(() -> onTrafficResult(response, requestType));
    }

    /**
     * The full message text is logged, then prefs.extractCode pulls the code out of it;
     * otpFragment must already be set.
     */
    private void onOtpCodeReceived(String code) {
        Log.i("Debug <CodeCom.../>", "code : " + code);
        otpFragment.setCode(prefs.extractCode(code));
    }

    /**
     * Type names match the response names routed in onTrafficResult; unknown types send nothing.
     */
    public void handleTrafficAction(String type) {

        switch (type) {
            case "trafficFinesPlate2":
                // The retriever is started before the request so that an SMS sent in response to
                // it can be caught by smsReceiver.
                smsClient.startSmsRetriever();
                dataManager.trafficFinesPlate(this.fine);

                break;

            case "trafficFinesGetImage":
                // The image URL is read from the shared AppState, so it must be set before this
                // call.
                dataManager.trafficFinesGetImage(AppState.selectedImageUrl);
                break;
            case "trafficVerifyOtp":
                dataManager.trafficVerifyOtp(fine);
                break;
        }
    }

    public void loadFines() {

        // Only loads a banner ad into the header view.
        prefs.loadBannerAd(binding.header);
    }

    private void onBackClick(View v) {

        onBackNavigate();
    }
    private void onShowInfo(View v) {

        // Created on the first tap and reused for later ones.
        if (bottomDialog == null) {
            bottomDialog = new MessageSheet(context, "traffic_plate");
        }
        bottomDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");

    }
    /**
     * "init" creates every helper plus the SMS client and receiver, while "main" does nothing.
     * onCreate calls "init" first because the later steps use these objects.
     */
    private void initScreen(String whichScreen) {

        switch (whichScreen) {
            case "main":

                break;
            case "init":

                toaster = new MessageHelper(context);
                prefs = new ActivityHelper(context);
                fragmentHome = new PlateSearchFragment();
                dataManager = new RemoteApi(context);
                dialogFactory = new DialogFactory(context);
                flowState = new PreferenceStore(context);
                smsClient = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this);
                smsReceiver = new SmsBroadcastReceiver();
                break;

        }

    }
    public void onBackNavigate() {

        switch (currentScreen) {
            case "fnp":
                // ask for a rating once before leaving the screen
                if (exitPending && !flowState.getDialogRateTrafficBarcode()) {
                    if (exitDialog == null) {
                        // Created on first use and reused; the isShowing check avoids showing it
                        // twice on repeated back presses.
                        exitDialog = dialogFactory.createRatingDialog();
                    }
                    if (!exitDialog.isShowing()) {
                        exitDialog.show();
                    }
                    // Storing the flag limits the dialog to one appearance. The activity stays
                    // open, so the next back press finishes it.
                    flowState.setDialogRateTrafficBarcode(true);
                } else {
                    finish();
                    // Uses the alternate close transition pair rather than the one used by the
                    // other activities' closeScreen.
                    overridePendingTransition(AnimRes.closeEnterAlt, AnimRes.closeExitAlt);
                }

                break;
            case "fnre":

                // Both "fnre" and "fnsp" return to the home screen, while "fnld" goes back to
                // plate input.
                showScreen("fnp");
                break;
            case "fnsp":
                showScreen("fnp");
                break;
            case "fnld":

                showScreen("fnsp");
                break;
        }
    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any setup step throws, a startup error is shown and the activity finishes; the back
        // callback below is still registered.
        try {
            binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            instance = this;
            initScreen("init");
            initScreen("main");
            loadFines();
            showScreen("fnp");

            // Routes codes caught by the receiver to onOtpCodeReceived.
            smsReceiver.setListener(this::onOtpCodeReceived);
            binding.backButton.setOnClickListener(this::onBackClick);
            binding.menuButton.setOnClickListener(this::onShowInfo);
        } catch (Exception e) {
            e.printStackTrace();

            toaster.showMessage(context.getString(ResourceIdBlockTwo.startupError));
            finish();
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackNavigate();
            }
        });
    }



    /**
     * currentScreen is updated before the switch, so even an unknown tag is recorded and is then
     * ignored by back navigation.
     */
    public void showScreen(String screenTag) {

        currentScreen = screenTag;
        switch (screenTag) {
            case "fnp":


                if(fragmentHome == null) {
                    fragmentHome = new PlateSearchFragment();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.fragmentContainer, fragmentHome);
                // commitAllowingStateLoss lets the swap go through after state has been saved, but
                // the change may then not be restored if the activity is recreated.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case "fnld":

                if(fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.fragmentContainer, fragmentLoading);
                fragmentTransaction.commitAllowingStateLoss();


                break;
            case "fnsp":
                if(fragmentPlateInput == null) {
                    fragmentPlateInput = new PlateInputFragment();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.fragmentContainer, fragmentPlateInput);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case "fnre":
                if(fragmentResend == null) {
                    fragmentResend = new TrafficItemsFragment();
                }
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.fragmentContainer, fragmentResend);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            default:

                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (smsReceiver != null) {
            // From Android 13 (TIRAMISU) a runtime-registered receiver must declare whether it is
            // exported. It is exported here because the broadcast comes from Play services, and
            // the permission argument limits senders to apps holding that permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
            }
            // Recorded so that onDestroy unregisters only a receiver that was registered, since
            // unregistering an unknown receiver throws.
            smsReceiverRegistered = true;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering happens only here, not in onStop.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }
        // Keeps a newer instance's static reference intact if an older instance is destroyed
        // later.
        if (instance == this) {
            instance = null;
        }
    }


}
