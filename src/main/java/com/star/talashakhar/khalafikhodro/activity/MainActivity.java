/*
 * Hosts the app's main screen: four fragments sit in stacked containers and a bottom navigation
 * bar picks which one is visible, while a side drawer, toolbar buttons and dialogs sit around
 * them. Server work starts through runAction, which turns an action name into a RemoteApi call.
 * Replies come back through the *Async methods, which move to the UI thread before handleResponse
 * or handleActionResult shows messages or passes data to a fragment. A Timer task starts 30 s
 * after creation and repeats every minute to refresh the profile and possibly show the rating
 * dialog. Shared data such as the customer profile and a pending image attachment live in
 * AppState.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import app.api.RemoteApi;
import app.databinding.MainScreenBinding;
import app.fragments.AccountMenuFragment;
import app.fragments.MainFragment;
import app.fragments.PlateCodeFragment;
import app.fragments.PriceFragment;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.state.AppState;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.NavigationDrawerController;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.ImageAttachment;
import com.star.talashakhar.khalafikhodro.model.TitleHolder;

import androidx.appcompat.app.AppCompatActivity;
import base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the most recently created activity, assigned in onCreate, so code outside
     * the activity can reach it.
     */
    public static MainActivity instance;
    /**
     * Copies of the navigation item ids that showTab compares against to decide which container to
     * show.
     */
    public static final int navHomeId = ResourceIds.navHome;
    public static final int navMarketId = ResourceIds.navMarket;
    public static final int navOrdersId = ResourceIds.navOrders;
    public static final int navSettingsId = ResourceIds.navSettings;
    public FragmentTransaction fragmentManager;
    public DialogFactory dialogFactory;
    public NavigationDrawerController drawerController;
    public PreferenceStore sessionManager;
    public GoogleSignInOptions signInOptions;
    public com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;
    public MessageHelper messenger;
    public RemoteApi apiClient;
    public MainFragment mainFragment;
    public AccountMenuFragment accountMenuFragment;
    public PlateCodeFragment plateCodeFragment;
    public PriceFragment priceFragment;
    public MainScreenBinding binding;
    public ActivityHelper appUtils;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    /**
     * Set when the object is constructed, so it is usable in attachBaseContext and onCreate before
     * any view exists.
     */
    public Context context = this;
    public String shareMessage = "";
    public Timer timer;
    public Timer refreshTimer;
    public android.app.Dialog ratingDialog;
    public android.app.Dialog emergencyDialog;
    public android.app.Dialog fallbackDialog;
    /**
     * Guards showPromptDialog, so the rating prompt opens at most once per activity instance; the
     * timer task keeps its own flag in adShown.
     */
    public boolean promptShown = false;
    public boolean adShown = false;
    public static void logAdStatus(com.google.android.gms.ads.initialization.InitializationStatus status) {
        Log.i("Debug <Sample.../>", "AdMod Status : " + status);
    }

    private void onFallbackClick(View v) {
        appUtils.openMarket();
    }

    /**
     * Status -76 gets the warning style and also opens the account menu fragment's settings
     * dialog; any other status only shows the message. This runs on the UI thread through
     * handleResponseAsync.
     */
    private void handleResponse(ApiResponse br) {
        if (br.getStatus() != -76) {
            messenger.showMessage(br.getMessage());
        } else {
            messenger.showWarning(br.getMessage());
            accountMenuFragment.settingsDialog.show();
        }
    }

    /**
     * Turns an action name into the matching RemoteApi call. An unknown name matches no case and
     * does nothing. "editCustomerProfile" maps to updateCustomerProfile, and "newEmergencyRequest"
     * always sends a new, empty TitleHolder.
     */
    public void runAction(String action) {
        switch (action) {
            case "getAppAdConfig":
                apiClient.getAppAdConfig();
                break;
            case "getDialogs":
                apiClient.getDialogs();
                break;
            case "getFragMain":
                apiClient.getFragMain();
                break;
            case "editCustomerProfile":
                apiClient.updateCustomerProfile();
                break;
            case "marketGift":
                apiClient.marketGift();
                break;
            case "newEmergencyRequest":
                apiClient.newEmergencyRequest(new TitleHolder());
                break;
            case "passwordRecovery":
                apiClient.passwordRecovery();
                break;
            case "getProvinces":
                apiClient.getProvinces();
                break;
            case "getCities":
                apiClient.getCities();
                break;
            case "upload":
                apiClient.uploadImage();
                break;
            case "getProfile":
                apiClient.getProfile();
                break;
            case "upgradeUserAccount":
                apiClient.upgradeUserAccount();
                break;
            case "updateUserPrice":
                apiClient.updateUserPrice();
                break;
        }
    }


    public void setupList() {

        // The empty-state view is inflated with the ListView as its layout parent so its layout
        // params resolve, but with attachToRoot false, so the controller decides where it goes.
        ListView lv = findViewById(ResourceIds.drawerList);
        ViewGroup empty = (ViewGroup) getLayoutInflater().inflate(LayoutRes.list_item_empty1, lv, false);
        drawerController = new NavigationDrawerController(context, lv, empty, binding.drawerLayout);
        MainActivity mainActivity = MainActivity.this;
        // The back button in the header toggles the navigation drawer instead of leaving the
        // screen.
        binding.backButton.setOnClickListener(view -> mainActivity.onMenuClick(view));
    }

    public final void onMenuClick(View v) {
        drawerController.toggle();
    }

    /**
     * Returning true marks the tapped item as selected in the bottom navigation bar.
     */
    public final boolean onNavItemSelected(MenuItem item) {
        showTab(item.getItemId());
        return true;
    }

    public final void showStatusBanner() {
        binding.statusBanner.setVisibility(View.VISIBLE);
        binding.statusBanner.setText(context.getString(StringRes.statusBannerText));
        binding.statusBanner.setBackgroundColor(context.getResources().getColor(ColorRes.statusBanner));
    }
    /**
     * Dispatches on the response's action name; any name not listed here is ignored.
     * "upgradeUserAccount" also starts "getProfile", so the stored profile is reloaded after an
     * upgrade.
     */
    public final void handleActionResult(ApiResponse br) {
        switch (br.getName()) {
            case "editCustomerProfile":
            case "passwordRecovery":
                messenger.showSuccess(br.getMessage());
                break;
            case "newEmergencyRequest":
                // The emergency dialog is created again for each emergency response, so it shows
                // that response's message.
                if (emergencyDialog != null)
                    emergencyDialog.dismiss();
                emergencyDialog = dialogFactory.createCustomDialog(getString(StringRes.emergencyTitle), br.getMessage(), DrawableRes.emergencyIcon, null);
                emergencyDialog.show();
                break;
            case "getFragMain":
                // The fragment gets both the result code and the full response and decides how to
                // render them.
                mainFragment.postResult(br.getResultCode(), br);
                break;
            case "upgradeUserAccount":
                messenger.showSuccess(br.getMessage());
                runAction("getProfile");
                break;
        }
    }

    /**
     * Reached only after the client's sign-out task completes, whether it succeeded or failed,
     * because the task result is not checked.
     */
    public final void onSignOutComplete(Task<Void> task) {
        sessionManager.resetAppOnUiThread();
    }

    public void loadInterstitialAd() {
        interstitialAd = appUtils.createAdLoader();
    }

    /**
     * With a profile whose account type is not 2 and that is not exempt, the first call marks
     * promptShown, creates the rating dialog if it does not exist yet, and shows it. Every later
     * call, or any call for account type 2 or an exempt profile, shows fallbackDialog instead. The
     * rating dialog object is shared with the timer task, so neither side creates it twice.
     */
    public void showPromptDialog() {

        if (AppState.customerProfile.getAccountType() != 2 && !AppState.customerProfile.isExempt() && !promptShown) {
            promptShown = true;
            if (ratingDialog == null)
                ratingDialog = dialogFactory.createRatingDialog();
            if (!ratingDialog.isShowing())
                ratingDialog.show();
        } else {
            if (!fallbackDialog.isShowing())
                fallbackDialog.show();
        }
    }

    /**
     * These wrappers can be called from any thread; each one posts its work to the UI thread,
     * because the views may only be touched there.
     */
    public void showStatusBannerAsync() {
        this.runOnUiThread(() -> showStatusBanner());
    }

    public void handleResponseAsync(ApiResponse r) {
        this.runOnUiThread(() -> handleResponse(r));
    }

    public void handleActionResultAsync(ApiResponse r) {
        this.runOnUiThread(() -> handleActionResult(r));
    }

    /**
     * A null profile does nothing. For a "google" login the client signs out first and the app
     * resets when that task completes. signInClient is only built when Play services are
     * available, so a null client, or any exception from signOut, falls back to resetting right
     * away. Any other login type resets at once.
     */
    public void signOut() {

        CustomerProfile user = AppState.customerProfile;
        if (user != null) {
            if (user.getLoginType().equals("google")) {
                try {
                    signInClient.signOut().addOnCompleteListener(this,
                            task -> onSignOutComplete(task));
                } catch (Exception e) {
                    e.printStackTrace();
                    sessionManager.resetAppOnUiThread();
                }
            } else {
                sessionManager.resetAppOnUiThread();
            }
        }
    }

    /**
     * The four fragments stay attached, and tabs switch by visibility, so each fragment keeps its
     * state. Each branch shows the content container and exactly one fragment container, then asks
     * that fragment to refresh itself. An id that matches no branch leaves the screen as it is.
     */
    public final void showTab(int itemId) {

        if (itemId == navSettingsId) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.accountMenuContainer.setVisibility(View.VISIBLE);
            binding.mainContainer.setVisibility(View.INVISIBLE);
            binding.plateCodeContainer.setVisibility(View.INVISIBLE);
            binding.priceContainer.setVisibility(View.INVISIBLE);
            accountMenuFragment.refreshUi(false);
        } else if (itemId == navOrdersId) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.accountMenuContainer.setVisibility(View.INVISIBLE);
            binding.mainContainer.setVisibility(View.INVISIBLE);
            binding.plateCodeContainer.setVisibility(View.INVISIBLE);
            binding.priceContainer.setVisibility(View.VISIBLE);
            priceFragment.updatePriceLabel(false);
        } else if (itemId == navMarketId) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.accountMenuContainer.setVisibility(View.INVISIBLE);
            binding.mainContainer.setVisibility(View.INVISIBLE);
            binding.plateCodeContainer.setVisibility(View.VISIBLE);
            binding.priceContainer.setVisibility(View.INVISIBLE);
            plateCodeFragment.scheduleScrollToTop();
        } else if (itemId == navHomeId) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.accountMenuContainer.setVisibility(View.INVISIBLE);
            binding.mainContainer.setVisibility(View.VISIBLE);
            binding.plateCodeContainer.setVisibility(View.INVISIBLE);
            binding.priceContainer.setVisibility(View.INVISIBLE);
            mainFragment.resetScroll(false);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Every context this activity uses is wrapped by ActivityHelper before the base class
        // receives it, so the wrapped context's configuration applies to resources loaded here.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes need RESULT_OK; a cancelled or unknown result is ignored. For 1001
        // the bitmap comes from the "data" extra of the result intent, and the URI comes from
        // saving that bitmap, because the result carries no URI.
        if ((requestCode == 1001) && (resultCode == RESULT_OK)) {
            if (data == null)
                messenger.showError(context.getString(StringRes.imageError));
            else {
                try {
                    Bitmap camBitmap = (Bitmap) data.getExtras().get("data");
                    ImageAttachment a = new ImageAttachment();
                    Uri uri = appUtils.saveBitmap(camBitmap);
                    a.setThumbnail(camBitmap);
                    a.setFile(appUtils.saveBitmapToFile(camBitmap));
                    a.setUri(uri);
                    a.setName(appUtils.getFileName(uri));
                    // The encoded bitmap string is turned into bytes with the platform's default
                    // charset.
                    a.setData(appUtils.encodeBitmap(camBitmap).getBytes());
                    a.setMimeType("profile");
                    // The attachment is stored in shared AppState before the "upload" action is
                    // sent to the API client.
                    AppState.pendingImage = a;
                    runAction("upload");
                } catch (Exception e) {
                    messenger.showError(context.getString(StringRes.imageError));
                }
            }
        } else if ((requestCode == 1000) && (resultCode == RESULT_OK)) {
            if (data == null)
                messenger.showError(context.getString(StringRes.imageError));
            else {
                try {
                    // For 1000 the result intent's data URI is the source: the bitmap is decoded
                    // through the content resolver, and the same URI is kept as the attachment's
                    // URI and also opened as a stream.
                    Bitmap galleryImg = MediaStore.Images.Media.getBitmap(context.getContentResolver(), data.getData());
                    ImageAttachment a = new ImageAttachment();
                    a.setThumbnail(galleryImg);
                    a.setFile(appUtils.saveBitmapToFile(galleryImg));
                    a.setUri(data.getData());
                    a.setName(appUtils.getFileName(data.getData()));
                    a.setStream(getContentResolver().openInputStream(data.getData()));
                    a.setData(appUtils.encodeBitmap(galleryImg).getBytes());
                    a.setMimeType("profile");
                    AppState.pendingImage = a;
                    runAction("upload");
                } catch (Exception e) {
                    messenger.showError(context.getString(StringRes.imageError));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.shareButton) {
            appUtils.shareText(shareMessage, getString(StringRes.shareText));
        } else if (v.getId() == ResourceIds.marketButton) {
            appUtils.openMarket();
        } else if (v.getId() == ResourceIds.infoButton) {
            messenger.showMessage(getString(StringRes.infoMessage));
        } else if (v.getId() == ResourceIds.giftButton) {
            // The gift button opens the market listing and also reports the gift action to the
            // server.
            appUtils.openMarket();
            runAction("marketGift");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ActivityHelper is built and its settings are applied before super.onCreate, so they are
        // already in place when the base class runs its own creation logic.
        appUtils = new ActivityHelper(context);
        appUtils.applySettings();
        super.onCreate(savedInstanceState);
        binding = MainScreenBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        instance = this;
        MobileAds.initialize(context, initializationStatus -> MainActivity.logAdStatus(initializationStatus));
        // Any exception during setup, for example a null AppState.customerProfile, ends this
        // activity and starts SplashActivity again.
        try {
            dialogFactory = new DialogFactory(context);
            messenger = new MessageHelper(context);
            apiClient = new RemoteApi(context);
            timer = new Timer();
            refreshTimer = new Timer();
            sessionManager = new PreferenceStore(context);
            if (appUtils.isPlayServicesAvailable(this)) {

                signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
                signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, signInOptions);
            }
            binding.shareButton.setOnClickListener(this);
            binding.marketButton.setOnClickListener(this);
            binding.infoButton.setOnClickListener(this);
            binding.giftButton.setOnClickListener(this);
            shareMessage = appUtils.getShareText();

            mainFragment = new MainFragment();
            accountMenuFragment = new AccountMenuFragment();
            plateCodeFragment = new PlateCodeFragment();
            priceFragment = new PriceFragment();

            // All four fragments are placed in one transaction with a single commit, so each
            // starts in its own container, and showTab only toggles visibility afterwards.
            fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(ResourceIds.mainContainer, mainFragment);
            fragmentManager.replace(ResourceIds.plateCodeContainer, plateCodeFragment);
            fragmentManager.replace(ResourceIds.priceContainer, priceFragment);
            fragmentManager.replace(ResourceIds.accountMenuContainer, accountMenuFragment);
            fragmentManager.commit();

            // A gift count of zero or below makes the gift button visible and selected.
            if (AppState.customerProfile.getGiftCount() <= 0) {
                binding.giftButton.setSelected(true);
                binding.giftButton.setVisibility(View.VISIBLE);
            }
            // The listener is attached only after the home item is selected, so this selection
            // does not reach onNavItemSelected, and showTab is called directly.
            binding.bottomNavigation.setSelectedItemId(navHomeId);
            showTab(MainActivity.navHomeId);
            binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> onNavItemSelected(item));
            // Built once here with onFallbackClick as the positive action, which opens the market;
            // showPromptDialog shows it whenever the rating prompt is not due.
            fallbackDialog = dialogFactory.createMessageDialog(getString(StringRes.confirmTitle), getString(StringRes.confirmMessage), getString(StringRes.confirmPositive), getString(StringRes.confirmNegative), view -> onFallbackClick(view), null);
            setupList();
            // Account type 2 shows the info button and skips loading the ad configuration; every
            // other type hides the button and requests it.
            if (AppState.customerProfile.getAccountType() == 2)
                binding.infoButton.setVisibility(View.VISIBLE);
            else {
                binding.infoButton.setVisibility(View.INVISIBLE);
                runAction("getAppAdConfig");
            }
            runAction("getDialogs");
            // Seeds adShown from the stored preference. When it is true, the timer below never
            // shows the rating dialog.
            adShown = sessionManager.getDialogRate();

            MainActivity mainActivity = MainActivity.this;
            // After 30 s and then every minute: prompt once and refresh the profile
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    mainActivity.runOnUiThread(() -> showPrompt());
                }

                private void showPrompt() {

                    if (AppState.customerProfile.getAccountType() != 2 && !AppState.customerProfile.isExempt()) {
                        // adShown is set before the dialog shows, so later ticks skip it even if
                        // the user closes it. getProfile still runs on every tick, whatever the
                        // account type.
                        if (!mainActivity.adShown) {
                            mainActivity.adShown = true;
                            if (mainActivity.ratingDialog == null)
                                mainActivity.ratingDialog = dialogFactory.createRatingDialog();
                            if (!mainActivity.ratingDialog.isShowing())
                                mainActivity.ratingDialog.show();
                        }
                    }
                    runAction("getProfile");
                }
            }, 30000, 60000);
        } catch (Exception e) {
            e.printStackTrace();

            finish();
            context.startActivity(new Intent(context, SplashActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no scheduled task keeps running against this destroyed
        // activity.
        timer.cancel();
        refreshTimer.cancel();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Shows the interstitial ad that loadInterstitialAd loaded.
        appUtils.showAd(interstitialAd);
    }

    /**
     * Replaces the platform's recreate with finish and a restart using the same intent, so the
     * custom transition animations play for both the exit and the new start.
     */
    @Override
    public void recreate() {
        finish();
        overridePendingTransition(AnimRes.recreateEnter, AnimRes.recreateExit);
        startActivity(getIntent());
        overridePendingTransition(AnimRes.recreateEnter, AnimRes.recreateExit);
    }
}
