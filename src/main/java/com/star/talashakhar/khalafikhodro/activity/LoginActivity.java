/*
 * Collects a mobile number or a Google account and runs the login requests for it. The contacts
 * picker can fill the number field. runStep turns a step name into one RemoteApi call.
 * postLoginResponse and postLoginError move a reply onto the UI thread, where handleLoginResponse
 * or handleLoginError chooses an action by step name or by status. A successful Google result
 * fills loginParams and runs loginToken; that reply saves the session token and runs getProfile,
 * whose reply opens MainActivity, while a phone login runs loginUser and opens
 * LoginVerifyActivity.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.credentials.CredentialManager;
import androidx.fragment.app.FragmentActivity;

import app.api.RemoteApi;
import app.state.AppState;
import app.databinding.LoginBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.dialog.SearchableListSheet;
import app.res.AnimRes;
import app.res.DrawableRes;
import res.IdRes;
import res.StringRes;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.santalu.maskedittext.MaskEditText;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.DrawableTouchListener;
import com.star.talashakhar.khalafikhodro.builder.PermissionHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.DecodableText;

import androidx.appcompat.app.AppCompatActivity;
import app.codec.Base64Codec;

import java.util.List;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in the constructor, so every helper built in onCreate gets this
     * screen as its context.
     */
    public Context context;
    public LoginBinding binding;
    /**
     * Request body for loginToken. It starts as an empty map, is replaced with a new map on each
     * successful Google result, and handleLoginResponse later reads its email entry.
     */
    public Map loginParams;
    public PreferenceStore sessionStore;
    public RemoteApi authApi;
    public DialogFactory dialogHelper;
    public MessageHelper messageHelper;
    public AppHelper loadingHelper;
    public SearchableListSheet contactSheet;
    public PermissionHelper permissionHelper;
    public ActivityHelper appHelper;
    /**
     * Points at the most recently created screen, set in onCreate and cleared in onDestroy;
     * LoginVerifyActivity uses it to finish this screen once login completes.
     */
    public static LoginActivity instance;
    public Dialog errorDialog;
    public Dialog helpDialog;
    public GoogleSignInOptions signInOptions;
    public GoogleSignInClient signInClient;
    public CredentialManager credentialManager;
    public FirebaseAuth firebaseAuth;
    public ActivityResultLauncher<Intent> signInLauncher;

    public LoginActivity() {
        this.context = this;
        this.loginParams = new ArrayMap();
    }

    private void onBackClick(View view) {
        this.closeScreen();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Every resource lookup on this screen goes through the context returned by
        // ActivityHelper.wrapContext, so the wrap has to happen before the base class keeps the
        // context.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.loginButton) {
            // The empty check comes first, so an empty field gets the required message rather than
            // the invalid one.
            if (binding.mobileInput.getText().toString().isEmpty()) {
                binding.mobileInput.setError(getString(StringRes.mobileRequired));
            } else if (binding.mobileInput.getRawText().length() != 9) {
                binding.mobileInput.setError(getString(StringRes.mobileInvalid));
            } else {
                // Kept in shared state because LoginVerifyActivity shows this number and stores it
                // as the session label after verification.
                AppState.mobileNumber = "09" + binding.mobileInput.getRawText().trim();
                this.runStep("loginUser");
            }
        } else if (id == IdRes.helpButton) {
            this.helpDialog.show();
        } else if (id == IdRes.googleSignInButton) {
            this.startGoogleSignIn();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        firebaseAuth = FirebaseAuth.getInstance();
        credentialManager = CredentialManager.create(this);
        AppState.referralCode = "";
        sessionStore = new PreferenceStore(context);
        authApi = new RemoteApi(context);
        dialogHelper = new DialogFactory(context);
        messageHelper = new MessageHelper(context);
        loadingHelper = new AppHelper();
        contactSheet = new SearchableListSheet(context);
        permissionHelper = new PermissionHelper(context);
        appHelper = new ActivityHelper(context);
        // Both dialogs are built once and reused; errorDialog also appears after a failed token
        // login and for status -73.
        errorDialog = dialogHelper.createPasswordRecoveryDialog();
        helpDialog = dialogHelper.createMaskedInputDialog();
        appHelper.setTermsLink(binding.termsText, getString(StringRes.termsLink), new Intent(context, TermActivity.class));
        binding.backButton.setOnClickListener(this::onBackClick);
        MaskEditText etPhone = binding.mobileInput;
        // Touching the field's drawable picks the number from the contacts
        etPhone.setOnTouchListener(new DrawableTouchListener.LeftDrawableTouchListener(etPhone) {
            @Override
            public boolean onDrawableTouched() {
                // The request code 102 must match the one checked in onRequestPermissionsResult,
                // which lists the contacts once the grant arrives; here the list opens at once
                // only when checkAndRequest returns true.
                if (permissionHelper.checkAndRequest("android.permission.READ_CONTACTS", 102)) {
                    List mContactList = appHelper.getContacts();
                    // An empty contact list gets a warning instead of an empty sheet.
                    if (mContactList.size() == 0) {
                        messageHelper.showWarning(getString(StringRes.noContacts));
                    } else {
                        contactSheet.setItems(mContactList);
                        contactSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "contact_Bottom_Fragment");
                    }
                }
                // Returning true consumes the touch, so a tap on the drawable is not also handled
                // as normal input to the field.
                return true;
            }
        });
        binding.loginButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
        binding.referralButton.setOnClickListener(this);
        // Registered during onCreate because a result launcher must exist before the activity is
        // started; every sign-in intent returns through onGoogleSignInResult.
        signInLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onGoogleSignInResult(result));
        // The system back gesture and the back button both end in closeScreen, so the exit
        // animation is the same either way.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LoginActivity.this.closeScreen();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            // grantResults can be empty when the request was interrupted, so its length is checked
            // before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                List mContactList = appHelper.getContacts();
                if (mContactList.size() == 0) {
                    messageHelper.showWarning(getString(StringRes.noContacts));
                } else {
                    contactSheet.setItems(mContactList);
                    contactSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "contact_Bottom_Fragment");
                }
            } else {
                messageHelper.showError(getString(StringRes.contactsPermissionDenied));
            }
        }
    }

    /**
     * Turns a step name into one RemoteApi request; an unknown name does nothing. The same names
     * come back from ApiResponse.getName() and pick the branch in handleLoginResponse.
     */
    public void runStep(String target) {
        switch (target) {
            case "getProfile":
                authApi.getProfile();
                break;
            case "checkReffrallCode":
                // The button shows a checking label until the referral reply replaces it with the
                // code.
                binding.referralButton.setText(context.getString(StringRes.referralChecking));
                authApi.checkReferralCode();
                break;
            case "loginToken":
                authApi.loginToken(loginParams);
                break;
            case "loginUser":
                authApi.loginUser();
                break;
        }
    }

    public final void startGoogleSignIn() {
        if (appHelper.isPlayServicesAvailable(this)) {
            // requestEmail is needed because the result handler uses the account email for both
            // the token and the email parameter.
            signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            signInClient = GoogleSignIn.getClient(this, signInOptions);
        }

        if (appHelper.isPlayServicesAvailable(this)) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            // With no cached account, the chooser is launched straight away.
            if (account == null) {
                Intent signInIntent = signInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
            } else {
                // Sign out first so the account chooser is shown again
                signInClient.signOut().addOnCompleteListener(this, task -> launchSignInIntent(task));
            }
        } else {
            messageHelper.showNotice(context.getString(StringRes.playServicesUnavailable));
        }
    }

    /**
     * Runs when sign-out completes. The task's outcome is not checked, and the chooser is launched
     * either way.
     */
    public final void launchSignInIntent(Task<Void> task) {
        Intent signInIntent = signInClient.getSignInIntent();
        signInLauncher.launch(signInIntent);
    }

    public final void onGoogleSignInResult(ActivityResult result) {
        // Any other result code, including the user closing the chooser, is reported as a
        // cancelled sign-in.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                // getResult throws ApiException when sign-in failed, and the catch below logs its
                // status code.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // A fresh map, so no entry from an earlier attempt remains.
                    loginParams = new ArrayMap();
                    loginParams.put("token", appHelper.createToken(appHelper.cleanString(account.getEmail())));
                    loginParams.put("type", ("google"));
                    loginParams.put("token_id", (appHelper.cleanString(account.getId())));
                    loginParams.put("full_name", (appHelper.cleanString(account.getDisplayName())));
                    loginParams.put("email", (appHelper.cleanString(account.getEmail())));
                    loginParams.put("img", (appHelper.safeUrl(account.getPhotoUrl())));
                    // The device id is sent as Base64 of its default-charset bytes.
                    loginParams.put("device_id", Base64Codec.encode((appHelper.getDeviceId()).getBytes()));
                    loginParams.put("notification_token", (appHelper.getNotificationToken(true)));
                    // The reply to this request is handled in the loginToken branch of
                    // handleLoginResponse.
                    this.runStep("loginToken");
                    Log.e("Debug <AppLog.../>", "signInResult: SUCCESS");
                } else {
                    messageHelper.showError(context.getString(StringRes.googleAccountNotFound));
                }
            } catch (ApiException e) {
                e.printStackTrace();
                Log.e("Debug <AppLog.../>", "signInResult:failed code=" + e.getStatusCode());
                messageHelper.showFailure(context.getString(StringRes.googleSignInFailed));
            } catch (Exception e) {
                e.printStackTrace();
                messageHelper.showFailure(context.getString(StringRes.unexpectedError));
            }
        } else {
            messageHelper.showError(context.getString(StringRes.googleSignInCanceled));
        }
    }

    public void closeScreen() {
        this.finish();
        // Called after finish, so the closing animation replaces the default exit transition.
        this.overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    // Shows the server's error according to its status code
    public final void handleLoginError(ApiResponse apiResponse) {
        // Each status either shows a short message or builds a dialog that carries the step name;
        // any code not listed falls to the default error message.
        switch (apiResponse.getStatus()) {
            case -12:
                messageHelper.showWarning(apiResponse.getMessage());
                break;
            case -7:
            case -6:
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.errorTitle), apiResponse.getMessage(), DrawableRes.errorIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, null).show();
                break;
            case -73:
                messageHelper.showWarning(apiResponse.getMessage());
                // Status -73 shows both the warning and the reused errorDialog.
                errorDialog.show();
                break;
            case -72:
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.errorTitle), apiResponse.getMessage(), DrawableRes.errorIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, null).show();
                break;
            case -69:
            case -68:
                // Only -69 and -68 pass onHelpClick as the last listener, which gives the dialog
                // an action that opens support.
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.errorTitle), apiResponse.getMessage(), DrawableRes.supportIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, this::onHelpClick).show();
                break;
            case -63:
            case -62:
            case -8:
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.noticeTitle), apiResponse.getMessage(), DrawableRes.noticeIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, null).show();
                break;
            default:
                messageHelper.showError(apiResponse.getMessage());
                break;
        }
    }

    public final void onHelpClick(View view) {
        this.appHelper.openSupport();
    }

    public final void handleLoginResponse(ApiResponse apiResponse) {
        switch (apiResponse.getName()) {
            case "getProfile":
                // The profile reply is the last step of a login: MainActivity opens, and this
                // screen and LandingActivity, if still alive, are finished so back does not return
                // to them.
                startActivity(new Intent(context, MainActivity.class));
                overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
                this.finish();
                if (appHelper.isAlive(LandingActivity.instance)) {
                    LandingActivity.instance.finish();
                }
                break;
            case "checkReffrallCode":
                messageHelper.showSuccess(apiResponse.getMessage());
                binding.referralButton.setText(context.getString(StringRes.referralCodeLabel) + AppState.referralCode);
                break;
            case "loginToken":
                Log.i("ContentValues", "onSuccess: " + apiResponse.getName());
                // A positive status means the token login succeeded; zero or a negative status
                // shows errorDialog.
                if (apiResponse.getStatus() > 0) {
                    messageHelper.showSuccess(apiResponse.getMessage());
                    // The stored token object is read, changed and written back, so its other
                    // fields are kept.
                    DecodableText totalSettings = sessionStore.getToken();
                    totalSettings.setEnabled(true);
                    totalSettings.setEncodedText(apiResponse.getResponse().optString("token"));
                    // For Google login the label is the encoded email from loginParams, while
                    // phone verification stores the mobile number.
                    totalSettings.setEncodedLabel(Base64Codec.encode(((String) loginParams.get("email")).getBytes()));
                    // Status 2 also stores the Base64 of AppState.password.
                    if (apiResponse.getStatus() == 2) {
                        totalSettings.setUrl(Base64Codec.encode(AppState.password.getBytes()));
                    }
                    sessionStore.setToken(totalSettings);
                    // The profile is requested only after setToken has saved the new token.
                    runStep("getProfile");
                } else {
                    errorDialog.show();
                }
                break;
            case "loginUser":
                // A successful loginUser opens the code screen, which reads the
                // AppState.mobileNumber set in onClick.
                startActivity(new Intent(context, LoginVerifyActivity.class));
                overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
                break;
            default:
                break;
        }
    }

    public void postLoginError(ApiResponse apiResponse) {
        // The handlers change views, so both post methods move the reply onto the UI thread
        // whichever thread calls them.
        runOnUiThread(() -> handleLoginError(apiResponse));
    }

    public void postLoginResponse(ApiResponse apiResponse) {
        runOnUiThread(() -> handleLoginResponse(apiResponse));
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so destroying an old screen does not drop a
        // newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
