/*
 * Drives the Switcher plugin's "switch" action with the fragment type under Robolectric: a known
 * page name must answer OK, post a bus event and start TabActivity with a WHERE extra, and an
 * unknown name must answer ERROR with a fixed message.
 */
package org.apache.cordova.wenta.switcher;

import android.content.Intent;

import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.tab.TabActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwitcherTest {
    /**
     * Calls a new Switcher with the name, the fragment type and empty options, and returns the
     * first result the collector received.
     */
    private static PluginResult run(String name) throws Exception {
        TestSupport.Results results = new TestSupport.Results(false);
        new Switcher().execute("switch", new JSONArray().put(name).put(Switcher.SWITCHER_TYPE_FRAGMENT).put(new JSONObject()), results);
        return results.results.get(0);
    }

    @Test
    public void opensTheNamedPageAndRefusesAnUnknownName() throws Exception {
        List<Object> events = new ArrayList<Object>();
        // Registered before the first run, so events.get(0) is the first event posted after that
        // point.
        Core.addObserver((hub, event) -> events.add(event));
        assertEquals(PluginResult.Status.OK.ordinal(), run("DiscoverFragment").getStatus());
        assertEquals(23, ((BusEvent) events.get(0)).type);
        // Waits until Robolectric records a started activity before reading it;
        // getNextStartedActivity then takes that intent off the queue, while peek leaves it in
        // place.
        TestSupport.await(() -> shadowOf(Core.getInstance()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(Core.getInstance()).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("WHERE", -1));

        PluginResult refused = run("NoSuchFragment");
        assertEquals(PluginResult.Status.ERROR.ordinal(), refused.getStatus());
        assertEquals("没找到跳转页面", refused.getStrMessage());
    }
}
