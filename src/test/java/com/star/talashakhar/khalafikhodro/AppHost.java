package com.star.talashakhar.khalafikhodro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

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

    /** A device has an id of its own; Robolectric's has none until it is set. */
    public static void prepareDevice(Application app) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c0a1b7d3e9a41");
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
}
