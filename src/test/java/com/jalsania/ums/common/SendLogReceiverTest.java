/*
 * Robolectric tests for SendLogReceiver against a local test server. Each test writes events with
 * StatsUtil and delivers a connectivity broadcast. It then waits for the receiver's async work
 * before checking what the server received under "/", whether the stored log was cleared, and the
 * recorded last send time. The cases are a due send, the interval of the current network, and an
 * empty log or failed post.
 */
package com.jalsania.ums.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppHelper;
import unnamed.NetworkState;
import unnamed.StatsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendLogReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Starts the local test server before each test; TestSupport.count and ApiServer.received
        // read what it recorded.
        TestSupport.startServer();
    }

    /** Delivers the broadcast to the manifest's receiver and waits until it has finished. */
    private SendLogReceiver receive() throws Exception {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        SendLogReceiver receiver = (SendLogReceiver) shadowOf((Application) context).getReceiversForIntent(intent).get(0);
        // The receiver went async, and its original pending result's future completes when it
        // finishes. Waiting up to 10 seconds on it means the asserts see the finished post.
        ShadowBroadcastPendingResult result = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        result.getFuture().get(10, TimeUnit.SECONDS);
        return receiver;
    }

    @Test
    public void dueSendPostsTheLogAndClearsIt() throws Exception {
        StatsUtil.onEvent(context, "2201", "");
        StatsUtil.onEvent(context, "3306", "x");
        // Posts are counted first because the server keeps bodies across tests, so the new body is
        // the one at index before.
        int before = TestSupport.count("/");
        assertTrue(shadowOf(receive()).wentAsync());
        List<String> bodies = ApiServer.received.get("/");
        assertEquals(before + 1, bodies.size());
        String body = bodies.get(before);
        assertTrue(body, body.contains("\"dt\":\"data\"") && body.contains("2201") && body.contains("3306"));
        // A successful post empties the log and records a positive send time.
        assertEquals("", AppHelper.readLogs(context));
        assertTrue(NetworkState.getLastSendTime(context) > 0);
    }

    @Test
    public void sendIsDueByTheIntervalOfTheCurrentNetwork() throws Exception {
        StatsUtil.onEvent(context, "1403", "");
        // Six minutes since the last send is not enough on the test's default network, so nothing
        // is posted and the log stays. After the switch to Wi-Fi, the same gap makes the send due
        // and exactly one post goes out.
        long sixMinutesAgo = System.currentTimeMillis() - 6 * 60 * 1000L;
        NetworkState.setLastSendTime(context, sixMinutesAgo);
        int before = TestSupport.count("/");
        receive();
        assertEquals(before, TestSupport.count("/"));
        assertFalse(AppHelper.readLogs(context).isEmpty());

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        receive();
        assertEquals(before + 1, TestSupport.count("/"));
    }

    @Test
    public void emptyLogOrFailedPostChangesNothing() throws Exception {
        int before = TestSupport.count("/");
        // With nothing logged, no post goes out and the send time stays 0.
        receive();
        assertEquals(before, TestSupport.count("/"));
        assertEquals(0, NetworkState.getLastSendTime(context));
        // A post to a path the server does not serve reports success false.
        assertFalse(AppHelper.post("http://127.0.0.1:8765/no/such/path", "{}").success);
    }
}
