package com.star.talashakhar.khalafikhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Looper;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import java.util.function.BooleanSupplier;

import app.codec.Base64Codec;
import app.state.AppState;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.DecodableText;

import server.BackendServer;

/**
 * What the device and the network give the app when it runs in Robolectric: the stand-in backend
 * on a free loopback port (one for the whole run, started before the app first reads its settings,
 * since the app takes its base URL from the system property app.baseUrl once), the device id, and a
 * main looper that keeps running while the app waits for the server.
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("app.port", 0), Path.of("stubs/server/data.json"));
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        return server;
    }

    /**
     * A device has an id of its own, which Robolectric's lacks until it is set, and creates the
     * manifest's content providers when the app starts, which Robolectric leaves to the test.
     */
    public static void prepareDevice(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0a1b7d3e9a41");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /**
     * Stores a session of a stored user as LoginVerifyActivity does after verifyUser, so that the app
     * starts logged in (the SMS login itself has its own test).
     */
    public static void signIn(Application app, String mobile) throws Exception {
        PreferenceStore store = new PreferenceStore(app);
        DecodableText token = store.getToken();
        token.setEnabled(true);
        token.setEncodedText(server().signIn(mobile));
        token.setEncodedLabel(Base64Codec.encode(mobile.getBytes()));
        store.setToken(token);
        if (store.getLang().isEmpty()) {
            store.setLang("fa");
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The text of the latest toast (the app's own toasts show it in their TextView), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity the app starts, checks that it is of the given class and returns its intent. */
    public static Intent nextStarted(Application app, Class<?> type) throws Exception {
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Screens a test built; ended after it, so that their timers run into no later test. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Builds and shows a screen from this intent, to be ended by closeScreens. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(controller);
        return controller.get();
    }

    /** Splash with a stored session, then Main built from the intent Splash sent. */
    public static MainActivity startMain(Application app, String mobile) throws Exception {
        signIn(app, mobile);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return start(MainActivity.class, nextStarted(app, MainActivity.class));
    }

    /** Ends the screens the test built (Main's timers with them), as leaving the app does. */
    public static void closeScreens() {
        for (ActivityController<?> controller : SCREENS) {
            controller.pause().stop().destroy();
        }
        SCREENS.clear();
        AppState.backgroundLoadCount = 0;
    }
}
