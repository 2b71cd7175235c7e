package com.jalbetia.finance;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in: the server starts once per JVM,
 * outside the sandbox, and the setting finance.baseUrl points the app at it. Each test starts the
 * app as a new process does: RoadShowApp's static user and settings fields start empty, and the
 * Volley queue is new (replies left to an earlier test's looper never finish their requests).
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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class<?> app = sandbox.getRobolectricClassLoader().loadClass("com.jalbetia.finance.base.RoadShowApp");
        for (Field f : app.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType().getName().startsWith("com.jalbetia.finance.model.")) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> net = loader.loadClass("com.jalbetia.finance.net.UtilNet");
        Field queue = net.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        queue.set(null, null);
        Field httpQueue = loader.loadClass("com.jalbetia.finance.net.HttpApi").getDeclaredField("requestQueue");
        httpQueue.setAccessible(true);
        httpQueue.set(null, net.getMethod("getRequestQueue", loader.loadClass("android.content.Context"))
                .invoke(null, app.getMethod("getInstance").invoke(null)));
    }
}
