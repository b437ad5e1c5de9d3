package com.star.talashakhar.khalafikhodro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.dialog2.MessageHelper;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.KeyValueList;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ItemList;

import org.json.JSONObject;

import app.api.RemoteApi;
import app.databinding.ToolbarLayoutBinding;
import app.fragments.NegativePointFragment;
import app.fragments.PortalLoginFragment;
import app.fragments.TrafficFinesResultFragment;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;

/**
 * Driving-licence negative points by national code, in one fragment container. Tags are "fnnp"
 * for the national-code form and "fnld" for the request. The check loads the config
 * (getTrafficFinesConfig "negative_point_element"), asks trafficElementStatus with the national
 * code, shows the points on the form and stores the answer with newNegativePoint.
 */
public class TrafficNegativePointActivity extends AppCompatActivity {

    /**
     * The switch NegativePointFragment reads when its view is created. inquiryEnabled is "true"
     * only when the loaded config says so.
     */
    public static class ServiceInfo {
        public String inquiryEnabled = "false";
    }

    public static TrafficNegativePointActivity instance;
    /**
     * Written by NegativePointFragment before it asks for the check.
     */
    public static String nationalCode = "";
    public static ServiceInfo serviceInfo = new ServiceInfo();

    public NegativePointFragment negativeFragment;
    public TrafficFinesResultFragment fragmentLoading;
    /**
     * The negative-point check asks no portal login, so this stays null here; TrafficFinesAdapter
     * reaches it only from a shown PortalLoginFragment.
     */
    public PortalLoginFragment statusFragment;
    public String currentScreen = "";
    public String initialStep = "";
    public String lastAction = "";
    public String trafficType = "";
    public Context context = this;
    public ToolbarLayoutBinding binding;
    public ItemList settingsProvider;
    public KeyValueList configValues;
    public ApiResponse lastResult;
    public RemoteApi dataManager;
    public ActivityHelper prefs;
    public FragmentTransaction fragmentTransaction;
    public MessageHelper toaster;
    public PreferenceStore flowState;

    public void prepareFragment(String screenTag, Bundle arguments) {
        switch (screenTag) {
            case "fnld":
                if (fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                fragmentLoading.setArguments(arguments);
                break;
        }
    }

    public void showFragment(String screenTag) {
        currentScreen = screenTag;
        Fragment fragment = null;
        switch (screenTag) {
            case "fnnp":
                if (negativeFragment == null) {
                    negativeFragment = new NegativePointFragment();
                }
                fragment = negativeFragment;
                break;
            case "fnld":
                if (fragmentLoading == null) {
                    fragmentLoading = new TrafficFinesResultFragment();
                }
                fragment = fragmentLoading;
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
     * NegativePointFragment names the steps goToStep, the result fragment executeStep.
     */
    public void goToStep(String step) {
        executeStep(step);
    }

    /**
     * "telcs" starts the check from the form, "npelwc" follows the loaded config, "tel1" asks
     * trafficElementStatus and "telsr" shows the points found.
     */
    public void executeStep(String step) {
        switch (step) {
            case "telcs":
                initialStep = "tel1";
                Bundle bundle = new Bundle();
                bundle.putString("type", "negative_point_element");
                prepareFragment("fnld", bundle);
                showFragment("fnld");
                callServiceAction("getTrafficFinesConfig");
                break;
            case "npelwc":
                // Only the server inquiry (traffic type 1) runs here.
                initialStep = trafficType.equals("1") ? "tel1" : "";
                break;
            case "tel1":
                if (initialStep.equals("tel1")) {
                    callServiceAction("trafficElementStatus");
                } else {
                    toaster.showWarning(context.getString(ResourceIdBlockTwo.unsupported_inquiry_mode));
                    showFragment("fnnp");
                }
                break;
            case "telsr":
                showPoints();
                break;
        }
    }

    /**
     * The answer's result holds license_number and negative_points. The licence number is kept as
     * the traffic certificate and the answer is stored on the server with it.
     */
    public final void showPoints() {
        JSONObject item = lastResult.getJson().optJSONObject("result");
        if (item == null) {
            item = new JSONObject();
        }
        String certificate = item.optString("license_number");
        String point = String.valueOf(item.optInt("negative_points"));
        flowState.setTrafficCertificate(certificate);
        dataManager.newNegativePoint(prefs.addCertificateToJson(item, certificate));
        showFragment("fnnp");
        // The form's view must exist before the result is written into it.
        getSupportFragmentManager().executePendingTransactions();
        if (negativeFragment.getView() != null) {
            negativeFragment.showResult(certificate, point);
        }
    }

    public void loadConfigValues() {
        trafficType = settingsProvider.getTrafficType();
        configValues = new KeyValueList(settingsProvider.getElements());
        serviceInfo.inquiryEnabled = configValues.findValue("NEGATIVE_POINT_INQUIRY_ENABLE");
    }

    public void callServiceAction(String type) {
        switch (type) {
            case "getTrafficFinesConfig":
                lastAction = type;
                dataManager.getTrafficFinesConfig("negative_point_element");
                break;
            case "trafficElementStatus":
                lastAction = type;
                dataManager.trafficElementStatus("negative_point_element", nationalCode);
                break;
        }
    }

    /**
     * Every result goes to the result screen; the last element answer is kept for "telsr".
     * Failures reported by name only come without a response, so one is made for the retry.
     */
    public void postServiceResult(int type, ApiResponse response) {
        ApiResponse result = response != null ? response : new ApiResponse(lastAction);
        if ("trafficElementStatus".equals(result.getName())) {
            lastResult = result;
        }
        if (fragmentLoading != null) {
            fragmentLoading.postResultToUi(type, result);
        }
    }

    /**
     * Back from "fnld" returns to the form; from the form it leaves.
     */
    public void onBackNavigate() {
        switch (currentScreen) {
            case "fnld":
                showFragment("fnnp");
                break;
            default:
                finish();
                overridePendingTransition(AnimRes.closeEnterAlt, AnimRes.closeExitAlt);
                break;
        }
    }

    private void onBackClick(View v) {
        onBackNavigate();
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
            prefs = new ActivityHelper(context);
            dataManager = new RemoteApi(context);
            flowState = new PreferenceStore(context);
            binding.titleText.setText(context.getString(ResourceIdBlockTwo.titleNegativePoint));
            binding.subtitleText.setText(context.getString(ResourceIdBlockTwo.titleNegativePoint));
            binding.menuButton.setVisibility(View.INVISIBLE);
            binding.backButton.setOnClickListener(this::onBackClick);
            showFragment("fnnp");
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

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
