package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import android.accounts.Account;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.santalu.maskedittext.MaskEditText;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginVerifyActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.codec.Base64Codec;
import app.state.AppState;
import server.BackendServer;

/** Issue 8: logging in (SMS code, password, Google, referral code, contacts). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static BackendServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.prepareDevice(app);
        new PreferenceStore(app).setLang("fa");
    }

    /** Splash → getAppSetting → no session → the login screen the app starts. */
    private LoginActivity openLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private Intent nextStarted(Class<? extends Activity> type) throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types the number into the masked field (which shows the "09" itself) and taps login. */
    private LoginVerifyActivity requestCode(LoginActivity login, String mobile) throws Exception {
        login.binding.mobileInput.setText(mobile.substring(2));
        assertEquals(mobile, login.binding.mobileInput.getText().toString());
        login.binding.loginButton.performClick();
        Intent verify = nextStarted(LoginVerifyActivity.class);
        assertNotNull(server.lastCode(mobile));
        return Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean toastShows(String text) {
        return text.equals(toastText());
    }

    // ---------------------------------------------------------------- J3

    @Test
    public void j3_smsCodeLogsInAndOpensMain() throws Exception {
        LoginActivity login = openLogin();
        LoginVerifyActivity verify = requestCode(login, "09121111111");
        verify.binding.codeInput.setText(server.lastCode("09121111111"));
        nextStarted(MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        assertTrue(store.getToken().isEnabled());
        assertEquals(server.tokenOf("09121111111"), store.getToken().getEncodedText());
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("علی نمونه", AppState.customerProfile.getFullName());
    }

    @Test
    public void j3_mobileChecksKeepTheScreen() throws Exception {
        LoginActivity login = openLogin();
        login.binding.loginButton.performClick();
        assertEquals(app.getString(R.string.mobileRequired), login.binding.mobileInput.getError().toString());
        login.binding.mobileInput.setText("12345");
        login.binding.loginButton.performClick();
        assertEquals(app.getString(R.string.mobileInvalid), login.binding.mobileInput.getError().toString());
        AppHost.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j3_resendAfterTheCountdownSendsANewCode() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        assertEquals(View.INVISIBLE, verify.binding.resendButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.VISIBLE, verify.binding.resendButton.getVisibility());
        ShadowToast.reset();
        verify.binding.resendButton.performClick();
        assertTrue(AppHost.waitFor(() -> toastShows("A code was sent to 09122222222.")));
        assertEquals(View.INVISIBLE, verify.binding.resendButton.getVisibility());
    }

    @Test
    public void j3_serverErrors() throws Exception {
        // A wrong code: warning, and the field is cleared for the next try.
        LoginVerifyActivity verify = requestCode(openLogin(), "09123333333");
        String code = server.lastCode("09123333333");
        verify.binding.codeInput.setText(code.equals("11111") ? "22222" : "11111");
        assertTrue(AppHost.waitFor(() -> toastShows("Wrong code.")));
        assertEquals("", verify.binding.codeInput.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A blocked account: an error dialog on the login screen, no code screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.mobileInput.setText("124444444");
        login.binding.loginButton.performClick();
        assertTrue(AppHost.waitFor(() -> dialogShows("Your account is blocked; contact support.")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J5

    /** The password dialog the verify screen shows for an account with a password. */
    private Dialog passwordDialog(LoginVerifyActivity verify, String mobile) throws Exception {
        verify.binding.codeInput.setText(server.lastCode(mobile));
        assertTrue(AppHost.waitFor(() -> verify.errorDialog.isShowing()));
        return verify.errorDialog;
    }

    private static void submitPassword(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_inputtext_editText_mypsw)).setText(password);
        dialog.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
    }

    @Test
    public void j5_accountPasswordCompletesTheLogin() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        submitPassword(dialog, "1234");
        assertFalse(dialog.isShowing());
        nextStarted(MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        assertEquals(server.tokenOf("09122222222"), store.getToken().getEncodedText());
        assertEquals(Base64Codec.encode("1234".getBytes()), store.getToken().getUrl());
    }

    @Test
    public void j5_passwordChecksAndWrongPassword() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        EditText field = dialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        submitPassword(dialog, "");
        assertEquals(app.getString(R.string.lbl_error_messages_username_warning), field.getError().toString());
        submitPassword(dialog, "12 34");
        assertEquals(app.getString(R.string.lbl_error_messages_nowhitespace_warning), field.getError().toString());
        assertTrue(dialog.isShowing());
        submitPassword(dialog, "9999");
        assertTrue(AppHost.waitFor(() -> toastShows("Wrong password.")));
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j5_forgottenPasswordIsSentAgainAndCancelClosesTheScreen() throws Exception {
        LoginVerifyActivity verify = requestCode(openLogin(), "09122222222");
        Dialog dialog = passwordDialog(verify, "09122222222");
        TextView link = dialog.findViewById(R.id.dialog_static_text_description);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
        spans[0].onClick(link);
        assertTrue(AppHost.waitFor(() -> toastShows("A new password was sent by SMS.")));
        String sent = server.lastPassword("09122222222");
        assertNotNull(sent);
        dialog.findViewById(R.id.dialog_ratingdialog_button_later).performClick();
        assertTrue(verify.isFinishing());
        // The new password logs in.
        verify = requestCode(openLogin(), "09122222222");
        try {
            submitPassword(passwordDialog(verify, "09122222222"), sent);
            nextStarted(MainActivity.class);
        } finally {
            // Other tests of the run sign this user in with the password of the sample data.
            server.withData(db -> {
                for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                    if ("09122222222".equals(u.getAsJsonObject().get("mobile").getAsString())) {
                        u.getAsJsonObject().addProperty("password", "1234");
                    }
                }
                return null;
            });
        }
    }

    // ---------------------------------------------------------------- J7

    @Test
    public void j7_referralCodeIsCheckedAndShown() throws Exception {
        LoginActivity login = openLogin();
        login.binding.helpButton.performClick();
        Dialog dialog = login.helpDialog;
        assertTrue(dialog.isShowing());
        MaskEditText code = dialog.findViewById(R.id.dialog_referral_input_code);
        code.setText("AB1");
        dialog.findViewById(R.id.dialog_message_text_confirm).performClick();
        assertEquals(app.getString(R.string.lbl_error_messages_referralcode_warning), code.getError().toString());
        assertTrue(dialog.isShowing());
        code.setText("ALI1");
        dialog.findViewById(R.id.dialog_message_text_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> toastShows("Referral code of علی نمونه accepted.")));
        assertEquals(app.getString(R.string.referralCodeLabel) + "ALI1", login.binding.referralButton.getText().toString());
        assertEquals("ALI1", AppState.referralCode);
    }

    // ---------------------------------------------------------------- J4

    @Test
    public void j4_googleSignInMessages() throws Exception {
        LoginActivity login = openLogin();
        // This device has no Play services: the button only says so.
        login.binding.referralButton.performClick();
        assertEquals(app.getString(R.string.playServicesUnavailable), toastText());
        // What the sign-in screen can hand back: cancelled, or failed.
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertEquals(app.getString(R.string.googleSignInCanceled), toastText());
        Intent failed = new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR));
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_OK, failed));
        assertEquals(app.getString(R.string.googleSignInFailed), toastText());
        AppHost.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j4_googleAccountLogsInThroughLoginToken() throws Exception {
        LoginActivity login = openLogin();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("new.user@example.com", "com.google"));
        Intent data = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account);
        login.onGoogleSignInResult(new ActivityResult(Activity.RESULT_OK, data));
        nextStarted(MainActivity.class);
        PreferenceStore store = new PreferenceStore(app);
        assertEquals(server.tokenOf("new.user@example.com"), store.getToken().getEncodedText());
        assertEquals("google", AppState.customerProfile.getLoginType());
    }

    /** The latest dialog is showing and holds this text somewhere. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text);
    }

    static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
