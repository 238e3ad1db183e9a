/*
 * Tests Logger's level gate, debug switch, tag choice and the layout of its dump output, reading
 * every result back from Robolectric's ShadowLog.
 */
package com.jalsania.mobile.library.xnet.log;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Logger's debug flag and level are static, so they are restored after each test.
     */
    @After
    public void reset() {
        Logger.setDebug(true);
        Logger.setDebugLevel(Logger.LEVEL_VERBOSE);
    }

    @Test
    public void levelsAreGatedAndTagged() {
        // At level WARN the info call is dropped, so tag T gets only the warn line.
        Logger.setDebugLevel(Logger.LEVEL_WARN);
        Logger.i("T", "info");
        Logger.w("T", "warn");
        // An object tag logs under its class's full name, upper-cased with dots turned to
        // underscores; a null message prints as NULL.
        Logger.e(this, null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        List<ShadowLog.LogItem> classTagged = ShadowLog.getLogsForTag("COM_JALSANIA_MOBILE_LIBRARY_XNET_LOG_LOGGERTEST");
        assertEquals("NULL", classTagged.get(0).msg);

        // With debug off even an error call is dropped: T keeps one entry and DEBUG gets nothing.
        Logger.setDebug(false);
        Logger.e("T", "off");
        Logger.d("off");
        assertEquals(1, ShadowLog.getLogsForTag("T").size());
        assertTrue(ShadowLog.getLogsForTag("DEBUG").isEmpty());
    }

    @Test
    public void dumpUsesTheTwentyFourHourClock() {
        Logger.setDebugLevel(Logger.LEVEL_ERROR);
        // Read before logging, so the header's hour matches unless the clock crosses an hour in
        // between.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Even at level ERROR this call writes five lines under DEBUG: a time header, the message,
        // NULL for the null value, and two more.
        Logger.d("a", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DEBUG");
        assertEquals(5, logs.size());
        String header = logs.get(0).msg;
        // HOUR_OF_DAY with %02d: at 3 pm the header must contain "  15:", which a 12-hour clock
        // would print as "  03:".
        assertTrue(header, header.contains(String.format("  %02d:", hour)));
        assertEquals("a", logs.get(1).msg);
        assertEquals("NULL", logs.get(2).msg);
    }
}
