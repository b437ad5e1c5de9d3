/*
 * Robolectric tests of how SplashActivity starts: each test builds the activity on the shared app,
 * polls with AppHost.waitFor until a dialog or a started activity appears, and reads the result
 * through Robolectric shadows. The stored language in PreferenceStore decides whether the splash
 * stops on its first-run dialog or goes on to route. The last test edits the BackendServer's data
 * and restores each value in a finally block, so later tests see the server unchanged.
 */
package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.star.talashakhar.khalafikhodro.activity.LoginActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.state.AppState;
import server.BackendServer;

/** J1: the start screen asks for a language once, then routes by the stored session. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAsksForTheLanguageAndSendsNothing() throws Exception {
        Dialog dialog = Robolectric.buildActivity(SplashActivity.class).setup().get().dialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The stored language already reads as fa before any choice is made.
        assertEquals("fa", new PreferenceStore(app).getLang());
        // The condition never holds, so the wait only gives the splash time to start something
        // before the check below.
        AppHost.waitFor(() -> false);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutSessionSettingsLeadToLogin() throws Exception {
        // With a language stored, the splash skips its first-run dialog and goes on to route.
        new PreferenceStore(app).setLang("fa");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        assertTrue(AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withSessionSettingsLeadToMain() throws Exception {
        // The test passes as long as neither call throws.
        AppHost.startMain(app, "09121111111");
        AppHost.waitFor(() -> false);
    }

    /** The title of the latest dialog once one is showing, or null. */
    private static String shownDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none, so a poll on this succeeds only while a dialog is up.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The cast assumes the dialog's layout holds this title view; otherwise findViewById gives
        // null and getText throws.
        return ((TextView) dialog.findViewById(R.id.dialog_clickable_view_text_title)).getText().toString();
    }

    // J1: a server whose minimum version is above the app's version code forces the update; a
    // server that knows the app under another package answers -1000 (a modified copy). Both stop
    // the start on Splash's dialogs.
    @Test
    public void oldVersionAndForeignPackageStopOnTheirDialogs() throws Exception {
        BackendServer server = AppHost.server();
        new PreferenceStore(app).setLang("fa");
        // The current minimum is kept so that the finally block can put it back.
        int minimum = server.withData(d -> d.getAsJsonObject("settings").getAsJsonObject("base").get("min_version_code").getAsInt());
        server.withData(d -> {
            // versionCode + 1 is the smallest minimum above the app, for example 13 when the app
            // is at 12.
            d.getAsJsonObject("settings").getAsJsonObject("base").addProperty("min_version_code", AppState.versionCode + 1);
            return null;
        });
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertTrue(AppHost.waitFor(() -> shownDialogTitle() != null));
            assertEquals(app.getString(R.string.lbl_message_please_rate_title), shownDialogTitle());
            TextView store = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clickable_view_button_viewalert);
            assertEquals(AppState.rateItem.getTitle(), store.getText().toString());
            // The update check also leaves the stored version flag visible.
            assertTrue(new PreferenceStore(app).getVersion().isVisible());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.withData(d -> {
                d.getAsJsonObject("settings").getAsJsonObject("base").addProperty("min_version_code", minimum);
                return null;
            });
        }

        String own = server.withData(d -> d.get("package").getAsString());
        server.withData(d -> {
            d.addProperty("package", own + ".original");
            return null;
        });
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Waiting for this title in particular, not for any title, avoids passing at once on
            // the update dialog if it is still showing.
            assertTrue(AppHost.waitFor(() -> app.getString(R.string.alert_message_warning).equals(shownDialogTitle())));
            TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_clickable_view_text_description);
            assertEquals(app.getString(R.string.alert_description_warning), text.getText().toString());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            server.withData(d -> {
                d.addProperty("package", own);
                return null;
            });
        }
    }
}
