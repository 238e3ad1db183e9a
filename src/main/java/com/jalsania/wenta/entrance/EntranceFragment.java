/*
 * Drives the home screen: a horizontal strip of randomly ordered avatars, a one-line broadcast
 * text fed from a queue of server scroll messages, a login-experience label and an activity entry
 * icon. createContentView builds the views, loads cached scroll messages, requests the login
 * experience once per calendar day while logged in, requests the current activity and starts the
 * broadcast cycle. Helper runnables, listeners and callbacks are built with this fragment, and the
 * public static accessors expose its private state. One Handler carries all timed work; onPause
 * clears it and onResume restarts it. Each broadcast step takes one queued message and asks for
 * more when the queue runs low.
 */
package com.jalsania.wenta.entrance;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseFragment;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.ScrollBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;
import java.util.Queue;
import java.util.Random;

import unnamed.ActivityConfig;
import unnamed.AppHelper;
import unnamed.BroadcastRunnable;
import unnamed.CookieProvider;
import unnamed.DataCache;
import unnamed.EntranceClickListener;
import unnamed.FadeInListener;
import unnamed.FadeOutListener;
import unnamed.LoginCallback;
import unnamed.LoginObserver;
import unnamed.PrefsManager;
import unnamed.RequestCallback;
import unnamed.ScrollMessage;
import unnamed.ScrollRunnable;
import unnamed.StopRunnable;
import unnamed.TitleLongClickListener;
import unnamed.TrendsTouchListener;

/**
 * 首页界面
 */
public class EntranceFragment extends BaseFragment {
    private View rootView;
    private TextView searchView;
    private TextView loginExpView;
    private ImageButton questionButton;
    private ImageView goodAnswerIcon;
    private TextView broadcastText;
    private HorizontalScrollView trendsScrollView;
    private FrameLayout broadcastFrame;
    private LinearLayout scrollContainer;
    private RelativeLayout activityLayout;
    private ImageView activityNewIcon;
    private ImageView activityNormalIcon;
    private ImageView titleLogo;

    /**
     * Holds the five avatar image views added to the scroll strip by initBroadcastViews.
     */
    private List<ImageView> broadcastImages;

    /**
     * First-in first-out queue of formatted broadcast lines, filled by appendScrollMessages and
     * drained one at a time by advanceMessageQueue.
     */
    private Queue<ScrollMessage> messageQueue;

    /* Handler */
    private Handler handler;
    /* 更新滚动的 Runnable */
    private Runnable scrollRunnable;
    /* 滚动停止的 Runnable */
    private Runnable stopRunnable;
    /* 首页请求回调 */
    private RequestCallback requestCallback;
    /* Click 事件监听器 */
    private View.OnClickListener clickListener;
    /* Touch 事件监听器 */
    private View.OnTouchListener touchListener;
    /* LongClick 时间监听器 */
    private View.OnLongClickListener longClickListener;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    /**
     * Set in onAttach and cleared in onDetach; readable through isAttached.
     */
    private boolean attached;

    /**
     * Read, reset and incremented only through the static accessors below.
     */
    private int scrollIndex = 0;

    /**
     * Stores the index and returns the value passed.
     */
    public static int resetScrollIndex(EntranceFragment fragment, int index) {
        fragment.scrollIndex = index;
        return index;
    }

    public static RequestCallback getRequestCallback(EntranceFragment fragment) {
        return fragment.requestCallback;
    }

    public static void updateBroadcastAvatar(EntranceFragment fragment, View view) {
        fragment.rotateBroadcastAvatar(view);
    }

    public static void renderScrollMessages(EntranceFragment fragment, ScrollBean bean) {
        fragment.appendScrollMessages(bean);
    }

    /**
     * Returns the value it stored, like an assignment expression.
     */
    public static boolean setVisibleFlag(EntranceFragment fragment, boolean visible) {
        fragment.visibleFlag = visible;
        return visible;
    }

    /**
     * Hides the whole activity entry when ActivityConfig.current is null. Otherwise it shows
     * exactly one of the new or normal icons, chosen by ActivityConfig.hasNew.
     */
    public static void updateActivityIcon(EntranceFragment fragment) {
        if (ActivityConfig.current != null) {
            fragment.activityLayout.setVisibility(View.VISIBLE);
            if (ActivityConfig.hasNew()) {
                fragment.activityNewIcon.setVisibility(View.VISIBLE);
                fragment.activityNormalIcon.setVisibility(View.GONE);
            } else {
                fragment.activityNewIcon.setVisibility(View.GONE);
                fragment.activityNormalIcon.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.activityLayout.setVisibility(View.GONE);
        }
    }

    public static Animation getFadeOutAnim(EntranceFragment fragment) {
        return fragment.fadeOutAnim;
    }

    public static TextView getLoginExpView(EntranceFragment fragment) {
        return fragment.loginExpView;
    }

    public static boolean isVisibleFlag(EntranceFragment fragment) {
        return fragment.visibleFlag;
    }

    public static void scheduleBroadcastStep(EntranceFragment fragment) {
        fragment.scheduleNextBroadcast();
    }

    public static Handler getHandler(EntranceFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getStopRunnable(EntranceFragment fragment) {
        return fragment.stopRunnable;
    }

    public static HorizontalScrollView getTrendsScrollView(EntranceFragment fragment) {
        return fragment.trendsScrollView;
    }

    /**
     * Pre-increment, so it returns the new value: 3 becomes 4 and 4 is returned.
     */
    public static int incrementScrollIndex(EntranceFragment fragment) {
        return ++fragment.scrollIndex;
    }

    public static int getScrollIndex(EntranceFragment fragment) {
        return fragment.scrollIndex;
    }

    public static LinearLayout getScrollContainer(EntranceFragment fragment) {
        return fragment.scrollContainer;
    }

    public static void advanceMessageQueue(EntranceFragment fragment) {
        // More messages are requested before polling whenever four or fewer remain, so the queue
        // is topped up while lines are still left to show. An empty queue leaves the text showing
        // its previous line.
        if (fragment.messageQueue.size() <= 4) {
            CookieProvider.requestScrollMessages(new XNetTag("NET_SERVICE_GET_SCROLL_MSGS"), fragment.requestCallback);
        }
        if (!fragment.messageQueue.isEmpty()) {
            ScrollMessage scrollMessage = fragment.messageQueue.poll();

            // type 3: good answer
            if (scrollMessage.type == 3) {
                // Good-answer lines show the icon and use 18dp of right padding instead of 5dp.
                fragment.goodAnswerIcon.setVisibility(View.VISIBLE);

                // reset paddingRight of textview
                int leftPadding = AppHelper.dpToPx(5);
                int rightPadding = AppHelper.dpToPx(18);
                fragment.broadcastText.setPadding(leftPadding, 0,
                        rightPadding, 0);
            } else {
                fragment.goodAnswerIcon.setVisibility(View.GONE);

                int padding = AppHelper.dpToPx(5);
                // reset paddingRight of textview
                fragment.broadcastText.setPadding(padding, 0, padding, 0);
            }

            fragment.broadcastText.setText(scrollMessage.text);
        }
    }

    public static boolean isAttached(EntranceFragment fragment) {
        return fragment.attached;
    }

    public static void triggerSaveLoginDate(EntranceFragment fragment) {
        fragment.saveLoginDate();
    }

    public static Animation getFadeInAnim(EntranceFragment fragment) {
        return fragment.fadeInAnim;
    }

    public static TextView getBroadcastText(EntranceFragment fragment) {
        return fragment.broadcastText;
    }

    /**
     * Position in avatarDrawables of the last avatar used; it is incremented before each use.
     */
    private int avatarIndex = 0;

    /**
     * Registered with Core in createContentView and removed in onDestroyView, so it lives only as
     * long as the view.
     */
    private Observer observer = new LoginObserver(this);

    private boolean visibleFlag = true;

    /**
     * Order matters here. The handler, runnables, callback and listeners exist before findView and
     * bindListener use them, findView sets scrollContainer before initBroadcastViews fills it, and
     * messageQueue exists before cached messages are appended.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.activity_entrance, null);
        handler = new Handler();
        scrollRunnable = new ScrollRunnable(this);
        stopRunnable = new StopRunnable(this);
        requestCallback = new LoginCallback(this);
        clickListener = new EntranceClickListener(this);
        touchListener = new TrendsTouchListener(this);
        longClickListener = new TitleLongClickListener(this);

        findView(rootView);
        initBroadcastViews();
        bindListener();
        messageQueue = new LinkedList<ScrollMessage>();
        // load animation
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        fadeInAnim.setAnimationListener(new FadeInListener(this));
        fadeOutAnim.setAnimationListener(new FadeOutListener(this));

        // The empty default never equals today's date, so the first logged-in open requests the
        // login experience.
        String date = PrefsManager.getInstance().getString("l_login_d", "");
        boolean isSameDay = todayDate().equals(date);
        if (!isSameDay && (Core.isLoggedIn())) {
            // notification xnet tag="NET_LOGIN_EXPERICENCE", when login
            CookieProvider.requestLoginExperience(new XNetTag("NET_LOGIN_EXPERICENCE"), requestCallback);
        }
        // Today is saved whether or not the request was sent, so logging in later the same day and
        // reopening this screen sends no request.
        saveLoginDate();

        // Cached messages let the broadcast show lines without waiting for a network response.
        ScrollBean scrollBean = (ScrollBean) DataCache.get("NET_SERVICE_GET_SCROLL_MSGS", ScrollBean.class);
        if (scrollBean != null) {
            appendScrollMessages(scrollBean);
        }

        Core.addObserver(observer);
        CookieProvider.requestCurrentActivity(new XNetTag("NET_CURRENT_ACTIVITY"), requestCallback);
        // The broadcast cycle starts 1.5 seconds after the view is built.
        scheduleNextBroadcast();
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        Core.deleteObserver(observer);
        super.onDestroyView();
    }

    @Override
    public final void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // Another broadcast step is scheduled only when the fragment becomes hidden while the
        // login-experience label is showing.
        if (!visible) {
            if (loginExpView.getVisibility() == View.VISIBLE) {
                scheduleNextBroadcast();
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        attached = true;
        super.onAttach(activity);
    }

    @Override
    public final void onDetach() {
        attached = false;
        super.onDetach();
    }

    private void saveLoginDate() {
        PrefsManager.getInstance().putString("l_login_d", todayDate());
    }

    private static String todayDate() {
        // Formats in the default locale and time zone as "yyyy-MM-dd", the same form stored under
        // "l_login_d".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return df.format(new Date(System.currentTimeMillis()));
    }

    private void scheduleNextBroadcast() {
        // Each call posts a separate BroadcastRunnable 1500 ms ahead; pending ones are not
        // removed.
        handler.postDelayed(new BroadcastRunnable(this), 1500);
    }

    @Override
    public final void onResume() {
        // onPause stops the scrolling, the broadcast step and the touch pause's end; this starts
        // them again (the broadcast only when no fade is still to end and go on by itself).
        handler.post(scrollRunnable);
        handler.post(stopRunnable);
        if (broadcastText.getAnimation() == null || broadcastText.getAnimation().hasEnded()) {
            scheduleNextBroadcast();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        handler.removeCallbacks(scrollRunnable);
        // Passing null removes every pending callback and message on this handler, including
        // stopRunnable and any queued BroadcastRunnable.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void initBroadcastViews() {
        broadcastImages = new ArrayList<ImageView>();
        // Five avatar slots. Each takes the next avatar in rotation, so they start at drawable
        // indices 1 through 5.
        for (int i = 0; i < 5; i++) {
            FrameLayout view = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.view_image_entrance_broadcast, null);
            scrollContainer.addView(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView_entrance_broadcas);
            broadcastImages.add(imageView);
            rotateBroadcastAvatar(imageView);
        }
    }

    private void rotateBroadcastAvatar(View enclosingView) {
        // Increment, then wrap. With 20 drawables, index 19 becomes 20 and then 0, so the avatars
        // cycle without end; the very first call shows index 1, not 0.
        avatarIndex++;
        avatarIndex %= avatarDrawables.size();
        ImageView imageView = (ImageView) enclosingView.findViewById(R.id.imageView_entrance_broadcas);
        imageView.setImageDrawable(avatarDrawables.get(avatarIndex));
    }

    /* 广播头像资源 */
    private static int[] broadcastAvatarIds = new int[]{
            R.drawable.image_entrance_broadcast_avatar1,
            R.drawable.image_entrance_broadcast_avatar2,
            R.drawable.image_entrance_broadcast_avatar3,
            R.drawable.image_entrance_broadcast_avatar4,
            R.drawable.image_entrance_broadcast_avatar5,
            R.drawable.image_entrance_broadcast_avatar6,
            R.drawable.image_entrance_broadcast_avatar7,
            R.drawable.image_entrance_broadcast_avatar8,
            R.drawable.image_entrance_broadcast_avatar9,
            R.drawable.image_entrance_broadcast_avatar10,
            R.drawable.image_entrance_broadcast_avatar11,
            R.drawable.image_entrance_broadcast_avatar12,
            R.drawable.image_entrance_broadcast_avatar13,
            R.drawable.image_entrance_broadcast_avatar14,
            R.drawable.image_entrance_broadcast_avatar15,
            R.drawable.image_entrance_broadcast_avatar16,
            R.drawable.image_entrance_broadcast_avatar17,
            R.drawable.image_entrance_broadcast_avatar18,
            R.drawable.image_entrance_broadcast_avatar19,
            R.drawable.image_entrance_broadcast_avatar20
    };

    /**
     * Filled once per process by the static block below and shared by every instance.
     */
    private static List<Drawable> avatarDrawables = new ArrayList<Drawable>();

    // load the avatars in random order
    static {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < broadcastAvatarIds.length; i++) {
            ids.add(broadcastAvatarIds[i]);
        }

        // Seeded with the current time, so the order changes between process starts. Each pass
        // takes a random remaining id and removes it, so each of the 20 avatars appears exactly
        // once. The drawables load through Core.getContext() when the class initializes, so Core
        // must already have a context at that point.
        Random random = new Random(System.currentTimeMillis());
        int next;
        while (!ids.isEmpty()) {
            next = random.nextInt(ids.size());
            avatarDrawables.add(Core.getContext().getResources().getDrawable(ids.get(next)));
            ids.remove(next);
        }
    }

    private void findView(View enclosingView) {
        searchView = (TextView) enclosingView.findViewById(R.id.textView_entrance_search);
        loginExpView = (TextView) enclosingView.findViewById(R.id.textview_entrance_login_exp);
        questionButton = (ImageButton) enclosingView.findViewById(R.id.imageButton_entrance_question);
        broadcastFrame = (FrameLayout) enclosingView.findViewById(R.id.frameLayout_entrance_broadcast);
        // The trends strip is inflated on its own and added into broadcastFrame; scrollContainer
        // is its inner row that holds the avatars.
        trendsScrollView = (HorizontalScrollView) activity.getLayoutInflater().inflate(R.layout.view_entrance_trends, null);
        broadcastFrame.addView(trendsScrollView);
        scrollContainer = (LinearLayout) trendsScrollView.findViewById(R.id.linearLayout_entrance_scroll);
        broadcastText = (TextView) enclosingView.findViewById(R.id.textView_entrance_broadcast_text);
        goodAnswerIcon = (ImageView) enclosingView.findViewById(R.id.imageView_entrance_broadcast_good_answer_icon);
        activityLayout = (RelativeLayout) enclosingView.findViewById(R.id.relativeLayout_entrance_activity);
        activityNewIcon = (ImageView) enclosingView.findViewById(R.id.imageView_entrance_activity_icon_new);
        activityNormalIcon = (ImageView) enclosingView.findViewById(R.id.imageView_entrance_activity_icon_normal);
        titleLogo = (ImageView) enclosingView.findViewById(R.id.imageView_entrance_title_logo);
    }

    private void bindListener() {
        searchView.setOnClickListener(clickListener);
        questionButton.setOnClickListener(clickListener);
        trendsScrollView.setOnTouchListener(touchListener);
        activityLayout.setOnClickListener(clickListener);
        titleLogo.setOnLongClickListener(longClickListener);
    }

    private void appendScrollMessages(ScrollBean scrollBean) {
        // A null bean, value or message list is ignored and leaves the queue unchanged.
        if (scrollBean == null || scrollBean.value == null || scrollBean.value.msgs == null) {
            return;
        }

        for (ScrollBean.Msg msg : scrollBean.value.msgs) {
            ScrollMessage scrollMessage = new ScrollMessage(this);
            Resources resources = activity.getResources();
            StringBuilder msgBuilder = new StringBuilder();
            // Types 1 to 3 map to the question, answer and good-answer strings. Any other type
            // leaves the text empty, but the message is still queued with that type.
            switch (msg.type) {
                case 1: // question
                    msgBuilder.append(String.format(resources.getString(R.string.entrance_fragment_question),
                            msg.qUserName,
                            AppHelper.getGradeCourseText(msg.qGrade, msg.qCourse)
                    ));
                    break;
                case 2: // answer
                    msgBuilder.append(String.format(resources.getString(R.string.entrance_fragment_answer),
                            msg.qUserName,
                            AppHelper.getGradeCourseText(msg.qGrade, msg.qCourse),
                            msg.aUserName
                    ));
                    break;
                case 3: // good answer
                    msgBuilder.append(String.format(resources.getString(R.string.entrance_fragment_good_answer),
                            msg.aUserName
                    ));
                    break;
            }
            scrollMessage.type = msg.type;

            String content = msgBuilder.toString();
            StringBuilder htmlBuilder = new StringBuilder();
            // The line is wrapped in a font tag so that Html.fromHtml returns styled text in that
            // color.
            htmlBuilder.append("<font color=#f0f2f3>").append(content);
            htmlBuilder.append("</font>");
            scrollMessage.text = Html.fromHtml(htmlBuilder.toString());

            //add message
            messageQueue.add(scrollMessage);
        }
    }
}
