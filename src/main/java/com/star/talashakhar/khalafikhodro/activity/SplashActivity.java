/*
 * Start-up screen. It initializes ads, fills shared AppState values (device id, store item,
 * notification token), starts the logo and background animations, then either shows a language
 * dialog on first run or requests app settings. When the settings answer reaches onApiSuccess, the
 * stored token decides between MainActivity and LoginActivity. Errors arrive through postErrorUi,
 * which shows a dialog or toast chosen by status code. Each retry handler in this class calls
 * apiClient.killApp() rather than resending the request.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.google.android.gms.ads.MobileAds;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppUtils;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.DecodableText;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import base.BaseActivity;

import app.api.RemoteApi;
import app.databinding.SplashBinding;
import app.res.AnimRes;
import app.res.DrawableRes;
import res.StringRes;
import app.state.AppState;

public class SplashActivity extends BaseActivity {


    public Context context = this;
    public Dialog dialog;
    public PreferenceStore preferences;
    public ActivityHelper sessionManager;
    public DialogFactory dialogHelper;
    public SplashBinding binding;
    public MessageHelper toastHelper;
    public RemoteApi apiService;
    public AppUtils apiClient;



    /**
     * Used by the -2000 prompt dialog in showErrorByCode.
     */
    private  void onRetryClick(View v){
        apiClient.killApp();
    }
    /**
     * Only "getAppSetting" is sent from this class. Unknown names are ignored.
     */
    public void requestAction(String entryCode){
        switch (entryCode){
            case "getAppSetting":
                apiService.getAppSetting();
                break;

            case "getProfile":
                apiService.getProfile();
                break;
        }
    }






    public final void onWarningRetry(View v){apiClient.killApp();}


    public final void onNetworkRetry(View v){
        apiClient.killApp();
    }
    public final void onServerRetry(View v) {
        apiClient.killApp();
    }


    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ActivityHelper.wrapContext(ctx));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MobileAds.initialize(this);
        apiClient=new AppUtils(context);
        preferences = new PreferenceStore(context);
        apiService=new RemoteApi(context);
        sessionManager=new ActivityHelper(context);
        dialogHelper=new DialogFactory(context);
        toastHelper=new MessageHelper(context);
        initAppSettings();
        binding.subtitleText.setText(apiClient.getAppVersionName());
        apiClient.setUrlLink(binding.titleText,"["+ AppState.appName +"]", AppState.appUrl);
        // Fade in the logo
        Animation fadeIn = AnimationUtils.loadAnimation(context, AnimRes.fadeInAnim);
        binding.logoImage.startAnimation(fadeIn);
        // The background must be an AnimationDrawable, or this cast throws. Frames cross-fade over
        // 500 ms each way.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.backgroundView.getBackground();
        animationDrawable.setEnterFadeDuration(500);
        animationDrawable.setExitFadeDuration(500);
        animationDrawable.start();
        binding.titleText.setText(AppState.appName);
        binding.subtitleText.setText(AppState.appSubtitle);
         // An empty language marks a first run. "fa" is stored as the default before the language
         // dialog opens, and this branch sends no settings request.
         if(preferences.getLang().isEmpty()){
             preferences.setLang("fa");
             dialog = dialogHelper.createLanguageDialog();
             dialog.show();
         }else {
             requestAction("getAppSetting");
         }



    }


    //region======================================|| ERROR ||===========================================
    public void postErrorUi(ApiResponse response){runOnUiThread(()->showErrorByCode(response));}



    //endregion


    public void onApiSuccess(ApiResponse response){
        // The stored token is read for every answer but is used only for "getAppSetting".
        DecodableText userInfo = preferences.getToken();
        String name = response.getName();
        switch (name) {
            case "getAppSetting":
                // An enabled token goes to MainActivity, and anything else goes to LoginActivity.
                if (userInfo.isEnabled()) {
                    // The stored session keeps the mobile (Base64), which later requests send.
                    AppState.mobileNumber = new String(Base64.decode(userInfo.getEncodedLabel(), Base64.NO_WRAP));
                    runOnUiThread(this::openMain);
                }else {
                    runOnUiThread(this::openLogin);
                }
                break;
        }
    }
    /**
     * Relaunches this screen with its own intent. Transitions are suppressed by the no-animation
     * flag and by zero overrides around finish.
     */
    public void restartActivity() {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
    }
    /**
     * Fills the shared AppState values before any request is sent.
     */
    public void initAppSettings() {
        AppState.deviceId = sessionManager.getDeviceId();
        AppState.rateItem = AppState.sideMenuItem = sessionManager.buildStoreInfo();
        VehicleInfo appSettings = preferences.getAppSettings();
        AppState.deviceImei=sessionManager.getEmptyValue();
        AppState.notificationToken=sessionManager.getNotificationToken(false);
        sessionManager.fetchPushToken();
       // The update notice is shown once: the settings are then marked verified and saved, so
       // later starts skip it.
       if (!appSettings.isVerified()) {
           sessionManager.showNotice(context.getString(StringRes.update_notice),DrawableRes.infoIcon,SplashActivity.class);
           appSettings.setVerified(true);
           preferences.setAppSettings(appSettings);
       }
    }
    /**
     * -68 and -69 get a server dialog, -70 and -50 a network dialog, -1000 a fixed warning text,
     * and -2000 a prompt dialog. Any other status shows an error toast.
     */
    public final void showErrorByCode(ApiResponse response) {
        switch (response.getStatus()) {
            case -69:
            case -68:
                dialogHelper.createButtonsDialog(
                        context.getString(StringRes.button_back),
                        response.getMessage(),
                        DrawableRes.errorIcon,response.getName(),
                        "",
                        context.getString(StringRes.button_retry),
                        null,
                        null,
                        this::onServerRetry
                ).show();
                break;
            case -70:
            case -50:

                dialogHelper.createButtonsDialog(
                        context.getString(StringRes.button_back),
                        response.getMessage(),
                        DrawableRes.networkIcon,response.getName(),
                        "",
                        context.getString(StringRes.button_retry),
                        null,
                        null,
                        this::onNetworkRetry
                ).show();

                break;
            case -1000:
                dialogHelper.createButtonsDialog(
                        context.getString(StringRes.alert_message_warning),
                        context.getString(StringRes.alert_description_warning),
                        DrawableRes.serverIcon,response.getName(),
                        "",
                        context.getString(StringRes.button_retry),
                        null,
                        null,
                        this::onWarningRetry
                ).show();
                break;
            case -2000:
                dialogHelper.createPromptDialog(this::onRetryClick).show();
                break;
            default:

                toastHelper.showError(response.getMessage());
                break;
        }
    }
    /**
     * The splash finishes after starting the next screen, so Back from there does not return here.
     */
    public final void openLogin(){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        ((Activity) context).finish();
    }
    public final void openMain(){
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
        ((Activity) context).finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading flag is cleared each time the screen becomes visible.
        sessionManager.setLoading(false);
    }


}
