/*
 * Tests WentaStoreActivity, which shows the user's balances in a list header, store groups in rows
 * and ads in a banner pager. The balances come from the server's user rather than the local login.
 * Ads are fetched unless Core already holds some. applyStoreBean sorts items into type groups and
 * keeps the old groups when a response has none. Tab clicks set selectedTab and change which items
 * the first row holds, and the header's go-answer view opens TabActivity on page 1.
 */
package com.jalsania.wenta.wendou;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Ad;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.network.entity.WendouStoreBean;
import com.jalsania.wenta.server.ApiServer;
import com.jalsania.wenta.tab.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WentaStoreActivityTest {
    /**
     * Builds the first store row fresh from the adapter, so it reflects the tab selected last.
     */
    private static WendouStoreContainer row(WentaStoreActivity screen) {
        return (WendouStoreContainer) screen.storeAdapter.getView(0, null, screen.findViewById(R.id.listView_store));
    }

    @Test
    public void storeShowsBalancesGroupsAndTabs() {
        TestSupport.startServer();
        // The server holds 120 and 8 while the local login holds 3, so a shown 120 proves the
        // balance came from the server.
        JsonObject session = ApiServer.login(JsonParser.parseString("{uId:'s1',uName:'小店',wendou:120,wenbei:8}").getAsJsonObject());
        Core.login(new Gson().fromJson("{uId:'s1',wendou:3}", User.class), session.get("session").getAsString());
        WentaStoreActivity screen = Robolectric.buildActivity(WentaStoreActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView_store);
        // Position 1 of the list's wrapped adapter gives the view holding the balances.
        View header = list.getAdapter().getView(1, null, list);
        TextView wendou = header.findViewById(R.id.textView_wendou_store_my_wendou);
        TestSupport.await(() -> wendou.getText().toString().equals("120") && screen.storeAdapter.getCount() == 1
                && screen.bannerPager.getAdapter().getCount() == 2);
        assertEquals("8", ((TextView) header.findViewById(R.id.textView_wendou_store_my_wenbei)).getText().toString());
        // The two fetched ads are kept in Core, which the last test relies on to skip the request.
        assertEquals(2, Core.getStoreAds().size());

        // Child 2 is the first store row, laid out after the header views.
        WendouStoreContainer row = (WendouStoreContainer) list.getChildAt(2);
        assertEquals(5, row.storeItems.size());
        assertEquals("炫彩气泡", ((TextView) row.findViewById(R.id.textView_wendou_store_container_title)).getText().toString());
        GridView grid = row.findViewById(R.id.gridView_wendou_store_container);
        assertEquals(5, grid.getChildCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("50", ((TextView) cell.findViewById(R.id.textView_item_wendou_store_price)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.imageView_item_wendou_store_special_offer).getVisibility());

        ViewGroup tabs = screen.findViewById(R.id.indicator_wendou_store);
        tabs.getChildAt(2).performClick();
        // Tab 2 narrows the row to 3 store items, and tab 3 switches it to 2 wenbei items.
        assertEquals(2, screen.selectedTab);
        assertEquals(3, row(screen).storeItems.size());
        tabs.getChildAt(3).performClick();
        assertEquals(2, row(screen).wenbeiItems.size());

        header.findViewById(R.id.view_go_answer).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        // WHERE 1 is the page index that TabActivity reads at start.
        assertEquals(1, next.getIntExtra("WHERE", 0));
    }

    @Test
    public void groupsByTypeAndNullItemsKeepTheOld() {
        // The activity is only constructed, not set up, so the test calls applyStoreBean on it
        // directly.
        WentaStoreActivity screen = Robolectric.buildActivity(WentaStoreActivity.class).get();
        // Both type-3 items go to one group and type 4 gets one. Types 5 and 6 share a group, and
        // type 7 lands in none of the three.
        WentaStoreActivity.applyStoreBean(screen, new Gson().fromJson("{value:{wenDouItemMMs:[{itemTypeId:3},{itemTypeId:4},"
                + "{itemTypeId:5},{itemTypeId:6},{itemTypeId:7},{itemTypeId:3}],wenBeiItemMMs:[{goodsId:1}]}}", WendouStoreBean.class));
        assertEquals(2, screen.type3Items.size());
        assertEquals(1, screen.type4Items.size());
        assertEquals(2, screen.type56Items.size());
        assertEquals(1, screen.wenbeiStoreItems.size());

        // An empty value leaves the three wendou groups as they were but sets the wenbei list to
        // null.
        WentaStoreActivity.applyStoreBean(screen, new Gson().fromJson("{value:{}}", WendouStoreBean.class));
        assertEquals(2, screen.type3Items.size());
        assertEquals(1, screen.type4Items.size());
        assertEquals(2, screen.type56Items.size());
        assertNull(screen.wenbeiStoreItems);
    }

    @Test
    public void cachedAdsAreShownWithoutAsking() {
        TestSupport.startServer();
        Ad ad = new Ad();
        // With an ad already in Core, the banner shows that single page.
        Core.setStoreAds(Collections.singletonList(ad));
        int asked = TestSupport.count("/api/ad/storeBanner");
        WentaStoreActivity screen = Robolectric.buildActivity(WentaStoreActivity.class).setup().get();
        assertEquals(1, screen.bannerPager.getAdapter().getCount());
        TestSupport.await(() -> screen.storeAdapter.getCount() == 1);
        // The unchanged count shows no banner request was sent while the store loaded.
        assertEquals(asked, TestSupport.count("/api/ad/storeBanner"));
        assertEquals(1, screen.bannerPager.getAdapter().getCount());
    }
}
