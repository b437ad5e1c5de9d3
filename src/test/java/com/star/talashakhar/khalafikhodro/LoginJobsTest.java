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
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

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
}
