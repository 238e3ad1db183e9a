/*
 * Shows the signed-in user's collected (marked) questions in a refreshable list, fetched in pages
 * and kept in the collectedQuestions list that the adapter draws. A refresh asks for items from
 * offset 0 and a page load asks from loadedCount, 31 at a time with one kept as a "more" probe.
 * applyMarksResult merges each returned page and keeps loadedCount equal to the list size.
 * Removing a question lowers that count so the next offset stays right. toggleMark posts a mark
 * request for the question set through setSelectedQuestion. A Core observer is added in onCreate
 * and removed in onDestroy.
 */
package com.jalsania.wenta.user.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.MyMarksBean;
import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.util.widget.DSRefreshListViewWithRandom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import unnamed.AppHelper;
import unnamed.CookieProvider;
import unnamed.LoadingRequest;
import unnamed.MarkCallback;
import unnamed.MarkToggle;
import unnamed.BackClickListener;
import unnamed.CollectAdapter;
import unnamed.CollectItemClickListener;
import unnamed.CollectItemLongClickListener;
import unnamed.CollectPresenter;
import unnamed.CollectRefreshListener;
import unnamed.OnRefreshListener;
import unnamed.PageCallback;
import unnamed.RefreshCallback;
import unnamed.RequestParams;
import unnamed.UserObserver;
import unnamed.EndlessScrollListener;

public class MyCollectActivity extends BaseActivity implements MarkToggle {
    /**
     * Public so the listener and helper classes built with this activity can reach the list view.
     */
    public DSRefreshListViewWithRandom collectListView;
    public List<Question> collectedQuestions;

    private View backButton;
    private TextView titleView;

    private RequestParams requestParams;
    /**
     * Offset for the next page request; it equals collectedQuestions.size() after each merged page
     * and drops by one per removal.
     */
    private int loadedCount;
    private CollectAdapter collectAdapter;
    /**
     * Target of toggleMark; null means a mark toggle does nothing.
     */
    private Question selectedQuestion;
    private CollectPresenter collectPresenter;
    private Observer userObserver;

    /**
     * Read in onResume to decide whether to scroll to the top and reload; set only through
     * setNeedsRefresh.
     */
    private boolean needsRefresh = false;

    private View.OnClickListener backClickListener = new BackClickListener(this);
    private OnRefreshListener refreshListener = new CollectRefreshListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CollectItemClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new CollectItemLongClickListener(this);

    /**
     * Requests the next page starting at loadedCount, asking for 31 items so applyMarksResult can
     * tell whether a further page exists. For example, after one full page loadedCount is 30, so
     * the second request starts at 30.
     */
    public static void requestCollectPage(MyCollectActivity collectActivity) {
        LoadingRequest request = new LoadingRequest("myMarkWenTi", collectActivity);
        CookieProvider.fetchPage(request, collectActivity.loadedCount, 31, new PageCallback(collectActivity));
    }

    public static void openQuestion(MyCollectActivity collectActivity, Question question) {
        AppHelper.openQuestion(collectActivity, question);
        AppHelper.notifyCollectChanged(collectActivity);
    }

    /**
     * Removes only the first question whose id matches. A null or empty id, or an id not in the
     * list, leaves everything unchanged.
     */
    public static void removeQuestionById(MyCollectActivity collectActivity, String qId) {
        if (qId != null && !TextUtils.isEmpty(qId)) {
            Iterator<Question> iterator = collectActivity.collectedQuestions.iterator();

            Question question;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                question = iterator.next();
            } while (!qId.equals(question.id));

            collectActivity.removeQuestion(question);
        }
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setNeedsRefresh(MyCollectActivity collectActivity, boolean needsRefresh) {
        collectActivity.needsRefresh = needsRefresh;
        return needsRefresh;
    }

    public static CollectPresenter getPresenter(MyCollectActivity collectActivity) {
        return collectActivity.collectPresenter;
    }

    public static void dropQuestion(MyCollectActivity collectActivity, Question question) {
        collectActivity.removeQuestion(question);
    }

    public static Question getSelectedQuestion(MyCollectActivity collectActivity) {
        return collectActivity.selectedQuestion;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_my_qa);
        this.backButton = this.findViewById(R.id.button_back);
        this.titleView = (TextView) this.findViewById(R.id.textView_title);
        this.collectListView = (DSRefreshListViewWithRandom) this.findViewById(R.id.listView);
        this.backButton.setOnClickListener(this.backClickListener);
        // Session-bound parameters reused by every refresh, with caching turned off.
        RequestParams params = new RequestParams();
        params.session = Core.getSession();
        params.useCache = false;
        this.requestParams = params;
        this.titleView.setText(R.string.my_collect);
        this.collectedQuestions = new ArrayList<Question>();
        this.collectAdapter = new CollectAdapter(this, this.collectedQuestions);
        this.collectListView.setAdapter(this.collectAdapter);
        // No load-more until the first response reports more than 30 items.
        this.collectListView.setHasMore(false);
        this.collectListView.setRefreshListener(this.refreshListener);
        this.collectListView.setOnItemClickListener(this.itemClickListener);
        this.collectListView.setOnScrollListener(new EndlessScrollListener());
        this.collectListView.setOnItemLongClickListener(this.itemLongClickListener);
        this.collectPresenter = new CollectPresenter(this, this);
        this.userObserver = new UserObserver(this);
        Core.addObserver(this.userObserver);
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the first load once the view is attached to its window, so the list's refresh runs on
     * a laid-out view.
     */
    public void onAttachedToWindow() {
        this.collectListView.startRefresh();
        super.onAttachedToWindow();
    }

    protected void onResume() {
        super.onResume();
        // Jumps back to the top before reloading, so the refreshed first page is what is shown.
        if (this.needsRefresh) {
            if (this.collectListView.getCount() >= 0) {
                this.collectListView.setSelection(0);
            }

            this.collectListView.startRefresh();
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onCreate, so Core no longer keeps a reference to this
        // finished activity.
        if (this.userObserver != null) {
            Core.deleteObserver(this.userObserver);
        }

    }

    /**
     * The request key includes the user id, so each account gets its own refresh entry. The fetch
     * always starts at offset 0 with the same 31-item size as page loads.
     */
    public final void requestRefresh() {
        this.requestParams.key = "myMarkWenTi" + Core.getUserInfo().uId + "refresh";
        CookieProvider.fetchRefresh(this.requestParams.build(), 0, 31, new RefreshCallback(this));
    }

    /**
     * On a refresh, the old list and offset are cleared first, so the page replaces the list
     * instead of adding to it. The returned list is changed in place when its extra item is
     * dropped. If wenTis is null, nothing is added and the adapter is not notified.
     */
    public final void applyMarksResult(MyMarksBean myMarks, boolean isRefresh) {
        if (isRefresh) {
            this.collectedQuestions.clear();
            this.loadedCount = 0;
        }

        if (myMarks.value.wenTis != null) {
            int size = myMarks.value.wenTis.size();
            // one item beyond 30 means another page exists; it is not shown
            if (size <= 30) {
                this.collectListView.setHasMore(false);
            } else {
                this.collectListView.setHasMore(true);
                // Example: 31 items arrive, so hasMore is true, the 31st is removed, 30 are added
                // and loadedCount becomes 30.
                myMarks.value.wenTis.remove(size - 1);
            }

            this.collectedQuestions.addAll(myMarks.value.wenTis);
            this.loadedCount = this.collectedQuestions.size();
            this.collectAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Lowering loadedCount keeps the next page offset in step with the shorter list; a question
     * that was not in the list changes nothing.
     */
    private void removeQuestion(Question question) {
        if (this.collectedQuestions.remove(question)) {
            this.collectAdapter.notifyDataSetChanged();
            --this.loadedCount;
        }
    }

    @Override
    public final void toggleMark() {
        if (this.selectedQuestion != null) {
            // Shows a please-wait loading message while the mark request runs.
            LoadingRequest loadingRequest = new LoadingRequest("MARK_WENTI", this, R.string.text_please_wait);
            CookieProvider.postMark(loadingRequest, false, this.selectedQuestion.id, new MarkCallback(this));
        }
    }

    public final void setSelectedQuestion(Question question) {
        this.selectedQuestion = question;
    }
}
