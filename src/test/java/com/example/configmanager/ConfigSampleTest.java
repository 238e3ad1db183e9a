/*
 * Robolectric tests for the config sample. One starts MainActivity, then checks the lines it logs
 * and the reward count held by the ConfigManager singleton. The other checks that
 * ContextValueFilter passes plain, unresolvable and null values through unchanged.
 */
package com.example.configmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.ContextValueFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Core.class)
public class ConfigSampleTest {

    @Test
    public void mainActivityLogsConfiguredAndFilteredValues() {
        // setup takes the activity through create, start and resume, so everything those callbacks
        // log is in ShadowLog.
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) lines.add(item.msg);
        assertTrue(lines.contains("new: true"));
        // The raw name keeps its @string reference; only the filtered line shows the resolved
        // text.
        assertTrue(lines.contains("name: @string/app_name"));
        assertTrue(lines.contains("home: entrance"));
        assertTrue(lines.contains("处理之后的name: 问他"));
        assertEquals(20, ConfigManager.getInstance().getConfig().invitedCodeRewardNums);
    }

    @Test
    public void filterPassesPlainAndUnknownValues() {
        ContextValueFilter filter = new ContextValueFilter(RuntimeEnvironment.getApplication());
        assertEquals("entrance", filter.filter("entrance"));
        // A reference to a resource that doesn't exist comes back as given, not as an error.
        assertEquals("@string/no_such_name", filter.filter("@string/no_such_name"));
        assertEquals(null, filter.filter(null));
    }
}
