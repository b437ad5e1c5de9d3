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

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.config.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.codec.Base64Codec;
import app.dialog.ChoiceSheet;
import app.dialog.ListSheet;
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

    /** Screens built by a test; their profile timer is stopped after it, so that it runs into no later test. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            if (controller.get() instanceof MainActivity) {
                ((MainActivity) controller.get()).timer.cancel();
            }
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Splash with a stored session → Main, as the app starts it. */
    private MainActivity openMain(String mobile) throws Exception {
        AppHost.signIn(app, mobile);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(MainActivity.class);
        MainActivity main = start(MainActivity.class, next);
        settle();
        return main;
    }

    private Intent nextStarted(Class<? extends Activity> type) throws Exception {
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper for a second while the app talks to the server. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the row of a list sheet at this position. */
    static void tapRow(ListSheet sheet, int position) throws Exception {
        assertTrue(AppHost.waitFor(() -> sheet.binding.recyclerView.findViewHolderForAdapterPosition(position) != null));
        sheet.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container_layout).performClick();
    }

    /** Taps the settings item of the bottom navigation; returns the account tab. */
    private AccountMenuFragment accountTab(MainActivity main) throws Exception {
        main.binding.bottomNavigation.setSelectedItemId(R.id.navSettings);
        settle();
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

    // ---------------------------------------------------------------- J43

    @Test
    public void j43_firstRunLanguageChoiceRestartsInEnglish() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.leftPanel).performClick();
        dialog.findViewById(R.id.secondaryButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("en", new PreferenceStore(app).getLang());
        assertTrue(splash.isFinishing());
        Intent again = nextStarted(SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, again).setup();
        Intent login = nextStarted(LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("en", screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void j43_languageFromTheAccountTabRestartsTheApp() throws Exception {
        MainActivity main = openMain("09121111111");
        assertEquals("fa", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        accountTab(main).binding.optionFour.contentLayout.performClick();
        Dialog dialog = main.homeFragment.languageDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.leftPanel).performClick();
        dialog.findViewById(R.id.secondaryButton).performClick();
        assertEquals("en", new PreferenceStore(app).getLang());
        assertTrue(main.isFinishing());
        Intent splash = nextStarted(SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Intent next = nextStarted(MainActivity.class);
        MainActivity again = start(MainActivity.class, next);
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // ---------------------------------------------------------------- J44

    @Test
    public void j44_themeFromTheAccountTabIsStoredAndApplied() throws Exception {
        MainActivity main = openMain("09121111111");
        accountTab(main).binding.optionThree.contentLayout.performClick();
        ListSheet sheet = shownSheet(main, "tlpst", ListSheet.class);
        tapRow(sheet, 1);
        assertEquals("dark", new PreferenceStore(app).getAppTheme());
        assertTrue(main.isFinishing());
        Intent same = nextStarted(MainActivity.class);
        start(MainActivity.class, same);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The next start of the app applies the stored theme before any screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        new PreferenceStore(app).setAppTheme("system");
        ((MyApplication) app).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    // ---------------------------------------------------------------- J8

    private EditProfileActivity openEditProfile(String mobile) throws Exception {
        MainActivity main = openMain(mobile);
        accountTab(main).binding.firstButton.performClick();
        Intent edit = nextStarted(EditProfileActivity.class);
        return Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
    }

    private String userField(String mobile, String key) {
        return server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                    return u.getAsJsonObject().get(key).getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void j8_editProfileSavesNameAndEmail() throws Exception {
        EditProfileActivity edit = openEditProfile("09123333333");
        assertEquals("رضا ویژه", edit.binding.phoneInput.getText().toString());
        edit.binding.phoneInput.setText("Reza Test");
        edit.binding.emailInput.setText("reza@example.com");
        try {
            edit.binding.saveButton.performClick();
            assertTrue(AppHost.waitFor(() -> "Profile saved.".equals(LoginJobsTest.toastText())));
            assertEquals("Reza Test", userField("09123333333", "full_name"));
            assertEquals("reza@example.com", userField("09123333333", "email"));
            assertEquals("man", userField("09123333333", "gender"));
        } finally {
            // Other tests of the run read this user as the sample data has it.
            server.withData(db -> {
                for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                    if ("09123333333".equals(u.getAsJsonObject().get("mobile").getAsString())) {
                        u.getAsJsonObject().addProperty("full_name", "رضا ویژه");
                        u.getAsJsonObject().addProperty("email", "");
                    }
                }
                return null;
            });
        }
    }

    @Test
    public void j8_fieldChecksStopTheSave() throws Exception {
        EditProfileActivity edit = openEditProfile("09121111111");
        edit.binding.phoneInput.setText("");
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.notice2), edit.binding.addressLayout.getError().toString());
        edit.binding.phoneInput.setText("Al");
        edit.binding.emailInput.setText("not-an-email");
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.note5), edit.binding.addressLayout.getError().toString());
        assertEquals(app.getString(R.string.note4), edit.binding.emailLayout.getError().toString());
        edit.binding.phoneInput.setText("Ali Test");
        edit.binding.emailInput.setText("");
        edit.binding.field2.setText("", false);
        edit.binding.saveButton.performClick();
        assertEquals(app.getString(R.string.notice28), LoginJobsTest.toastText());
        settle();
        assertEquals("علی نمونه", userField("09121111111", "full_name"));
    }

    // ---------------------------------------------------------------- J10

    private void setUserField(String mobile, String key, String value) {
        server.withData(db -> {
            for (com.google.gson.JsonElement u : db.getAsJsonArray("users")) {
                if (mobile.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                    u.getAsJsonObject().addProperty(key, value);
                }
            }
            return null;
        });
    }

    /** The account tab's first row opens the dialog of DialogFactory.createPhoneEntryDialog (createLoginDialog). */
    private Dialog openPasswordDialog(String mobile) throws Exception {
        MainActivity main = openMain(mobile);
        accountTab(main).binding.optionOne.contentLayout.performClick();
        Dialog dialog = main.homeFragment.settingsDialog;
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void j10_accountRowDialogSetsThePassword() throws Exception {
        Dialog dialog = openPasswordDialog("09121111111");
        try {
            android.widget.EditText second = dialog.findViewById(R.id.dialog_inputtext_editText_newpsw);
            second.setText("pass5678");
            dialog.findViewById(R.id.dialog_ratingdialog_button_rate).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(AppHost.waitFor(() -> "Profile and password saved.".equals(LoginJobsTest.toastText())));
            assertEquals("pass5678", userField("09121111111", "password"));
            assertEquals(Base64Codec.encode("pass5678".getBytes()), new PreferenceStore(app).getToken().getUrl());
        } finally {
            setUserField("09121111111", "password", "");
        }
    }

    // J10 checks: an account with a password types the current one and the new one, both
    // without spaces; a wrong current password is the server's -4
    @Test
    public void j10_passwordDialogChecks() throws Exception {
        Dialog dialog = openPasswordDialog("09122222222");
        android.widget.EditText first = dialog.findViewById(R.id.dialog_inputtext_editText_mypsw);
        android.widget.EditText second = dialog.findViewById(R.id.dialog_inputtext_editText_newpsw);
        View submit = dialog.findViewById(R.id.dialog_ratingdialog_button_rate);
        String required = app.getString(R.string.lbl_error_messages_username_warning);
        String noSpace = app.getString(R.string.lbl_error_messages_nowhitespace_warning);
        submit.performClick();
        assertEquals(required, first.getError().toString());
        first.setText("12 34");
        submit.performClick();
        assertEquals(noSpace, first.getError().toString());
        first.setText("9999");
        submit.performClick();
        assertEquals(required, second.getError().toString());
        second.setText("new pass");
        submit.performClick();
        assertEquals(noSpace, second.getError().toString());
        assertTrue(dialog.isShowing());
        second.setText("newpass");
        submit.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.waitFor(() -> "The current password is wrong.".equals(LoginJobsTest.toastText())));
        assertEquals("1234", userField("09122222222", "password"));
    }
}
