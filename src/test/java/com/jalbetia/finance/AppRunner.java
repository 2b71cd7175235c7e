package com.jalbetia.finance;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in: the server starts once per JVM,
 * outside the sandbox, and the setting finance.baseUrl points the app at it.
 */
public class AppRunner extends RobolectricTestRunner {

    static StubServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty("finance.baseUrl", server.url());
            }
        }
    }
}
