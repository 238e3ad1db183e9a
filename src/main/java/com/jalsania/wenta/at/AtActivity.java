/*
 * Lets the user pick users from a paged relationship list and hands the selection back to the
 * caller. Users the caller already picked come in under the "tag_at_list" extra, are marked
 * selected and shown first, and are filtered out of each server page so they are not listed twice.
 * Paging state (pageIndex, hasMore) is advanced by the request callbacks. reloadPending, together
 * with the login check in onResume, decides whether to reload or leave after a trip to the login
 * screen.
 */
package com.jalsania.wenta.at;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;
import com.jalsania.wenta.network.entity.UserRelationShip;
import com.jalsania.wenta.network.entity.UserRelationShipListBean;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppHelper;
import unnamed.CookieProvider;
import unnamed.EndlessScrollListener;
import unnamed.RefreshListener;
import unnamed.RelationAdapter;
import unnamed.RequestCallback;
import unnamed.StatsUtil;

public class AtActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private Button backButton;
    private Button commitButton;
    private RelativeLayout emptyLayout;
    public DSRefreshListViewWithRandom refreshListView;

    private RelationAdapter adapter;
    private List<UserRelationShip> relationShips;
    /**
     * Holds the caller's picks only when the intent supplies a non-empty list, otherwise it stays
     * null; it is used only to drop duplicates from server pages.
     */
    private ArrayList<UserRelationShip> atList;

    /**
     * Next page to request. It is incremented after every list response, so a reload from onResume
     * asks for the page after the last one loaded.
     */
    private int pageIndex = 0;
    private boolean reloadPending = false;
    private boolean hasMore = false;

    private EndlessScrollListener scrollListener;

    public static int getPageIndex(AtActivity activity) {
        return activity.pageIndex;
    }

    /**
     * Sets the flag to true whatever value is passed, and always returns true.
     */
    public static boolean setReloadPending(AtActivity activity, boolean pending) {
        activity.reloadPending = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at);
        backButton = (Button) findViewById(R.id.button_at_back);
        commitButton = (Button) findViewById(R.id.button_at_commint);
        refreshListView = (DSRefreshListViewWithRandom) findViewById(R.id.endlessListView_at);
        emptyLayout = (RelativeLayout) findViewById(R.id.relativeLayout_no_following);
        refreshListView.hideFooter();

        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        scrollListener = new EndlessScrollListener();
        refreshListView.setOnScrollListener(scrollListener);
        refreshListView.setRefreshListener(new RefreshListener(this));

        relationShips = new ArrayList<UserRelationShip>();
        adapter = new RelationAdapter(AtActivity.this, relationShips);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Earlier picks are placed at the top of the list before any page arrives.
        if (bundle != null) {
            ArrayList<UserRelationShip> pickedUsers = bundle.getParcelableArrayList("tag_at_list");
            if (pickedUsers != null && pickedUsers.size() > 0) {
                atList = new ArrayList<UserRelationShip>();
                atList.addAll(pickedUsers);
                adapter.setSelectedUsers(pickedUsers);
                relationShips.addAll(pickedUsers);
            }
        }
        
        refreshListView.setAdapter(adapter);

        // A logged-out user is sent to login instead of loading; onResume handles the return.
        if (!Core.isLoggedIn()) {
            Core.logout();
            AppHelper.startLogin(AtActivity.this);
        } else {
            XNetTag tag = new XNetTag("tag_at_list");
            CookieProvider.requestAtList(tag, AtActivity.this, pageIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: logged out at onCreate, so the first onResume marks a reload as pending. Coming
        // back logged in requests the page at pageIndex, while coming back still logged out
        // finishes the activity. When logged in with nothing pending, nothing happens.
        if (reloadPending && Core.isLoggedIn()) {
            XNetTag tag = new XNetTag("tag_at_list");
            CookieProvider.requestAtList(tag, AtActivity.this, pageIndex);
        } else if (!reloadPending && !Core.isLoggedIn()) {
            reloadPending = true;
        } else if (reloadPending && !Core.isLoggedIn()) {
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.button_at_back:
            finish();
            break;

        case R.id.button_at_commint:
            StatsUtil.onEvent(AtActivity.this, "2201", "");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The result code 1010 and the same "tag_at_list" key the activity reads on entry let
            // the caller pass this result back in next time.
            bundle.putParcelableArrayList("tag_at_list", this.adapter.getSelectedUsers());
            intent.putExtras(bundle);
            AtActivity.this.setResult(1010, intent);
            finish();
            break;
        }
    }

    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    @Override
    public final void onRequestFailed(XNetTag tag, Throwable cause) {
        // A failure stops further paging; onRequestFinished then passes hasMore on to the list
        // view.
        this.hasMore = false;
    }

    @Override
    public final void onRequestFinished(XNetTag tag) {
        refreshListView.setHasMore(this.hasMore);
        refreshListView.onRefreshComplete();
    }

    @Override
    public final void onRequestSent(XNetTag tag, HttpUriRequest request) {

    }

    @Override
    public final void onRequestBegin(XNetTag tag) {

    }

    @Override
    public final void onRequestSuccess(XNetTag tag, String path, BTBean data) {
        if("tag_at_list".equals(tag.getName())) {
            if (data instanceof UserRelationShipListBean) {
                UserRelationShipListBean relationShipBean = (UserRelationShipListBean) data;
                // hasMore is decided on the raw page before picked users are removed: 15 or more
                // entries means another page may exist.
                if (relationShipBean.value.userRelationShips == null || relationShipBean.value.userRelationShips.size() < 15) {
                    this.hasMore = false;
                } else {
                    this.hasMore = true;
                }
                List<UserRelationShip> pageUsers = relationShipBean.value.userRelationShips;
                // For each picked user, only the first page entry with the same user id is
                // removed. pageUsers is the bean's own list, so the size check below sees the
                // filtered list.
                if (atList != null && atList.size() > 0 && pageUsers != null) {
                    for (int i = 0; i < atList.size(); i++) {
                        for (int j = 0; j < pageUsers.size(); j++) {
                            if (atList.get(i).getUserId().equals(pageUsers.get(j).getUserId())) {
                                pageUsers.remove(j);
                                break;
                            }
                        }
                    }
                }
                if (pageUsers != null) {
                    relationShips.addAll(pageUsers);
                }
                adapter.notifyDataSetChanged();
                // An empty page, including one emptied by the filter, hides the footer. The empty
                // view appears only when the first page leaves the whole list empty.
                if (relationShipBean.value.userRelationShips == null || relationShipBean.value.userRelationShips.size() == 0) {
                    refreshListView.hideFooter();
                    if (pageIndex == 0 && relationShips.size() == 0) {
                        showEmptyView();
                    }
                }

                pageIndex++;
                reloadPending = false;
            } else {
                // Any other response type on the first page is treated as no data.
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        }
    }
}
