/*
 * Starts one activity under Robolectric from the command line and prints the visible text of its
 * window; it asserts nothing. The custom Runner swaps in a global config so that a -Dapp system
 * property can pick the Application class. The launch method then starts ApiServer and resolves
 * the activity from -Dactivity or from the manifest's launcher intent. It builds the activity
 * through setup, drains the main looper and walks the view tree depth-first.
 */
package com.jalsania.wenta;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start example, not a test: mvn -B test -Dtest=Launch [-Dapp=APPLICATION] [-Dactivity=ACTIVITY]
 */
@RunWith(Launch.Runner.class)
public class Launch {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::appConfig).build());
            // Sends Robolectric's own logging to standard output, so it interleaves with the
            // printed screen text.
            System.setProperty("robolectric.logging", "stdout");
        }

        @SuppressWarnings("unchecked")
        private static Config appConfig() {
            String app = System.getProperty("app");
            // With no -Dapp, an empty Config keeps Robolectric's defaults.
            if (app == null || app.isEmpty()) return new Config.Builder().build();
            try {
                return new Config.Builder()
                        .setApplication((Class<? extends android.app.Application>) Class.forName(app)).build();
            } catch (ClassNotFoundException e) {
                // An unknown class name fails runner construction, with the lookup failure kept as
                // the cause.
                throw new IllegalArgumentException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Without -Dactivity, the package must declare a launcher activity; otherwise the run
            // stops with a hint to pass one.
            if (launcher == null) throw new IllegalStateException("no launcher in the manifest: pass -Dactivity=");
            name = launcher.getComponent().getClassName();
        }
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name)).setup().get();
        // Runs the main-looper work posted during setup before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " under " + context.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Pre-order walk: a hidden view prunes its whole subtree, because isShown is false when the
     * view or any ancestor is not visible. A TextView prints its text, and a ViewGroup recurses
     * into its children in index order.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
