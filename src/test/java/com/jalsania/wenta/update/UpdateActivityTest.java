/*
 * Checks the update flow that starting TabActivity sets off. The served update record decides
 * whether an UpdateActivity prompt opens. The prompt either closes or starts
 * UpdateProgressActivity along with UpdateService, and the download ends in an install intent or
 * in a failure toast plus a terminate request. The shared served object is edited before each
 * launch, so every helper reads the version, forceUpdate and url the test last set. The helpers
 * build on each other: check launches and returns the started screen, prompt requires that screen
 * to be UpdateActivity, and download clicks update now and starts the service by hand.
 */
package com.jalsania.wenta.update;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.server.ApiServer;
import com.jalsania.wenta.tab.TabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.UpdateManager;
import unnamed.UpdatePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * Robolectric records the activities and services the app starts here. Each
     * getNextStartedActivity call consumes one entry, so reads must follow the order of starts.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private JsonObject served;

    @Before
    public void start() {
        TestSupport.startServer();
        // Gson returns the nested object itself, so later addProperty calls on served edit
        // ApiServer.data directly.
        served = ApiServer.data.getAsJsonObject("update");
        served.addProperty("url", "http://127.0.0.1:8765/api/update/download");
        // The flag is set through a static call, so it outlives a single test and has to be reset
        // before each one.
        UpdateManager.setPromptPending(false);
    }

    /** Starts the launcher against the served version; answers the screen it opened, or null. */
    private Intent check(int version, boolean force) throws InterruptedException {
        served.addProperty("version", version);
        served.addProperty("forceUpdate", force);
        // Takes a snapshot of the request count first, so the wait below notices this launch's own
        // version request rather than earlier ones.
        int asked = TestSupport.count("/api/update/version");
        Robolectric.buildActivity(TabActivity.class).setup();
        TestSupport.await(() -> TestSupport.count("/api/update/version") > asked);
        // Once the request has been seen, the short sleep and the main-looper idle let the answer
        // be handled and any resulting startActivity run before the read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the launch started no screen, which the not-newer and already-prompted cases
        // expect.
        return app.getNextStartedActivity();
    }

    private UpdateActivity prompt(int version, boolean force) throws InterruptedException {
        Intent opened = check(version, force);
        assertEquals(UpdateActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateActivity.class, opened).setup().get();
    }

    private UpdateProgressActivity download() throws InterruptedException {
        // Uses version 2 with forceUpdate true, so the download runs as a forced update.
        prompt(2, true).findViewById(R.id.button_dialog_update_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent progress = app.getNextStartedActivity();
        assertEquals(UpdateProgressActivity.class.getName(), progress.getComponent().getClassName());
        UpdateProgressActivity activity = Robolectric.buildActivity(UpdateProgressActivity.class, progress).setup().get();
        // Robolectric does not run started services by itself, so the test builds UpdateService
        // from the recorded intent and delivers startCommand with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, app.getNextStartedService()).create().startCommand(0, 1);
        return activity;
    }

    @Test
    public void newerServerVersionOpensThePromptWithItsFeatures() throws InterruptedException {
        UpdateActivity prompt = prompt(2, false);
        assertEquals("发现新版本 1.1.0", ((TextView) prompt.findViewById(R.id.textView_dialog_update_title)).getText().toString());
        ListView features = prompt.findViewById(R.id.listView_dialog_update_content);
        assertEquals(3, features.getAdapter().getCount());
        assertEquals("新增每日一题", features.getAdapter().getItem(1));
        // Showing the prompt saves the served version, 2. That saved value is what suppresses a
        // repeat unforced prompt in the next test.
        assertEquals(2, UpdatePreferences.getVersion());

        prompt.findViewById(R.id.button_dialog_update_later).performClick();
        assertTrue(prompt.isFinishing());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void versionNotNewerOrPromptedBeforeOpensNothingUnlessForced() throws InterruptedException {
        // Version 1 is not newer, so not even a forced check opens anything. Once 2 is saved, an
        // unforced 2 opens nothing, yet a forced 2 still prompts.
        assertNull(check(1, false));
        assertNull(check(1, true));
        UpdatePreferences.saveVersion(2);
        assertNull(check(2, false));
        prompt(2, true);
    }

    @Test
    public void laterOnAForcedUpdateEndsTheApp() throws InterruptedException {
        UpdateActivity prompt = prompt(2, true);
        // On a forced update, back does not close the prompt.
        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());
        prompt.findViewById(R.id.button_dialog_update_later).performClick();
        // Choosing later on a forced update starts TabActivity with terminate=true, the intent
        // that TabActivityTest shows finishing the activity.
        Intent end = app.getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getBooleanExtra("terminate", false));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void downloadReportsProgressToTheEndAndAsksToInstall() throws InterruptedException {
        UpdateProgressActivity activity = download();
        TextView percent = activity.findViewById(R.id.textView_force_updating);
        // The install intent is the next started activity, so its arrival means the download has
        // ended.
        TestSupport.await(() -> app.peekNextStartedActivity() != null);
        assertEquals("100%", percent.getText().toString());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar_force_updating)).getProgress());
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must hold all 300000 served bytes.
        assertEquals(300000, new File(install.getData().getPath()).length());
    }

    @Test
    public void failedDownloadShowsItsMessageAndEndsTheApp() throws InterruptedException {
        // Points the download at a path that must fail, so the service reports its error text and
        // asks for termination.
        served.addProperty("url", "http://127.0.0.1:8765/api/update/none.apk");
        download();
        TestSupport.await(() -> app.peekNextStartedActivity() != null);
        assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getNextStartedActivity().getBooleanExtra("terminate", false));
    }
}
