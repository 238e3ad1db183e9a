/*
 * Helpers the Robolectric tests share to drive asynchronous work. They start ApiServer, pump the
 * main looper until a condition holds, count the request bodies ApiServer recorded for a path, and
 * collect the results of a Cordova plug-in. await is the common wait primitive, and Results.await
 * builds on it.
 */
package com.jalsania.wenta;

import android.os.Looper;

import com.jalsania.wenta.server.ApiServer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class TestSupport {
    public static void startServer() {
        try {
            ApiServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock 100 ms on each turn, until the condition holds (ten seconds at most). */
    public static void await(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time, not looper time. Each turn advances the looper
        // clock by 100 ms and then sleeps 20 ms, which gives background threads real time. The
        // condition is checked before the deadline, so a condition that turns true on the last
        // turn still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns 0 for a path ApiServer has never received, so a baseline can be taken before the
     * first request.
     */
    public static int count(String path) {
        List<String> bodies = ApiServer.received.get(path);
        return bodies == null ? 0 : bodies.size();
    }

    /** A Cordova callback that keeps what the plug-in answers, and prints it when told to. */
    public static class Results extends CallbackContext {
        /**
         * Copy-on-write, so results can be added from one thread while await reads the list on
         * another.
         */
        public final List<PluginResult> results = new CopyOnWriteArrayList<PluginResult>();
        private final boolean print;

        public Results(boolean print) {
            // Passes a fixed callback id and a null web view; results reach the test only through
            // the overridden sendPluginResult.
            super("example", null);
            this.print = print;
        }

        @Override
        public void sendPluginResult(PluginResult result) {
            // StatusMessages is indexed by the numeric status, which prints the status name before
            // the message.
            if (print) System.out.println(PluginResult.StatusMessages[result.getStatus()] + ": " + result.getStrMessage());
            results.add(result);
        }

        /**
         * Waits for the first result and returns it; any later results stay in results.
         */
        public PluginResult await() {
            TestSupport.await(() -> !results.isEmpty());
            return results.get(0);
        }
    }
}
