/*
 * Verifies the code sent to the number entered on LoginActivity and completes the phone login. A
 * countdown based on the app's code timeout shows the resend button when it runs out. When Play
 * services are available, an SMS receiver fills the code field on its own. Once the field holds
 * five characters, verifyUser runs; postVerifyResponse and postVerifyError move replies onto the
 * UI thread for the two handlers. A successful verify saves the session token and runs getProfile,
 * whose reply opens MainActivity and finishes this screen, LoginActivity and LandingActivity.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.api.RemoteApi;
import app.state.AppState;
import app.databinding.LoginVerifyBinding;
import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;
import app.receiver.SmsBroadcastReceiver;
import app.res.AnimRes;
import app.res.DrawableRes;
import res.IdRes;
import res.StringRes;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.DecodableText;

import androidx.appcompat.app.AppCompatActivity;
import app.codec.Base64Codec;

public class LoginVerifyActivity extends AppCompatActivity implements View.OnClickListener {

    public Context context;
    public LoginVerifyBinding binding;
    public RemoteApi authApi;
    public PreferenceStore sessionStore;
    public ActivityHelper appHelper;
    public DialogFactory dialogHelper;
    public MessageHelper messageHelper;
    public CountDownTimer resendTimer;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen.
     */
    public static LoginVerifyActivity instance;
    public Dialog errorDialog;

    public SmsBroadcastReceiver smsReceiver;
    public SmsRetrieverClient smsRetrieverClient;
    /**
     * Matches the broadcast the SMS Retriever API sends when a matching message arrives; it is
     * built once here and used each time onStart registers the receiver.
     */
    public IntentFilter smsFilter;

    public LoginVerifyActivity() {
        this.context = this;
        this.smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    }

    public final void onHelpClick(View view) {
        this.appHelper.openSupport();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close both leave the screen, resend asks for a new code by repeating loginUser,
        // and any other id is ignored.
        if ((id != IdRes.backButton)&&(id != IdRes.closeButton)) {
            if (id == IdRes.resendButton) {
                this.runStep("loginUser");
            }
        } else {
            this.closeScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        sessionStore = new PreferenceStore(context);
        authApi = new RemoteApi(context);
        appHelper = new ActivityHelper(context);
        dialogHelper = new DialogFactory(context);
        messageHelper = new MessageHelper(context);
        errorDialog = dialogHelper.createPasswordRecoveryDialog();
        // Cleared on entry; a verify reply with status 2 stores whatever it holds at that moment.
        AppState.password = "";
        // The layout text holds a [mobile] placeholder, which is replaced with the number from
        // LoginActivity, for example "09123456789".
        String message = binding.messageText.getText().toString().replace("[mobile]", AppState.mobileNumber);
        binding.messageText.setText(message);

        // Reads the verification code from the incoming SMS
        if (appHelper.isPlayServicesAvailable((Activity) context)) {
            smsReceiver = new SmsBroadcastReceiver();
            smsRetrieverClient = SmsRetriever.getClient(this);
            // Starts waiting for the verification message; the receiver gets it only once onStart
            // has registered it.
            smsRetrieverClient.startSmsRetriever();
            // The receiver hands the message text to onSmsCodeReceived.
            smsReceiver.setListener(this::onSmsCodeReceived);
        }

        // Countdown until a new code can be requested
        resendTimer = new CountDownTimer(sessionStore.getAppSettings().getCodeTimeout() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Timer callbacks update views, so each one is run on the UI thread.
                runOnUiThread(() -> updateTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                runOnUiThread(() -> showExpired());
            }

            private void updateTime(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Minutes are not padded and seconds are padded to two digits; for example, 65000
                // ms left gives 65 s, which shows as "1:05".
                String time = seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
                binding.timerText.setText(time);
            }

            private void showExpired() {
                // Shows a fixed final text and makes the resend button visible.
                binding.timerText.setText("۰۰:۰۰");
                binding.resendButton.setVisibility(View.VISIBLE);
            }
        };

        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The request fires when the field reaches exactly 5 characters, whether typed or
                // filled by onSmsCodeReceived; clearing the field to empty sends nothing.
                if (s.length() == 5) {
                    runStep("verifyUser");
                }
            }
        });

        // The countdown starts once here and starts again after each successful resend.
        resendTimer.start();
        binding.backButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LoginVerifyActivity.this.closeScreen();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its ticks no longer touch the views of a destroyed screen, and
        // the receiver is unregistered only if one was created.
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (smsReceiver != null) {
            // From TIRAMISU on, a receiver flag is required; the receiver is exported because the
            // broadcast comes from Play services, a different app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsReceiver, smsFilter, RECEIVER_EXPORTED);
            } else {
                registerReceiver(smsReceiver, smsFilter);
            }
        }
    }

    /**
     * Turns a step name into one RemoteApi request, and the same name comes back in the reply;
     * verifyUser sends the trimmed text of the code field.
     */
    public void runStep(String target) {
        switch (target) {
            case "passwordRecovery":
                authApi.passwordRecovery();
                break;
            case "getProfile":
                authApi.getProfile();
                break;
            case "verifyUser":
                authApi.verifyUser(binding.codeInput.getText().toString().trim());
                break;
            case "loginUser":
                authApi.loginUser();
                break;
        }
    }

    public final void onSmsCodeReceived(String code) {
        Log.i("Debug <AppLog.../>", "code received");
        // extractCode takes the code out of the full message; setting the text fires the watcher,
        // which sends verifyUser if the code has 5 characters.
        binding.codeInput.setText(appHelper.extractCode(code));
    }

    public void closeScreen() {
        this.finish();
        // Uses the return animations, unlike the close animations used by LoginActivity.
        this.overridePendingTransition(AnimRes.returnEnter, AnimRes.returnExit);
    }

    // Shows the server's error according to its status code
    public final void handleVerifyError(ApiResponse apiResponse) {
        // Same status mapping as in LoginActivity, plus -64; any code not listed shows the default
        // error message.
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
                errorDialog.show();
                break;
            case -72:
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.errorTitle), apiResponse.getMessage(), DrawableRes.errorIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, null).show();
                break;
            case -69:
            case -68:
                dialogHelper.createButtonsDialog(this.context.getString(StringRes.errorTitle), apiResponse.getMessage(), DrawableRes.supportIcon, apiResponse.getName(), "", this.context.getString(StringRes.confirmLabel), null, null, this::onHelpClick).show();
                break;
            case -64:
                // For -64 the code field is cleared so a new code can be typed; the empty text
                // does not start a request.
                messageHelper.showWarning(apiResponse.getMessage());
                binding.codeInput.setText("");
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

    public final void handleVerifyResponse(ApiResponse apiResponse) {
        switch (apiResponse.getName()) {
            case "getProfile":
                // The last step of a login: MainActivity opens, then this screen, and the login
                // and landing screens if still alive, are finished so back leads out of the login
                // flow.
                startActivity(new Intent(context, MainActivity.class));
                overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
                this.finish();
                if (appHelper.isAlive(LoginActivity.instance)) {
                    LoginActivity.instance.finish();
                }
                if (appHelper.isAlive(LandingActivity.instance)) {
                    LandingActivity.instance.finish();
                }
                break;
            case "loginUser":
                messageHelper.showSuccess(apiResponse.getMessage());
                // After a successful resend the button is hidden, and cancelling before start
                // makes the countdown begin again from the full timeout.
                binding.resendButton.setVisibility(View.INVISIBLE);
                resendTimer.cancel();
                resendTimer.start();
                break;
            case "passwordRecovery":
                messageHelper.showSuccess(apiResponse.getMessage());
                break;
            case "verifyUser":
                // A positive status means the code was accepted; otherwise errorDialog is shown.
                if (apiResponse.getStatus() > 0) {
                    messageHelper.showSuccess(apiResponse.getMessage());
                    DecodableText totalSettings = sessionStore.getToken();
                    totalSettings.setEnabled(true);
                    totalSettings.setEncodedText(apiResponse.getResponse().optString("token"));
                    // For phone login the label is the encoded mobile number, not an email.
                    totalSettings.setEncodedLabel(Base64Codec.encode((AppState.mobileNumber).getBytes()));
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
            default:
                break;
        }
    }

    public void postVerifyError(ApiResponse apiResponse) {
        // The handlers change views, so each reply is moved onto the UI thread before handling.
        runOnUiThread(() -> handleVerifyError(apiResponse));
    }

    public void postVerifyResponse(ApiResponse apiResponse) {
        runOnUiThread(() -> handleVerifyResponse(apiResponse));
    }

}
