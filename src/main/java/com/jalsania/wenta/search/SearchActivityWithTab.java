/*
 * Runs a search screen that switches between a list of past keywords and tabbed result lists.
 * Typing filters the saved history, and the search button or a history tap runs doSearch, which
 * leaves history mode and asks SearchRequest for the first page of the selected type. Results are
 * kept per type in resultMap, and each request's type is remembered by tag from onRequestBegin
 * until onRequestFinished. onRequestSuccess appends to that type's list, then copies the selected
 * type's list into resultItems, the list the adapter shows. Returning to history mode through
 * updateViews wipes every result list and resets the tab.
 */
package com.jalsania.wenta.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.BaseActivity;
import com.jalsania.wenta.R;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.SysQuestionDetailActivity;
import com.jalsania.wenta.network.entity.SearchResult;
import com.jalsania.wenta.network.entity.SearchResultBean;
import com.jalsania.wenta.util.widget.Indicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppHelper;
import unnamed.ScrollDirection;
import com.jalsania.wenta.network.entity.BTBean;
import unnamed.OnTabChangeListener;
import unnamed.StatsUtil;
import unnamed.SearchHistoryItem;
import unnamed.SearchRequest;
import unnamed.LoadingRequest;
import unnamed.SearchHistoryAdapter;
import unnamed.MoreClickListener;
import unnamed.ShowKeyboardRunnable;
import unnamed.SearchResultAdapter;
import unnamed.RequestCallback;

/**
 * 显示搜索界面<br>
 */
public class SearchActivityWithTab extends BaseActivity implements View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener,
        View.OnFocusChangeListener, OnTabChangeListener, RequestCallback {
    private EditText searchEdit;
    private Button searchButton;
    private ImageView clearButton;
    /**
     * Current query text; set by the text watcher and by history taps, and set to null by the
     * clear button.
     */
    private String keyword;
    private ListView resultList;
    private ListView historyList;
    /**
     * Requests ask for this many (11) while at most 10 are shown, so a full reply tells
     * onRequestSuccess that another page exists.
     */
    private int pageSize;
    /**
     * True while the history list is shown; beforeTextChanged sets it on every edit and doSearch
     * clears it.
     */
    private boolean historyMode;

    private SearchHistoryAdapter historyAdapter;
    private SearchResultAdapter resultAdapter;

    /**
     * The full saved history, newest first; displayedHistory is what the history list currently
     * shows, either this list itself or a filtered copy.
     */
    private List<SearchHistoryItem> historyItems;
    private List<SearchHistoryItem> displayedHistory;
    private String searchText;
    private String cancelText;
    private String moreText;
    private String loadingText;
    private Indicator indicator;

    /**
     * Backing list of resultAdapter; showResults refills it from one entry of resultMap, so the
     * typed lists are never shown directly.
     */
    private List<SearchResult> resultItems;
    private List<SearchResult> resultsType2;
    private List<SearchResult> resultsType0;
    private List<SearchResult> resultsType1;

    private Map<Integer, List<SearchResult>> resultMap;
    /** The search type each pending request was sent for, and the types whose last page is held. */
    private Map<XNetTag, Integer> requestTypes = new HashMap<XNetTag, Integer>();
    private Set<Integer> lastPageTypes = new HashSet<Integer>();
    private int[] tabTypes;//type;0-道题,1-回答,2-全部

    private Button moreButton;

    /**
     * Holds a value from tabTypes for the selected tab, not the tab index; 2 matches tab 0.
     */
    private int searchType;

    private int pageIndex;

    /** For the "more" button: shows loadingText and asks for the selected type's results after those held. */
    public static void requestMore(SearchActivityWithTab activity) {
        activity.moreButton.setText(activity.loadingText);
        // The offset is the number already held for the selected type: with 10 held, the next
        // request asks for 11 starting at 10.
        SearchRequest.search(new LoadingRequest("NETWORK_SEARCH", activity), activity.keyword,
                activity.resultMap.get(activity.searchType).size(), activity.pageSize, activity.searchType, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tab);

        historyMode = true;
        searchText = getResources().getString(R.string.text_search);
        cancelText = getResources().getString(R.string.text_cancel);
        moreText = getResources().getString(R.string.text_list_footer_more);
        loadingText = getResources().getString(R.string.text_list_footer_loading);

        scrollDirection = ScrollDirection.DOWN;
        pageSize = 11;//每次取得的数目
        searchType = 2;

        pageIndex = 0;

        // Tab index to search type: tab 0 is type 2, tab 1 is type 0, tab 2 is type 1;
        // onTabSelected and resetState rely on this order.
        tabTypes = new int[]{2, 0, 1};
        resultItems = new ArrayList<SearchResult>();
        resultsType2 = new ArrayList<SearchResult>();
        resultsType0 = new ArrayList<SearchResult>();
        resultsType1 = new ArrayList<SearchResult>();

        resultMap = new HashMap<Integer, List<SearchResult>>();
        resultMap.put(2, resultsType2);
        resultMap.put(0, resultsType0);
        resultMap.put(1, resultsType1);//配置与索引之间的对应关系

        searchEdit = (EditText) findViewById(R.id.title_search_textview);
        searchButton = (Button) findViewById(R.id.button_search_icon);
        resultList = (ListView) findViewById(R.id.listView_search_result);
        historyList = (ListView) findViewById(R.id.listView_search_history);
        clearButton = (ImageView) findViewById(R.id.imageView_clear_button);
        indicator = (Indicator) findViewById(R.id.indicator_search);

        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(this);
        resultList.setOnItemClickListener(this);
        historyList.setOnItemClickListener(this);
        searchEdit.setOnClickListener(this);
        searchEdit.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(this);

        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);//延时展示软件盘

        indicator.setTitles(getResources().getStringArray(R.array.text_array_search_tab), 0);
        indicator.setOnTabChangeListener(this);

        moreButton = new Button(this);
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setText(moreText);
        moreButton.setBackgroundColor(Color.rgb(235, 235, 235));
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(new MoreClickListener(this));

        resultAdapter = new SearchResultAdapter(this, resultItems);
        // The footer is added before setAdapter, which older platform versions require; it stays
        // hidden until a reply shows more results exist.
        resultList.addFooterView(moreButton);
        resultList.setAdapter(resultAdapter);

        historyItems = AppHelper.loadSearchHistory();
        // The screen starts in history mode, so this call also hides the results and resets the
        // tab.
        showHistory(historyItems);
        updateViews();
    }

    /**
     * Empties the typed lists and forgets which types reached their last page, but leaves
     * resultItems, so the shown list keeps its rows until the next showResults or updateViews.
     */
    private void clearResults() {
        resultsType2.clear();
        resultsType1.clear();
        resultsType0.clear();
        lastPageTypes.clear();
    }

    private void resetState() {
        pageIndex = 0;
        searchType = 2;
        indicator.setIndicate(0);
    }

    /**
     * Switching to history discards everything: resultItems and all three typed lists are cleared
     * and the tab goes back to its first entry, so showing results again needs a fresh doSearch.
     */
    private void updateViews() {
        if (!historyMode) {
            resultList.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            indicator.setVisibility(View.INVISIBLE);
            historyList.setVisibility(View.VISIBLE);
            resultItems.clear();
            clearResults();
            resetState();
        }
    }

    private void showHistory(List<SearchHistoryItem> histories) {
        displayedHistory = histories;
        historyAdapter = new SearchHistoryAdapter(this, displayedHistory);
        historyList.setAdapter(historyAdapter);
        updateViews();
    }

    /**
     * With no keyword in history mode the full list itself is returned, not a copy; with a keyword
     * a new list holds the entries containing it as a substring; outside history mode an empty
     * list comes back.
     */
    private List<SearchHistoryItem> filterHistory(String keyword) {
        List<SearchHistoryItem> result;

        if (historyMode && keyword == null) {
            result = historyItems;
        } else {
            result = new ArrayList<SearchHistoryItem>();
            SearchHistoryItem item;
            if (historyMode) {
                for (int i = 0; i < historyItems.size(); i++) {
                    item = historyItems.get(i);
                    if (item.keyword.contains(keyword)) {
                        result.add(item);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_clear_button:
                // setText fires the text watcher first, which sets keyword to the empty string and
                // shows the full history; keyword is then set to null.
                searchEdit.setText("");
                keyword = null;
                clearResults();
                resetState();
                break;
            case R.id.button_search_icon:
                // The button's label doubles as its mode: afterTextChanged shows searchText when
                // the field has text and cancelText when it is empty.
                String buttonText = searchButton.getText().toString();
                if (buttonText.equals(searchText)) {
                    doSearch();
                    StatsUtil.onEvent(this, "1403", "");
                } else if (buttonText.equals(cancelText)) {
                    AppHelper.setKeyboardVisible(searchEdit, false);
                    finish();
                    AppHelper.playExitAnimation(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        keyword = editable.toString();
        if (keyword.length() > 0) {
            searchButton.setText(searchText);
            showHistory(filterHistory(keyword));
        } else {
            searchButton.setText(cancelText);
            showHistory(historyItems);
        }

        updateViews();
    }

    /**
     * Matches on keyword alone, so a keyword searched again is not added twice and keeps its first
     * time.
     */
    private static boolean containsHistory(List<SearchHistoryItem> items, SearchHistoryItem item) {
        boolean result = false;
        SearchHistoryItem existing;
        for (int i = 0; i < items.size(); i++) {
            existing = items.get(i);
            if (item.keyword.equals(existing.keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        historyMode = true;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 0) {
            clearButton.setVisibility(View.INVISIBLE);
            AppHelper.showKeyboard(searchEdit);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        SearchResult resultItem;
        SearchHistoryItem historyItem;
        Intent intent;
        switch (adapterView.getId()) {
            case R.id.listView_search_result:
                resultItem = resultItems.get(index);
                // Type 1 results open AnswerActivity with the question id, user id and user name;
                // type 0 results open SysQuestionDetailActivity with the question id and a fixed
                // title.
                if (resultItem.type == 1) {
                    intent = new Intent(this, AnswerActivity.class);
                    intent.putExtra(AnswerActivity.KEY_QUESTION_ID, resultItem.qId);
                    intent.putExtra(AnswerActivity.KEY_USER_ID, resultItem.userId);
                    intent.putExtra(AnswerActivity.KEY_QUESTION_USERNAME, resultItem.userName);
                } else if (resultItem.type == 0) {
                    intent = new Intent(this, SysQuestionDetailActivity.class);
                    intent.putExtra(AnswerActivity.KEY_QUESTION_ID, resultItem.qId);
                    intent.putExtra(SysQuestionDetailActivity.KEY_QUESTION_DETAIL_TITLE,
                            getResources().getString(R.string.text_question_bank_title));
                } else {
                    intent = null;
                }
                startActivity(intent);
                AppHelper.playEnterAnimation(this);
                break;
            case R.id.listView_search_history:
                // An index equal to displayedHistory.size(), one past the last keyword, clears
                // both the saved and the in-memory history.
                if (index == displayedHistory.size()) {
                    historyItems.clear();
                    AppHelper.clearSearchHistory();
                    showHistory(historyItems);
                } else {
                    Log.i("history item select", "list index is = " + index);
                    Log.i("history item select", "history value is = " + displayedHistory.get(index).keyword);
                    String historyText = displayedHistory.get(index).keyword;
                    // setText runs the text watcher, which sets history mode and shows filtered
                    // history; doSearch must come after it to switch back to results.
                    searchEdit.setText(historyText);
                    keyword = historyText;
                    doSearch();
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Acts only when results are shown; gaining focus while already in history mode changes
        // nothing.
        if (hasFocus && !historyMode) {
            Log.i("get user selected", "textView on foucus");
            historyMode = true;
            updateViews();
            showHistory(historyItems);
        }
    }

    /**
     * With historyMode false, updateViews only swaps the visible lists. clearResults then empties
     * the typed lists so the page from offset 0 starts a fresh set. The tab and searchType are
     * left as they are, so a repeat search keeps the selected type.
     */
    private void doSearch() {
        historyMode = false;
        updateViews();
        Log.i("detail questions", "searched data" + filterHistory(keyword).size());
        clearResults();
        LoadingRequest searchRequestTag = new LoadingRequest(
                "NETWORK_SEARCH", this);

        SearchRequest.search(searchRequestTag, keyword,
                0, pageSize, searchType, this);

        SearchHistoryItem item = new SearchHistoryItem();
        item.keyword = keyword;
        Date now = new Date();
        item.time = AppHelper.formatDate(now);
        // New keywords go to the front of the in-memory list and are saved; an existing one stays
        // where it is.
        if (!containsHistory(historyItems, item)) {
            historyItems.add(0, item);
            AppHelper.saveSearchHistory(item);
        }

        AppHelper.setKeyboardVisible(searchEdit, false);
    }

    /**
     * Copies the type's list into the adapter's list rather than sharing it, so later appends show
     * only after the next call.
     */
    private void showResults(int type) {
        List<SearchResult> items = resultMap.get(type);
        resultItems.clear();
        resultItems.addAll(items);
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onTabSelected(int index) {
        // The tab index is mapped through tabTypes to a search type.
        searchType = tabTypes[index];

        List<SearchResult> result = resultMap.get(searchType);
        // An empty list means nothing is held for this type since the last clear, so page 0 is
        // requested and the current rows stay until the reply; otherwise the held list is shown at
        // once.
        if (result.size() == 0) {
            LoadingRequest searchRequestTag = new LoadingRequest(
                    "NETWORK_SEARCH", this);
            SearchRequest.search(searchRequestTag, keyword,
                    0, pageSize, searchType, this);
        } else {
            showResults(searchType);
        }
        // The button is hidden once this type's last page has arrived.
        moreButton.setVisibility(lastPageTypes.contains(searchType) ? View.GONE : View.VISIBLE);
        moreButton.setText(moreText);
    }

    @Override
    public final void onRequestBegin(XNetTag tag) {
        // Records the type selected when the request starts, so a reply that arrives after the
        // user changes tab still lands in the right list.
        requestTypes.put(tag, searchType);
    }

    @Override
    public final void onRequestSent(XNetTag tag, HttpUriRequest request) {
    }

    @Override
    public final void onRequestSuccess(XNetTag tag, String dataText, BTBean response) {
        if (response instanceof SearchResultBean) {
            // Example: a reply of 11 items for type 0 adds the first 10 and leaves the button
            // shown; a reply of 7 adds all 7 and marks type 0 as ended, which hides the button if
            // type 0 is selected.
            int showPerPage = 10;
            List<SearchResult> items = ((SearchResultBean) response).value.searchRes;

            // Results are appended to the list of the type the request was sent for; the more button
            // follows the selected type.
            int resultType = requestTypes.get(tag);
            int count = items.size();
            if (count <= showPerPage) {
                lastPageTypes.add(resultType);
            }
            if (!lastPageTypes.contains(searchType)) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setText(moreText);
            } else {
                moreButton.setVisibility(View.GONE);
            }
            count = Math.min(count, showPerPage);
            List<SearchResult> result = resultMap.get(resultType);
            for (int i = 0; i < count; i++) {
                result.add(items.get(i));
            }
            // Refreshes the selected type, which may differ from resultType when the tab changed
            // while the request was out.
            showResults(searchType);
        }

    }

    @Override
    public final void onRequestFailed(XNetTag tag, Throwable throwable) {
    }

    public final void onRequestCancel(XNetTag xNetTag) {
    }

    @Override
    public final void onRequestFinished(XNetTag tag) {
        // Removing the tag keeps requestTypes limited to requests still in flight.
        requestTypes.remove(tag);
    }
}
