package com.shopping.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shopping.server.BackendServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared helpers for the Robolectric tests: the backend replacement on 127.0.0.1 with
 * "shopping.host" pointing at it, and waiting for answers that come back from the IO thread.
 */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /**
     * Starts a fresh backend replacement and points the app at it.
     */
    public static BackendServer startServer() throws IOException {
        server = BackendServer.start();
        System.setProperty("shopping.host", server.baseUrl());
        com.shopping.android.App.activityList.clear();
        // click guards are static and outlive the test that set them: ButterKnife's stays off
        // until a posted runnable runs, ButtonUtils' refuses the same button for a second
        try {
            setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            setStatic(com.shopping.android.utils.ButtonUtils.class, "lastClickTime", 0L);
            // screens of an earlier test stay subscribed to the default EventBus: start a new one
            setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("shopping.host");
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10000);
    }

    /**
     * Runs the main looper until the condition holds; fails after timeoutMs of real time. The
     * time is counted in sleeps, as Robolectric may fake the clocks.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        for (long waited = 0; waited <= timeoutMs; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met within " + timeoutMs + " ms");
    }

    /**
     * Account helper (J6): makes an account on the server, gives it a session token and stores
     * it as the logged-in user, as a login through LoginActivity would. Returns the account.
     */
    public static BackendServer.User accountLoggedIn(BackendServer backend, String phone, String password) {
        BackendServer.User user = backend.addUser(phone, password);
        user.token = "token" + user.uid;
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", user.token);
        data.addProperty("mobile", user.phone);
        data.addProperty("username", user.phone);
        data.addProperty("nickname", user.nickname);
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.add("data", data);
        com.shopping.android.utils.SPUtil.put("user_data", answer.toString());
        return user;
    }
}
