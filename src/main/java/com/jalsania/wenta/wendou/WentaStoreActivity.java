/*
 * The store screen: a banner pager and a balance header above a list whose rows the store adapter
 * builds from partitioned item lists. onCreate builds the views, reads the starting tab from the
 * intent, requests the store items and, when none are cached in Core, the banner ads. It also
 * registers a Core observer that onDestroy removes. applyStoreBean splits the bean-priced items by
 * type into three public lists and stores the shell items. Each onResume requests fresh user info,
 * and updateBalances writes the two balances from Core's user info.
 */
package com.jalsania.wenta.wendou;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.Ad;
import com.jalsania.wenta.network.entity.WenbeiItem;
import com.jalsania.wenta.network.entity.WendouStoreBean;
import com.jalsania.wenta.network.entity.WendouStoreItem;
import com.jalsania.wenta.util.widget.ImageViewPager;
import com.jalsania.wenta.util.widget.Indicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import unnamed.CookieProvider;
import unnamed.LoadingRequest;
import unnamed.OnTabChangeListener;
import unnamed.TabConfig;
import unnamed.StoreClickListener;
import unnamed.StoreAdapter;
import unnamed.TabChangeListener;
import unnamed.UserInfoCallback;
import unnamed.BannerCallback;
import unnamed.StoreItemsCallback;
import unnamed.DataObserver;

public class WentaStoreActivity extends BaseActivity {

    private Button backButton;
    private Button myItemsButton;
    public ImageViewPager bannerPager;
    private ListView storeList;
    private Indicator tabIndicator;

    private View headerView;
    private TextView myWendouText;
    private TextView myWenbeiText;
    private View goAnswerView;
    private View goChargeView;

    /**
     * Index of the active tab; onCreate sets it from the intent and it is public for the tab
     * listener.
     */
    public int selectedTab = 0;
    /**
     * Keeps the last full list, so a response with no bean items still partitions the previous
     * set.
     */
    private List<WendouStoreItem> allWendouItems = new ArrayList<WendouStoreItem>();
    public List<WendouStoreItem> type3Items = new ArrayList<WendouStoreItem>();
    public List<WendouStoreItem> type4Items = new ArrayList<WendouStoreItem>();
    /**
     * Types 5 and 6 share one list and are shown together.
     */
    public List<WendouStoreItem> type56Items = new ArrayList<WendouStoreItem>();
    public List<WenbeiItem> wenbeiStoreItems = new ArrayList<WenbeiItem>();

    private View.OnClickListener clickListener = new StoreClickListener(this);

    private OnTabChangeListener tabListener = new TabChangeListener(this);

    public BaseAdapter storeAdapter = new StoreAdapter(this);

    private Observer dataObserver = new DataObserver(this);

    /**
     * Static entry point for helper classes, because updateBalances is private.
     */
    public static void refreshStore(WentaStoreActivity activity){
        activity.updateBalances();
    }

    /**
     * The three typed lists are cleared before the loop, so a repeated response does not add
     * duplicates. Items of any type other than 3, 4, 5 or 6 appear in none of the lists.
     * wenbeiStoreItems is replaced as-is, even when it is null.
     */
    public static void applyStoreBean(WentaStoreActivity activity, WendouStoreBean wendouStoreBean) {
        if (wendouStoreBean.value.wenDouItemMMs != null) {
            activity.allWendouItems = wendouStoreBean.value.wenDouItemMMs;
        }

        activity.type3Items.clear();
        activity.type4Items.clear();
        activity.type56Items.clear();

        activity.wenbeiStoreItems = wendouStoreBean.value.wenBeiItemMMs;

        for (WendouStoreItem item : activity.allWendouItems) {
            switch (item.getItemTypeId()) {
                case 3:
                    activity.type3Items.add(item);
                    break;
                case 4:
                    activity.type4Items.add(item);
                    break;
                case 5:
                case 6:
                    activity.type56Items.add(item);
                    break;
            }
        }

        activity.storeAdapter.notifyDataSetChanged();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_store);
        backButton = (Button) findViewById(R.id.button_store_back);
        myItemsButton = (Button) findViewById(R.id.button_store_my_items);
        // Inflated without a parent, because it is added as a list header instead of into the
        // layout.
        bannerPager = (ImageViewPager) getLayoutInflater().inflate(R.layout.view_ad_view_pager, null);
        storeList = (ListView) findViewById(R.id.listView_store);
        tabIndicator = (Indicator) findViewById(R.id.indicator_wendou_store);

        headerView = getLayoutInflater().inflate(R.layout.view_wendou_store_wendou, null);
        myWendouText = (TextView) headerView.findViewById(R.id.textView_wendou_store_my_wendou);
        myWenbeiText = (TextView) headerView.findViewById(R.id.textView_wendou_store_my_wenbei);
        goAnswerView = headerView.findViewById(R.id.view_go_answer);
        goChargeView = headerView.findViewById(R.id.view_go_charge);

        backButton.setOnClickListener(clickListener);
        myItemsButton.setOnClickListener(clickListener);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The banner is 0.375 of the screen width; for example, 1080 px wide gives a 405 px tall
        // banner.
        int bannerHeight = (int) (screenWidth * 0.375F);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, bannerHeight);
        // Headers are added before setAdapter below, and the banner goes first so it sits above
        // the balance header.
        storeList.addHeaderView(bannerPager);
        bannerPager.setLayoutParams(layoutParams);
        // The banner starts empty until cached or fetched ads are available.
        bannerPager.setAdView(null);

        selectedTab = getIntent().getIntExtra("KEY_INDEX", selectedTab);
        // The extra is removed after it is read, so the intent no longer carries the starting tab
        // on later reads.
        getIntent().removeExtra("KEY_INDEX");

        TabConfig config = new TabConfig();
        config.indicatorRes = R.drawable.image_wendou_store_tab;
        config.selectorRes = R.drawable.selector_wendou_store_tab;
        config.textColorRes = R.color.wendou_store_tab_text;
        config.startIndex = 0;
        tabIndicator.setTabs(getResources().getStringArray(R.array.wendou_store_tab), config);
        tabIndicator.setIndicate(selectedTab);
        tabIndicator.setOnTabChangeListener(tabListener);

        storeList.addHeaderView(headerView);
        // Fills the balances from Core's current user info before any network response arrives.
        updateBalances();
        goAnswerView.setOnClickListener(clickListener);
        goChargeView.setOnClickListener(clickListener);

        storeList.setAdapter(storeAdapter);

        LoadingRequest wendouStoreRequest = new LoadingRequest("shopItems", this, null);
        StoreItemsCallback wendouStoreListener = new StoreItemsCallback(this);
        CookieProvider.fetchStoreItems(wendouStoreRequest, wendouStoreListener);

        // Ads already held by Core are shown directly; only when there are none is the banner
        // requested.
        List<Ad> ads = Core.getStoreAds();
        if (ads != null) {
            bannerPager.setAdView(ads);
        } else {
            XNetTag adRequest = new XNetTag("android/ad/storeBanner");
            BannerCallback adListener = new BannerCallback(this);
            CookieProvider.fetchBanner(adRequest, adListener);
        }

        Core.addObserver(dataObserver);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        // Runs on every resume, so balances can be updated after returning from another screen;
        // the request tag includes the user id.
        XNetTag userInfoRequest = new XNetTag("myinfo" + Core.getUserInfo().uId);
        UserInfoCallback userInfoListener = new UserInfoCallback(this);
        CookieProvider.fetchUserInfo(userInfoRequest, userInfoListener);
        super.onResume();
    }

    @Override protected void onDestroy() {
        Core.deleteObserver(dataObserver);
        super.onDestroy();
    }

    private void updateBalances() {
        myWendouText.setText(String.valueOf(Core.getUserInfo().wendou));
        myWenbeiText.setText(String.valueOf(Core.getUserInfo().wenbei));
    }
}
