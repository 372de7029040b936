/*
 * Base for Robolectric app tests. Before each test it starts a BackendServer on one port, which
 * the app reaches through the api.url property, and it stops the server afterwards. Helpers launch
 * activities, switch tabs, log in and advance the main looper, while waitFor polls a condition so
 * both the looper and the server's threads can make progress. Tests that need other data call
 * restartBackend with an edit of the JSON data.
 */
package com.it.lepandiscount;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.it.lepandiscount.base.BaseFragment;
import com.it.lepandiscount.module.common.activity.LoginActivity;
import com.it.lepandiscount.module.common.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app against the stand-in backend on one port of this machine, new for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Picked once when the class loads, so every test in the run shares this port.
     */
    protected static final int PORT = freePort();

    static {
        // Set in the static initializer so the URL is in place before any test starts app code.
        System.setProperty("api.url", "http://127.0.0.1:" + PORT);
    }

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Default backend: tokens last an hour and the data file is used as it is.
        restartBackend(3600, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A new backend in place of the running one, on its data as the edit leaves it. */
    protected void restartBackend(long tokenLifetimeSeconds, Consumer<JsonObject> edit) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        // Relative path, so tests must run with the module directory as the working directory.
        String file = "stubs/backend-data.json";
        if (edit != null) {
            JsonObject data = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
            edit.accept(data);
            // Edited data goes to a new temporary file, which leaves the shared file untouched for
            // later tests.
            file = Files.writeString(Files.createTempFile("backend", ".json"), data.toString()).toString();
        }
        backend = new BackendServer(PORT, file, tokenLifetimeSeconds);
        backend.start();
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, null);
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    protected static MainActivity launchMain() {
        return launch(MainActivity.class);
    }

    /**
     * Clicks the bottom-bar child at index, so index follows the child order, and returns the view
     * of whichever BaseFragment is then not hidden.
     */
    protected static View launchTab(int index) {
        MainActivity activity = launchMain();
        ((ViewGroup) activity.findViewById(R.id.ll_tabs)).getChildAt(index).performClick();
        return shownTab(activity).getView();
    }

    protected static BaseFragment shownTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first visible BaseFragment, or null when none is visible.
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    protected static void login(String phone) {
        LoginActivity activity = launch(LoginActivity.class);
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_password)).setText("123456");
        activity.findViewById(R.id.tv_login).performClick();
        // Login counts as done once LoginActivity finishes itself.
        waitFor(activity::isFinishing);
    }

    protected static void idle() {
        // Advances the paused main looper by 50 ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Up to 400 rounds of 50 ms looper time plus 25 ms real sleep, so a condition gets at
        // least 10 s of real time before the test fails.
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt stops waiting early and falls through to the failure.
                break;
            }
        }
        fail("timed out");
    }

    protected static void settle(SmartRefreshLayout refresh) {
        waitFor(() -> refresh.getState() == RefreshState.None);
    }

    /** A tab's goods list of platform 1: page 1, one more page, then no more; a refresh starts again. */
    protected static RecyclerView assertPagesAndRefreshes(View tab) {
        RecyclerView goods = tab.findViewById(R.id.rlv_goods);
        SmartRefreshLayout refresh = tab.findViewById(R.id.srl_refresh);
        // Trace: the first page fills 10 items and a load-more brings 12. The next load-more gets
        // an empty page, so a further one is refused. A refresh goes back to 10 and allows
        // load-more again.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
        assertEquals(12, goods.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        settle(refresh);
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        settle(refresh);
        assertEquals(10, goods.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        return goods;
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Intent assertOpens(View view, Class<?> activityClass, String url) {
        view.performClick();
        // Null when no activity has started since the last call, which lets tests prove a tap did
        // nothing.
        Intent intent = nextStartedActivity();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        return intent;
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int freePort() {
        // Port 0 lets the system pick a free port; the socket is closed again so the backend can
        // bind the port later.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
