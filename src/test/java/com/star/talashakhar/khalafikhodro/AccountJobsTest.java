package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import app.dialog.ChoiceSheet;
import app.fragments.AccountMenuFragment;
import app.state.AppState;
import server.BackendServer;

/** Issue 8: the account tab (profile, photo, name, log out) and the language and theme settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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
    }

    /** Splash with a stored session → Main, as the app starts it. */
    private MainActivity openMain(String mobile) throws Exception {
        AppHost.signIn(app, mobile);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppHost.waitFor(() -> false);
        return main;
    }

    private Intent nextStarted(Class<? extends Activity> type) throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the settings item of the bottom navigation; returns the account tab. */
    private AccountMenuFragment accountTab(MainActivity main) throws Exception {
        main.binding.bottomNavigation.setSelectedItemId(R.id.navSettings);
        AppHost.waitFor(() -> false);
        assertEquals(View.VISIBLE, main.binding.accountMenuContainer.getVisibility());
        return main.homeFragment;
    }

    private static <T extends Fragment> T shownSheet(FragmentActivity activity, String tag, Class<T> type) throws Exception {
        assertTrue(AppHost.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    // ---------------------------------------------------------------- J11

    @Test
    public void j11_logOutFromTheAccountTabClearsTheSessionAndRestarts() throws Exception {
        MainActivity main = openMain("09121111111");
        AccountMenuFragment tab = accountTab(main);
        assertEquals("09121111111", tab.binding.bodyText.getText().toString());
        tab.binding.secondButton.performClick();
        ChoiceSheet sheet = shownSheet(main, "Fragment_Bottom_Dialog", ChoiceSheet.class);
        sheet.binding.firstButton.performClick();
        nextStarted(SplashActivity.class);
        assertTrue(main.isFinishing());
        PreferenceStore store = new PreferenceStore(app);
        assertFalse(store.getToken().isEnabled());
        assertEquals("", store.getToken().getEncodedText());
    }
}
