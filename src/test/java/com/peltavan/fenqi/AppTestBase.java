/*
 * Base for the app's Robolectric tests. Before each test it starts a new server, points the app
 * config at it in a logged-out state, and resets static tap guards and an ended report thread left
 * by an earlier test. After each test it stops the server. Subclasses call waitFor to let
 * asynchronous replies reach the main thread before they assert.
 */
package com.peltavan.fenqi;

import android.os.Looper;

import com.fennono.mobile.BrAgent;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.server.StandInServer;
import com.library.common.utils.Tool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on a free loopback port and points the app at it, as the start
 * command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced before every test by startServer; subclasses use it to add routes and read what the
     * server stored.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        App.getConfig().setBaseUrl(server.baseUrl());
        App.getConfig().setLoggedIn(false);
        // Tap guards kept in statics would swallow the first taps of a test that follows another.
        ReflectionHelpers.setStaticField(Tool.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A report of the last test that ran after its app was torn down ends the report thread;
        // the next login starts a new one.
        Thread reports = ReflectionHelpers.getStaticField(BrAgent.class, "helper");
        // Only a thread that has ended is cleared; a live one is left running.
        if (reports != null && !reports.isAlive()) {
            ReflectionHelpers.setStaticField(BrAgent.class, "helper", null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as requests answer on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds. Each round drains the queued main-looper work, checks the
        // condition, then sleeps 20 ms so background threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when the condition stayed false for the whole ten seconds.
        fail("condition not met in time");
    }
}
