package com.star.talashakhar.khalafikhodro.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ItemList;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;

import app.api.RemoteApi;
import app.databinding.ToolbarLayoutBinding;
import app.fragments.BarcodeInputFragment;
import app.fragments.PortalLoginFragment;
import app.fragments.TrafficFinesResultFragment;
import app.fragments.TrafficItemsFragment;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;

import app.state.AppState;

/**
 * Runs the vehicle-card barcode fine flow in one fragment container. Tags are "fnb" for the
 * barcode form, "fnsl" for the police-portal login, "fnld" for results and "fnre" for items.
 * The vehicle is checked first (getTrafficFinesConfig, then trafficElementStatus with type
 * "traffic_element"); the fines are then asked with trafficFinesBarcode and the portal login.
 */
public class TrafficFinesBarcodeActivity extends AppCompatActivity {

    /**
     * Static, like the plate screen's segments: the barcode form writes barcode and lastLabel
     * (the machine type, "car" or "motor"), the portal login writes loginUser and loginPassword,
     * and TrafficFinesResultFragment builds the barcode request from them.
     */
    public static String barcode = "";
    public static String lastLabel = "";
    public static String loginUser = "";
    public static String loginPassword = "";
    /**
     * Set in onCreate. The adapters, the scanner and the result fragment reach the fragments
     * below through it.
     */
    public static TrafficFinesBarcodeActivity instance;

    public BarcodeInputFragment billFragment;
    public PortalLoginFragment searchFragment;
    public TrafficFinesResultFragment fragmentLoading;
    public TrafficItemsFragment retryFragment;
    public String currentScreen = "";
    /**
     * The "type" last handed to "fnld"; back from there returns to the screen that started it.
     */
    public String loadingType = "";
    /**
     * The step the element check starts at once the config is loaded. The result fragment shows
     * its loading view only while this is "tel1".
     */
    public String initialStep = "";
    /**
     * The request last sent, so a failure reported by name only can still be retried.
     */
    public String lastAction = "";
    public String trafficType = "";
    public boolean exitPending = false;
    public Context context = this;
    public ToolbarLayoutBinding binding;
    public TrafficFine fine;
    public ItemList configHolder;
    public RemoteApi dataManager;
    public FragmentTransaction fragmentTransaction;
    public MessageHelper toaster;
    public Dialog exitDialog;
    public DialogFactory dialogFactory;
    public PreferenceStore flowState;

    /**
     * Only creates the fragment if needed and passes it the bundle; showFragment puts it on
     * screen. Unknown tags are ignored.
     */
    public void setFragmentArguments(String screenTag, Bundle arguments) {
        switch (screenTag) {
            case "fnld":
                if (fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                loadingType = arguments.getString("type", "");
                fragmentLoading.setArguments(arguments);
                break;
            case "fnre":
                if (retryFragment == null) {
                    retryFragment = new TrafficItemsFragment();
                }
                retryFragment.setArguments(arguments);
                break;
        }
    }

    public void showFragment(String screenTag) {
        // Recorded first, so back works from the tag even when it has no fragment.
        currentScreen = screenTag;
        Fragment fragment = null;
        switch (screenTag) {
            case "fnb":
                if (billFragment == null) {
                    billFragment = new BarcodeInputFragment();
                }
                fragment = billFragment;
                break;
            case "fnsl":
                if (searchFragment == null) {
                    searchFragment = new PortalLoginFragment();
                }
                fragment = searchFragment;
                break;
            case "fnld":
                if (fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                fragment = fragmentLoading;
                break;
            case "fnre":
                if (retryFragment == null) {
                    retryFragment = new TrafficItemsFragment();
                }
                // A result is on screen, so leaving may ask for a rating.
                exitPending = true;
                fragment = retryFragment;
                break;
        }
        if (fragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(binding.contentFrame.getId(), fragment);
            // At once, so the result screen is attached before the request it starts answers.
            fragmentTransaction.commitNow();
        }
    }

    /**
     * Steps of the check: "telcs" starts it from the barcode form, "telwc" follows the loaded
     * config, "tel1" asks trafficElementStatus and "telsr" follows a found vehicle.
     */
    public void runTrafficStep(String step) {
        switch (step) {
            case "telcs":
                initialStep = "tel1";
                Bundle bundle = new Bundle();
                bundle.putString("type", "traffic_element");
                setFragmentArguments("fnld", bundle);
                showFragment("fnld");
                handleJsAction("getTrafficFinesConfig");
                break;
            case "telwc":
                // Only the server inquiry (traffic type 1) runs here.
                initialStep = trafficType.equals("1") ? "tel1" : "";
                break;
            case "tel1":
                if (initialStep.equals("tel1")) {
                    handleJsAction("trafficElementStatus");
                } else {
                    toaster.showWarning(context.getString(ResourceIdBlockTwo.unsupported_inquiry_mode));
                    showFragment("fnb");
                }
                break;
            case "telsr":
                showFragment("fnsl");
                break;
        }
    }

    public void loadConfigFromSettings() {
        trafficType = configHolder.getTrafficType();
    }

    public void handleJsAction(String type) {
        switch (type) {
            case "getTrafficFinesConfig":
                lastAction = type;
                dataManager.getTrafficFinesConfig("traffic_element");
                break;
            case "trafficElementStatus":
                lastAction = type;
                dataManager.trafficElementStatus("traffic_element", barcode);
                break;
            case "trafficFinesBarcode":
                lastAction = type;
                // The kind names the title and the row layout of the items screens.
                fine.setKind("traffic_barcode");
                dataManager.trafficFinesBarcode(fine);
                break;
            case "trafficFinesGetImage":
                lastAction = type;
                dataManager.trafficFinesGetImage(AppState.selectedImageUrl);
                break;
        }
    }

    /**
     * Every result of the flow goes to the result screen. Failures reported by name only come
     * without a response, so one is made for the last request for the retry button.
     */
    public void onResultReceived(int type, ApiResponse response) {
        ApiResponse result = response != null ? response : new ApiResponse(lastAction);
        if (fragmentLoading != null) {
            fragmentLoading.postResultToUi(type, result);
        }
    }

    /**
     * Back goes from "fnsl" and "fnre" to "fnb", and from "fnld" to the screen that started the
     * request. From "fnb" it leaves, or first shows the rating dialog once after a result.
     */
    public void handleBack() {
        switch (currentScreen) {
            case "fnb":
                if (exitPending && !flowState.getDialogRateTrafficBarcode()) {
                    if (exitDialog == null) {
                        exitDialog = dialogFactory.createRatingDialog();
                    }
                    if (!exitDialog.isShowing()) {
                        exitDialog.show();
                    }
                    flowState.setDialogRateTrafficBarcode(true);
                } else {
                    finish();
                    overridePendingTransition(AnimRes.closeEnterAlt, AnimRes.closeExitAlt);
                }
                break;
            case "fnsl":
            case "fnre":
                showFragment("fnb");
                break;
            case "fnld":
                showFragment(loadingType.equals("traffic_barcode") ? "fnsl" : "fnb");
                break;
        }
    }

    private void onBackClick(View v) {
        handleBack();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toaster = new MessageHelper(context);
        try {
            binding = ToolbarLayoutBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            instance = this;
            dataManager = new RemoteApi(context);
            dialogFactory = new DialogFactory(context);
            flowState = new PreferenceStore(context);
            binding.titleText.setText(context.getString(ResourceIdBlockTwo.titleTrafficBarcode));
            binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.titleTrafficBarcode));
            binding.menuButton.setVisibility(View.INVISIBLE);
            binding.backButton.setOnClickListener(this::onBackClick);
            showFragment("fnb");
        } catch (Exception e) {
            e.printStackTrace();
            toaster.showMessage(context.getString(ResourceIdBlockTwo.startupError));
            finish();
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
