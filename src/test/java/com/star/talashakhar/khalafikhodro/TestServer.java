package com.star.talashakhar.khalafikhodro;

import java.nio.file.Path;

import server.BackendServer;

/**
 * One stand-in backend for the whole test run, on a free loopback port. It must be started before
 * the app first reads its settings, since the app takes its base URL from the system property
 * app.baseUrl once.
 */
public final class TestServer {

    private static BackendServer server;

    private TestServer() {
    }

    public static synchronized BackendServer get() throws Exception {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("app.port", 0), Path.of("stubs/server/data.json"));
            System.setProperty("app.baseUrl", server.baseUrl());
        }
        return server;
    }
}
