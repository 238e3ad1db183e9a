/*
 * Builds the Tencent Weibo invite screen: a list of the user's Tencent Weibo friends, with an
 * invite area shown when any listed friend is bound. requestFirstPage shows the list and a waiting
 * dialog, then asks RelationRequester for up to 300 friends starting at friendCount.
 * onFriendsLoaded converts each page into QQFriendInfo objects in qqFriends, advances friendCount
 * and requests the binding relations for their open ids. The binding reply, on success or failure,
 * appends items built from qqFriends to friendItems, the list the adapter shares, and
 * onRequestFinished closes the dialog and the loading state. The static methods take the fragment
 * as an argument and expose its private fields.
 */
package com.jalsania.wenta.invite.weibo;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BindingRelationShipBean;
import com.jalsania.wenta.network.entity.WeiboFriendInWenta;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;
import com.tencent.weibo.sdk.android.model.QQWeiboFriend;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.CookieProvider;
import unnamed.InviteFriendItem;
import unnamed.FriendListAdapter;
import unnamed.FriendSelectListener;
import unnamed.AuthSuccessListener;
import unnamed.DialogCancelListener;
import unnamed.InviteSender;
import unnamed.MyInfoCallback;
import unnamed.NetCallback;
import unnamed.QQFriendInfo;
import unnamed.RefreshListener;
import unnamed.RelationRequester;
import unnamed.RequestBuilder;
import unnamed.RequestCallback;
import unnamed.LoadingRequest;
import com.jalsania.wenta.network.entity.BTBean;
import unnamed.StatsUtil;
import unnamed.WaitingDialog;

/**
 * 腾讯微博邀请Fragment
 */
public class InviteQQFragment extends BaseFragment implements OnClickListener, RequestCallback, NetCallback {

    /** 已加载数量 */
    private int friendCount = 0;
    /** 通过腾讯微博授权的view */
    private InviteWeiboTipsView tipsView;
    /** 加载等待对话框 */
    private WaitingDialog waitingDialog;
    /** 微博好友列表 */
    private List<InviteFriendItem> friendItems;
    /** 腾讯微博好友 */
    private List<QQFriendInfo> qqFriends;
    private View contentView;
    private TextView tipsTextView;
    private DSRefreshListViewWithRandom friendListView;
    /** 好友列表横幅 */
    private View tipsHeaderView;
    /** 是否是第一次加载 */
    private boolean firstLoad = true;
    /** 分页加载腾讯微博好友的类 */
    private RelationRequester relationRequester;
    private LinearLayout inviteLayout;
    private Button inviteButton;
    /**
     * Made visible only when a friend load returns a null or empty page, and hidden again by
     * requestFirstPage.
     */
    private TextView noFriendTextView;
    /** 好友列表适配器 */
    private FriendListAdapter friendAdapter;

    /**
     * Assigns every view field, the adapter and the requester that the other methods read.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        // 加载布局
        contentView = inflater.inflate(R.layout.activity_invite_weibo, null);
        tipsHeaderView = activity.getLayoutInflater().inflate(R.layout.view_invite_weibo_wendou_tips, null);
        tipsTextView = (TextView) tipsHeaderView.findViewById(R.id.textView_invite_weibo_tips);
        // 找到对应的view
        tipsView = (InviteWeiboTipsView) contentView.findViewById(R.id.view_invite_tips);
        friendListView = (DSRefreshListViewWithRandom) contentView.findViewById(R.id.view_invite_weibo_listView);
        inviteButton = (Button) contentView.findViewById(R.id.button_invite);
        inviteLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_invite);
        noFriendTextView = (TextView) contentView.findViewById(R.id.textView_invite_no_weibo_friend);

        inviteButton.setOnClickListener(this);
        // 设置授权成功后的回调
        tipsView.setOnAuthSuccessListener(new AuthSuccessListener(this));
        // 标明显示的是哪个微博
        tipsView.setWeiboType(2);
        tipsTextView.setText(Html.fromHtml(getResString(R.string.text_invite_weibo_wendou_tips)));
        waitingDialog = new WaitingDialog(activity, "请稍等", true);
        waitingDialog.setCancelListener(new DialogCancelListener(this));

        friendListView.setDragable(false);
        friendListView.addHeaderView(tipsHeaderView);
        friendItems = new ArrayList<InviteFriendItem>();
        // The adapter holds this same friendItems list, so appending to it and calling
        // notifyDataSetChanged is enough to refresh the rows.
        friendAdapter = new FriendListAdapter(activity, friendItems);
        friendAdapter.setFriendSelectListener(new FriendSelectListener(this));
        friendListView.setAdapter(friendAdapter);
        friendListView.setRefreshListener(new RefreshListener(this));
        
        // Stays false until onFriendsLoaded receives a page with hasMore set.
        friendListView.setHasMore(false);

        relationRequester = new RelationRequester(activity);
        return contentView;
    }

    /**
     * Every resume sends a myinfo request for the current user id with forceRefresh set, and
     * MyInfoCallback receives the reply.
     */
    @Override
    public final void onFragmentResume() {
        super.onFragmentResume();
        // 从服务器刷新用户信息
        RequestBuilder builder = new RequestBuilder();
        // 设置用户id
        builder.userId = Core.getUserInfo().uId;
        // 强制刷新
        builder.forceRefresh = true;
        builder.action = "myinfo";
        // 请求数据
        CookieProvider.requestMyInfo(builder.build(), new MyInfoCallback(this));
    }

    /**
     * 获取腾讯微博授权的View
     */
    public static InviteWeiboTipsView getTipsView(InviteQQFragment fragment) {
        return fragment.tipsView;
    }

    /**
     * 更新邀请部分的显示
     */
    public final void updateInviteVisibility() {
        // A null or empty list returns early and leaves inviteLayout as it was, which is the case
        // before the first binding reply arrives.
        if (friendItems == null || friendItems.size() == 0) {
            return;
        }
        boolean showInviteButton = false;
        // The loop stops at the first bound friend; with three items where only the second is
        // bound, it exits on the second and the layout becomes visible.
        for (InviteFriendItem item : friendItems) {
            if (item.friend.bound) {
                showInviteButton = true;
                break;
            }
        }
        if (showInviteButton) {
            inviteLayout.setVisibility(View.VISIBLE);
        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取好友列表的View
     */
    public static DSRefreshListViewWithRandom getFriendListView(InviteQQFragment fragment) {
        return fragment.friendListView;
    }

    /**
     * 获取分页加载腾讯微博好友的类
     */
    public static RelationRequester getRelationRequester(InviteQQFragment fragment) {
        return fragment.relationRequester;
    }

    /**
     * 是否是第一次加载
     */
    public static boolean isFirstLoad(InviteQQFragment fragment) {
        return fragment.firstLoad;
    }

    /**
     * 加载第一页
     */
    public static void requestFirstPage(InviteQQFragment fragment) {
        // 隐藏文本
        fragment.noFriendTextView.setVisibility(View.GONE);
        // The tips view is hidden once loading starts; loadFriends then asks for 300 friends from
        // offset friendCount, with this fragment as the callback.
        fragment.tipsView.setVisibility(View.GONE);
        fragment.friendListView.setVisibility(View.VISIBLE);
        // 开启加载框
        fragment.waitingDialog.showDialog();
        // 请求数据
        fragment.relationRequester.loadFriends(fragment.friendCount, 300, fragment);
        // Cleared right after the first request is sent, so isFirstLoad reports true only until
        // requestFirstPage has run once.
        fragment.firstLoad = false;
    }

    /**
     * 获取根布局
     */
    public static View getContentView(InviteQQFragment fragment) {
        return fragment.contentView;
    }

    /**
     * 获取已加载数量
     */
    public static int getFriendCount(InviteQQFragment fragment) {
        return fragment.friendCount;
    }

    @Override
    public final void onRequestFailed(XNetTag tag, Throwable e) {
        // The binding check failed: the page's friends are listed all the same, none marked bound.
        if ("NET_Get_QQ_Binding_RelationShips".equals(tag.getName())) {
            // Items are appended rather than replaced, so earlier pages stay in the list;
            // qqFriends is the page most recently converted in onFriendsLoaded.
            friendItems.addAll(InviteFriendItem.buildItems(qqFriends, null));
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs for any request tag and closes both the list's loading state and the waiting dialog.
     */
    @Override
    public final void onRequestFinished(XNetTag tag) {
        // 加载结束
        friendListView.finishLoading();
        // 加载结束
        waitingDialog.dismissDialog();
    }

    @Override
    public final void onRequestSent(XNetTag tag, HttpUriRequest request) {
    }

    @Override
    public final void onRequestBegin(XNetTag tag) {
    }

    @Override
    public final void onRequestSuccess(XNetTag tag, String data, BTBean responseBean) {
        // 更改View中的这些好友是否已经注册
        if ("NET_Get_QQ_Binding_RelationShips".equals(tag.getName()) && responseBean instanceof BindingRelationShipBean) {
            List<WeiboFriendInWenta> bindingRelationShips = ((BindingRelationShipBean) responseBean).value.bindingRelationShips;
            // This is the same append as in the failure path, but here the server's binding list
            // is passed in alongside the friends.
            friendItems.addAll(InviteFriendItem.buildItems(qqFriends, bindingRelationShips));
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收按钮事件
     */
    @Override
    public void onClick(View v) {
        // Only the invite button is handled: it logs a stats event and hands the whole friendItems
        // list to InviteSender, with the same type value 2 that was given to tipsView.
        switch (v.getId()) {
            case R.id.button_invite:
                // Stats
                StatsUtil.onEvent(activity, "3306", "");
                // 发送邀请命令
                new InviteSender(activity, 2).sendInvites(friendItems);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFriendsLoaded(List<QQWeiboFriend> list, boolean hasMore) {
        // A null or empty page sends no binding request, so the loading state and the dialog are
        // closed here directly and the no-friend text is shown.
        if (list == null || list.size() == 0) {
            friendListView.finishLoading();
            friendListView.setHasMore(false);
            waitingDialog.dismissDialog();
            noFriendTextView.setVisibility(View.VISIBLE);
            return;
        }
        // The list's more-to-load flag copies hasMore for each page.
        if (hasMore) {
            friendListView.setHasMore(true);
        } else {
            friendListView.setHasMore(false);
        }
        // 将腾讯微博好友转为本地好友数据
        qqFriends = new ArrayList<QQFriendInfo>();
        for (QQWeiboFriend qqWeiboFriend : list) {
            QQFriendInfo qqFriend = new QQFriendInfo();
            qqFriend.name = qqWeiboFriend.name;
            qqFriend.headUrl = qqWeiboFriend.getHeadurl();
            qqFriend.openId = qqWeiboFriend.openid;
            // Each converted friend starts out unbound.
            qqFriend.bound = false;
            qqFriend.nick  = qqWeiboFriend.nick;
            qqFriends.add(qqFriend);
        }
        // 计算好友量
        friendCount += qqFriends.size();
        // 查询这些腾讯微博好友的绑定关系
        List<String> openids = new ArrayList<String>();
        // Open ids are collected in qqFriends order; a page of 300 friends also moves friendCount
        // from 0 to 300, the offset for the next loadFriends call.
        for (int i = 0; i < qqFriends.size(); i++) {
            openids.add(qqFriends.get(i).openId);
        }
        // The tag name must equal the string checked in onRequestSuccess and onRequestFailed, or
        // the reply is ignored.
        CookieProvider.getBindingRelationShips(new LoadingRequest("NET_Get_QQ_Binding_RelationShips", activity), this, openids, 2);
    }
}
