/*
 * Main user-center layout: a pull-to-refresh list whose three header views show the profile, the
 * wendou store and a menu, beneath two title bars that crossfade as the list scrolls. Order
 * matters. onFinishInflate binds the title views and the red points, setActivity must run after it
 * to inflate the headers and wire the menu, and refreshUserInfo does nothing until setActivity has
 * bound nameView. setUser must precede fetchUserInfo, whose callback receives this view, while
 * refreshUserInfo re-reads the user from Core. The settings red points are recomputed on inflate
 * and on every visibility change.
 */
package com.jalsania.wenta.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.User;
import com.jalsania.wenta.tab.TabActivity;
import com.jalsania.wenta.util.widget.DSRefreshListView;
import com.jalsania.wenta.util.widget.TopTipView;

import java.util.Date;

import unnamed.ConfigManager;
import unnamed.ImageDisplayer;
import unnamed.PrefsManager;
import unnamed.ImageOptions;
import unnamed.ImageOptionsBuilder;
import unnamed.CommonUtils;
import unnamed.DefaultImageStyle;
import unnamed.CookieProvider;
import unnamed.LoadingRequest;
import unnamed.UserViewClickListener;
import unnamed.AvatarSetter;
import unnamed.UserListAdapter;
import unnamed.UserRefreshListener;
import unnamed.UserScrollListener;
import unnamed.UserInfoCallback;

/**
 * 用户信息主布局
 */
public class UserView extends RelativeLayout {

    /**
     * 菜单项ID
     */
    private static int[] menuIds = new int[]{R.id.user_menu_question, R.id.user_menu_answer,
            R.id.user_menu_collect, R.id.user_menu_echat, R.id.user_menu_invite_code,
            R.id.user_menu_task, R.id.user_menu_talent, R.id.user_menu_item, R.id.user_menu_friend};

    /**
     * 菜单项图标
     */
    private static int[] menuIcons = new int[]{R.drawable.icon_user_menu_question, R.drawable.icon_user_menu_answer,
            R.drawable.icon_user_menu_collect, R.drawable.icon_user_menu_echat, R.drawable.icon_user_menu_invite_code,
            R.drawable.icon_user_menu_task, R.drawable.icon_user_menu_talent, R.drawable.icon_user_menu_items,
            R.drawable.icon_user_menu_friend};

    /**
     * 文斗数量
     */
    private TextView wendouNumView;

    /**
     * 提问数量
     */
    private TextView questionCountView;

    /**
     * 解答数量
     */
    private TextView answerCountView;

    /**
     * 收藏数量
     */
    private TextView collectCountView;

    /**
     * 随心惦数量
     */
    private TextView echatCountView;

    /**
     * 邀请奖励
     */
    private TextView inviteRewardView;

    /**
     * 任务提示
     */
    private TextView taskView;

    /**
     * 才华信息
     */
    private TextView talentView;

    /**
     * 才华红点
     */
    private View talentRedPoint;

    /**
     * 任务红点
     */
    private View taskRedPoint;

    /**
     * 才华奖杯
     */
    private ImageView talentMedalImage;

    /**
     * 才华显示区
     */
    private FrameLayout talentFrame;

    /**
     * 图片选项
     */
    private ImageOptions imageOptions = new ImageOptionsBuilder().withStyle(DefaultImageStyle.get()).withResource(0).build();

    /**
     * 邀请码菜单
     */
    private View inviteCodeMenu;

    /**
     * 邀请菜单上部分割线
     */
    private View inviteDivider;

    /**
     * 当前用户
     */
    private User user;

    /**
     * Receives the three header views from setActivity and is given the adapter, the refresh
     * listener and the scroll listener.
     */
    private DSRefreshListView listView;

    /**
     * 点击事件监听
     */
    private View.OnClickListener clickListener;

    /**
     * view处理线程handler
     */
    private Handler handler;

    /**
     * Set in onFinishInflate and used for string and resource lookups in refreshUserInfo.
     */
    private Context context;

    /**
     * Its layout inflater builds the headers, and openTab casts it to TabActivity.
     */
    private Activity activity;

    private ImageButton settingButton;

    private Button feedbackButton;

    private ProgressBar progressBar;

    /**
     * Receives the avatar through ImageDisplayer in refreshUserInfo and is clickable through the
     * shared click listener.
     */
    private ImageView avatarView;

    private TopTipView tipView;

    private Button feedbackTransparentButton;

    private ImageButton settingTransparentButton;

    /**
     * The solid title bar; applyTitleAlpha gives it the scroll alpha and gives the transparent bar
     * the complement.
     */
    private View titleLayout;

    private View titleTransparentLayout;

    private TextView titleText;

    private View userInfoHeader;

    private View storeHeader;

    private View menuHeader;

    private TextView nameView;

    private TextView levelView;

    private TextView levelNameView;

    private TextView duoduoIdView;

    private TextView expView;

    private TextView adoptedNumView;

    private TextView zanNumView;

    private View wendouStoreLayout;

    /**
     * This and settingRedPoint always share the same visibility, set in refreshRedPoints.
     */
    private ImageView settingTransparentRedPoint;

    private ImageView settingRedPoint;

    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // One listener instance is shared by every clickable view that setActivity wires up.
        clickListener = new UserViewClickListener(this);
        this.context = getContext();
        // The Handler binds to the thread that runs inflation, normally the main thread, so
        // setAvatarBitmap can be called from any thread.
        handler = new Handler();
        settingButton = (ImageButton) findViewById(R.id.button_user_setting);
        feedbackButton = (Button) findViewById(R.id.button_user_feedback);
        listView = (DSRefreshListView) findViewById(R.id.listView_user);
        tipView = (TopTipView) findViewById(R.id.view_user_tips);
        // Passes the key "key_user_bind_phone" to the tip view; refreshUserInfo asks the tip view
        // whether the tip has been closed.
        tipView.setTipKey("key_user_bind_phone");
        settingTransparentButton = (ImageButton) findViewById(R.id.button_user_setting_transparent);
        feedbackTransparentButton = (Button) findViewById(R.id.button_user_feedback_transparent);
        titleLayout = findViewById(R.id.relativeLayout_user_title);
        titleTransparentLayout = findViewById(R.id.relativeLayout_user_title_transparent);
        titleText = (TextView) findViewById(R.id.textView_user_title);
        settingTransparentRedPoint = (ImageView) findViewById(R.id.imageView_setting_transparent_redpoint);
        settingRedPoint = (ImageView) findViewById(R.id.imageView_setting_redpoint);
        // This call needs both red-point views, so it comes after both findViewById calls.
        refreshRedPoints();
        super.onFinishInflate();
    }

    /**
     * 刷新红点
     */
    private void refreshRedPoints() {
        // Both settings red points follow this one flag, whether on the solid title bar or the
        // transparent one.
        boolean show = CommonUtils.isFlagSet("KEY_UPDATE_HIT_USER");
        if (show) {
            settingTransparentRedPoint.setVisibility(View.VISIBLE);
            settingRedPoint.setVisibility(View.VISIBLE);
        } else {
            settingTransparentRedPoint.setVisibility(View.GONE);
            settingRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The null checks are needed because these views are bound only in setActivity. inviteDivider
     * is bound only when the user had not yet been invited at that time, so it can still be null
     * here.
     */
    public final void refreshInviteMenu() {
        if (Core.getUserInfo().isInvited) {
            if (inviteCodeMenu != null) {
                inviteCodeMenu.setVisibility(View.GONE);
            }
            if (inviteDivider != null) {
                inviteDivider.setVisibility(View.GONE);
            }
        } else {
            if (inviteCodeMenu != null) {
                inviteCodeMenu.setVisibility(View.VISIBLE);
            }
            if (inviteDivider != null) {
                inviteDivider.setVisibility(View.VISIBLE);
            }
            if (inviteRewardView != null) {
                inviteRewardView.setTextColor(getResources().getColor(R.color.text_color_user_center_yellow));
                // The reward count comes from the remote config and gets a trailing space before
                // the wendou icon. For example, a configured value of 50 gives "+50 ".
                String wendou = "+" + ConfigManager.getInstance().getConfig().invitedCodeRewardNums + " ";
                inviteRewardView.setText(wendou);
                inviteRewardView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                        .getDrawable(R.drawable.image_answer_detail_wendou), null);
            }
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 设置当前activity，用于设置监听等操作
     *
     * @param activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        // Headers are added in order: user info, then the store, then the menu, so they appear in
        // that order above the list rows.
        userInfoHeader = this.activity.getLayoutInflater().inflate(R.layout.view_user_info, null);
        listView.addHeaderView(userInfoHeader);
        storeHeader = this.activity.getLayoutInflater().inflate(R.layout.view_user_store_info, null);
        listView.addHeaderView(storeHeader);
        avatarView = (ImageView) userInfoHeader.findViewById(R.id.imageView_user_avatar);
        talentMedalImage = (ImageView) userInfoHeader.findViewById(R.id.imageView_user_talent);
        nameView = (TextView) userInfoHeader.findViewById(R.id.textView_user_name);
        levelView = (TextView) userInfoHeader.findViewById(R.id.textView_user_level);
        levelNameView = (TextView) userInfoHeader.findViewById(R.id.textView_user_level_name);
        duoduoIdView = (TextView) userInfoHeader.findViewById(R.id.textView_user_duoduohao);
        expView = (TextView) userInfoHeader.findViewById(R.id.textView_user_exp);
        progressBar = (ProgressBar) userInfoHeader.findViewById(R.id.progressBar_user_level);
        adoptedNumView = (TextView) userInfoHeader.findViewById(R.id.textView_user_caina_num);
        zanNumView = (TextView) userInfoHeader.findViewById(R.id.textView_user_zan_num);

        wendouStoreLayout = storeHeader.findViewById(R.id.layout_user_wendou_store);
        wendouNumView = (TextView) storeHeader.findViewById(R.id.textView_user_wendou_num);

        talentFrame = (FrameLayout) userInfoHeader.findViewById(R.id.frameLayout_user_talent);

        menuHeader = this.activity.getLayoutInflater().inflate(R.layout.view_user_menu, null);
        listView.addHeaderView(menuHeader);

        // menuIds and menuIcons are indexed with the same i as this string array. The array must
        // have no more than nine entries, or the lookups throw ArrayIndexOutOfBoundsException.
        String[] menuItems = getResources().getStringArray(R.array.user_menu_items);
        for (int i = 0; i < menuItems.length; i++) {
            // The menu item is found through this view by its id, so it has to be reachable from
            // this view when this line runs.
            View item = findViewById(UserView.menuIds[i]);
            item.setOnClickListener(clickListener);
            boolean showInviteCode = !Core.getUserInfo().isInvited;
            if (item.getId() == R.id.user_menu_invite_code) {
                inviteCodeMenu = item;
                if (showInviteCode) {
                    item.setVisibility(View.VISIBLE);
                    // The divider is bound only in this branch, which is why refreshInviteMenu
                    // checks it for null.
                    inviteDivider = findViewById(R.id.divider_above_menu_invite_code);
                    inviteDivider.setVisibility(View.VISIBLE);
                } else {
                    item.setVisibility(View.GONE);
                }
            }

            // 获取提示View
            TextView rightText = (TextView) item.findViewById(R.id.user_menu_right_text);
            // Every menu item is expected to contain both text views; leftText is used without a
            // null check.
            TextView leftText = (TextView) item.findViewById(R.id.user_menu_left_text);
            // The red dot is optional per item: the task item checks it for null, while the talent
            // item stores it as is.
            View redDot = item.findViewById(R.id.view_red_point);
            leftText.setText(menuItems[i]);
            leftText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(menuIcons[i]), null, null, null);
            switch (item.getId()) {
                case R.id.user_menu_task:
                    taskView = rightText;
                    taskView.setText("");
                    if (redDot != null) {
                        taskRedPoint = redDot;
                        // Reads the last task-click time from preferences, with a default of 0L
                        // when no click has been stored. The dot is made visible only when
                        // CommonUtils.daysBetween reports a positive number of days; otherwise it
                        // is left as inflated.
                        long lastClickedTime = PrefsManager.getInstance().getLong("user_task_clicked_time", 0L);
                        long day = CommonUtils.daysBetween(new Date(), new Date(lastClickedTime));
                        if (day > 0) {
                            taskRedPoint.setVisibility(View.VISIBLE);
                        }
                    }
                    taskView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.image_answer_detail_wendou), null);
                    break;
                case R.id.user_menu_question:
                    questionCountView = rightText;
                    break;
                case R.id.user_menu_answer:
                    answerCountView = rightText;
                    break;
                case R.id.user_menu_collect:
                    collectCountView = rightText;
                    break;
                case R.id.user_menu_echat:
                    echatCountView = rightText;
                    break;
                case R.id.user_menu_invite_code:
                    if (showInviteCode) {
                        // 未填写过入驻码，需要显示奖励提示
                        inviteRewardView = rightText;
                        inviteRewardView.setTextColor(getResources().getColor(R.color.text_color_user_center_yellow));
                        // This duplicates the reward text that refreshInviteMenu writes, so the
                        // menu looks the same whether it was built here or refreshed later.
                        String wendou = "+" + ConfigManager.getInstance().getConfig().invitedCodeRewardNums + " ";
                        inviteRewardView.setText(wendou);
                        inviteRewardView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                getResources().getDrawable(R.drawable.image_answer_detail_wendou), null);
                    }
                    break;
                case R.id.user_menu_talent:
                    talentView = rightText;
                    talentView.setTextColor(Color.GRAY);
                    talentRedPoint = redDot;
                    break;
            }
        }

        // The list only shows headers and a pull-to-refresh, and it never pages in more rows.
        listView.setHasMore(false);
        listView.setHeaderBackground(R.drawable.background_user_info_top);
        listView.setAdapter(new UserListAdapter(this));
        listView.setRefreshListener(new UserRefreshListener(this));
        // The title height is handed to the scroll listener, which presumably uses it to map the
        // scroll offset to a title alpha.
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height);
        listView.setOnScrollListener(new UserScrollListener(this, titleHeight));
        // Starts at the top of the list with the solid title hidden and the transparent title
        // fully visible.
        applyTitleAlpha(0);

        settingButton.setOnClickListener(clickListener);
        settingTransparentButton.setOnClickListener(clickListener);
        tipView.setOnClickListener(clickListener);
        feedbackButton.setOnClickListener(clickListener);
        feedbackTransparentButton.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        progressBar.setOnClickListener(clickListener);
        levelView.setOnClickListener(clickListener);
        levelNameView.setOnClickListener(clickListener);
        wendouStoreLayout.setOnClickListener(clickListener);
        storeHeader.findViewById(R.id.button_user_wendou_store).setOnClickListener(clickListener);
    }

    public void setAvatarBitmap(Bitmap avatar) {
        // Posted to the handler instead of being applied directly, so a bitmap delivered off the
        // main thread still reaches the view on the handler's thread.
        handler.post(new AvatarSetter(this, avatar));
    }

    /**
     * The two bars always sum to full opacity. For example, an alpha of 0.25 gives the solid bar
     * 0.25 and the transparent bar 0.75.
     */
    public void applyTitleAlpha(float alpha) {
        titleLayout.setAlpha(alpha);
        titleTransparentLayout.setAlpha(1 - alpha);
    }

    /**
     * 请求用户信息
     */
    public final void fetchUserInfo() {
        // Precondition: setUser must have been called, because the request tag "myinfo" plus the
        // user id dereferences user.
        CookieProvider.requestMyInfo(new LoadingRequest("myinfo" + user.uId, getContext()), new UserInfoCallback(this));
    }

    public final void refreshUserInfo() {
        // nameView is bound in setActivity, so this guard turns calls made before setActivity into
        // a no-op.
        if (nameView != null) {
            user = Core.getUserInfo();
            nameView.setText(user.uName);
            titleText.setText(user.uName);
            int[] levelExps = getResources().getIntArray(R.array.level_exps);
            int userLevel = user.level;
            // Levels beyond the table use its last cap. For example, with a 10-entry level_exps
            // array, level 12 uses index 9; the level text below still shows the real level.
            if (userLevel >= levelExps.length) {
                userLevel = levelExps.length - 1;
            }
            progressBar.setMax(levelExps[userLevel]);
            // The raw exp is passed in, and ProgressBar clamps any progress above the max to the
            // max.
            progressBar.setProgress(user.exp);
            String levelText = String.format(context.getString(R.string.text_format_level), user.level);
            levelView.setText(levelText);
            levelNameView.setText(user.title);
            duoduoIdView.setText(getResources().getString(R.string.text_personal_info_duoduohao) + user.duoduoId);
            // The displayed exp is capped at the level threshold. For example, with an exp of 1200
            // and a cap of 1000, the text shows 1000 out of 1000.
            expView.setText(String.format(context.getString(R.string.text_format_exp),
                    user.exp <= levelExps[userLevel] ? user.exp : levelExps[userLevel], levelExps[userLevel]));
            adoptedNumView.setText(String.valueOf(user.adoptedDaAnNum));
            zanNumView.setText(String.valueOf(user.zanNum));
            wendouNumView.setText(String.valueOf(user.wendou));
            ImageDisplayer.display(user.upicUrl, avatarView, imageOptions);

            questionCountView.setText(String.valueOf(user.wenTiNums));
            answerCountView.setText(String.valueOf(user.daAnNums));
            collectCountView.setText(String.valueOf(user.collectNum));
            echatCountView.setText(String.valueOf(user.eChatNum));

            // Star types 1, 2 and 3 select the bronze, silver and gold medals. Any other non-zero
            // value shows the frame but keeps whatever medal image it already had.
            if (user.starType != 0) {
                // 显示才华奖章
                talentFrame.setVisibility(View.VISIBLE);
                int resId = -1;
                switch (user.starType) {
                    case 1:
                        resId = R.drawable.image_talent_bronze_medal_small;
                        break;
                    case 2:
                        resId = R.drawable.image_talent_sliver_medal_small;
                        break;
                    case 3:
                        resId = R.drawable.image_talent_gold_medal_small;
                        break;
                }
                if (resId != -1) {
                    talentMedalImage.setImageDrawable(getContext().getResources().getDrawable(resId));
                }
            } else {
                talentFrame.setVisibility(View.GONE);
            }

            // Any exception in this block, including a starTypeNW outside the star-target array,
            // clears the talent text instead of failing the whole refresh.
            try {
                String content = CommonUtils.getTalentTip(false);
                if (!TextUtils.isEmpty(content)) {
                    talentView.setTextColor(Color.RED);
                    talentView.setText(content);
                    talentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    if (CommonUtils.shouldShowTalentRedPoint()) {
                        talentRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        talentRedPoint.setVisibility(View.GONE);
                    }
                } else {
                    talentView.setTextColor(Color.GRAY);
                    String[] text = context.getResources().getStringArray(R.array.text_array_star_target);
                    talentView.setText(text[user.starTypeNW]);
                }
            } catch (Exception e) {
                talentView.setText("");
            }
            // The bind-phone tip is shown only when the user has no phone number and the tip has
            // not been closed.
            if (!TextUtils.isEmpty(user.phoneNumber) || tipView.isTipClosed()) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setText(R.string.text_user_tips);
                tipView.setTipStyle(1);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 打开tab页面
     */
    public final void openTab(int tab, int subTab, int item) {
        // Switches the host TabActivity to the given page. Any other activity prints the exception
        // and nothing switches.
        try {
            ((TabActivity) activity).switchTab(tab, subTab, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 空实现
     */
    public final void doNothing() {

    }

    /**
     * Re-reading the flag whenever this view or one of its ancestors changes visibility lets an
     * update flag set on another page show up when this page returns.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshRedPoints();
    }
}
