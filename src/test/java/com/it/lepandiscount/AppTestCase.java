package com.it.lepandiscount;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import com.it.lepandiscount.module.common.activity.MainActivity;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the stand-in backend on one port of this machine, new for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final int PORT = freePort();

    static {
        System.setProperty("api.url", "http://127.0.0.1:" + PORT);
    }

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = startBackend(3600);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected static BackendServer startBackend(long tokenLifetimeSeconds) throws Exception {
        BackendServer server = new BackendServer(PORT, "stubs/backend-data.json", tokenLifetimeSeconds);
        server.start();
        return server;
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    protected static MainActivity launchMain() {
        return launch(MainActivity.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as answers arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
