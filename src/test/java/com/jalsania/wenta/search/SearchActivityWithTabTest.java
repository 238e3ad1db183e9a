/*
 * Tests SearchActivityWithTab. Typing filters a stored search history, and a search fills the
 * results list page by page from ApiServer. Tabs filter results by type and keep each tab's
 * results, so switching back sends no request. Result rows open the question screens. start seeds
 * three history keywords before the activity is built. The results adapter ends with a load-more
 * button row: shown counts only the data rows and more returns that button.
 */
package com.jalsania.wenta.search;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.TestSupport;
import com.jalsania.wenta.answer.AnswerActivity;
import com.jalsania.wenta.answer.SysQuestionDetailActivity;
import com.jalsania.wenta.network.entity.SearchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppHelper;
import unnamed.SearchHistoryItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityWithTabTest {
    private SearchActivityWithTab screen;
    private EditText edit;
    private Button button;
    private ListView results;
    private ListView history;

    @Before
    public void start() {
        TestSupport.startServer();
        // The keywords are saved oldest first; three keywords give four history rows, and the last
        // row clears the history.
        for (String keyword : new String[]{"火星", "一元方程", "方程"}) {
            SearchHistoryItem item = new SearchHistoryItem();
            item.keyword = keyword;
            AppHelper.saveSearchHistory(item);
        }
        screen = Robolectric.buildActivity(SearchActivityWithTab.class).setup().get();
        edit = screen.findViewById(R.id.title_search_textview);
        button = screen.findViewById(R.id.button_search_icon);
        results = screen.findViewById(R.id.listView_search_result);
        history = screen.findViewById(R.id.listView_search_history);
    }

    private int shown() {
        // The last adapter position is the load-more button, so it is left out of the count.
        return results.getAdapter().getCount() - 1;
    }

    private Button more() {
        return (Button) results.getAdapter().getView(shown(), null, results);
    }

    @Test
    public void searchSwitchTabsLoadMoreAndOpenQuestions() {
        edit.setText("方程");
        button.performClick();
        // The first page holds ten results; one more click loads four more, and the button then
        // hides because nothing is left.
        TestSupport.await(() -> shown() == 10);
        assertEquals(View.VISIBLE, more().getVisibility());
        more().performClick();
        // The button shows a loading label while its request is out.
        assertEquals("正在加载…", more().getText().toString());
        TestSupport.await(() -> shown() == 14);
        assertEquals(View.GONE, more().getVisibility());

        ViewGroup tabs = screen.findViewById(R.id.indicator_search);
        // Tab 2 shows only type 1 results; going back to tab 0 shows its 14 results again without
        // a new request.
        tabs.getChildAt(2).performClick();
        TestSupport.await(() -> shown() == 6);
        for (int i = 0; i < 6; i++) assertEquals(1, ((SearchResult) results.getItemAtPosition(i)).type);
        int asked = TestSupport.count("/api/search");
        tabs.getChildAt(0).performClick();
        assertEquals(14, shown());
        assertEquals(asked, TestSupport.count("/api/search"));

        // Row 0 opens the bank question detail with its title extra set; row 1 opens
        // AnswerActivity for its user.
        results.performItemClick(null, 0, 0);
        Intent bank = shadowOf(screen).getNextStartedActivity();
        assertEquals(SysQuestionDetailActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("题库", bank.getStringExtra(SysQuestionDetailActivity.KEY_QUESTION_DETAIL_TITLE));
        results.performItemClick(null, 1, 0);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("u1", answer.getStringExtra(AnswerActivity.KEY_USER_ID));
        AnswerActivity opened = Robolectric.buildActivity(AnswerActivity.class, answer).setup().get();
        TextView content = opened.findViewById(R.id.textView_question_content);
        // The answer screen loads the question from ApiServer and joins question and answer with a
        // blank line.
        TestSupport.await(() -> content.getText().toString().equals("解方程 3x-5=10\n\nx=5"));
        assertEquals("小明的提问", ((TextView) opened.findViewById(R.id.textView_question_title)).getText().toString());
    }

    @Test
    public void anAnswerKeepsToTheTabItWasAskedFor() {
        edit.setText("方程");
        button.performClick();
        TestSupport.await(() -> shown() == 10);
        int[] changes = {0};
        // Counts adapter refreshes, so the test can wait until both tab answers have arrived.
        results.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ViewGroup tabs = screen.findViewById(R.id.indicator_search);
        // Switching to tab 2 and straight back before either answer arrives: the answer asked for
        // tab 2 must not replace tab 0's ten rows, and it is kept for tab 2.
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(0).performClick();
        TestSupport.await(() -> changes[0] == 2);
        assertEquals(10, shown());
        int asked = TestSupport.count("/api/search");
        tabs.getChildAt(2).performClick();
        assertEquals(6, shown());
        assertEquals(asked, TestSupport.count("/api/search"));
    }

    @Test
    public void historyFiltersAndClears() {
        assertEquals(4, history.getAdapter().getCount());
        edit.setText("方程");
        assertEquals("搜索", button.getText().toString());
        // Filtering keeps the keywords that contain the typed text, newest first, plus the clear
        // row: the newest matching keyword, then the older one at position 1, then the clear row.
        assertEquals(3, history.getAdapter().getCount());
        assertEquals("一元方程", ((SearchHistoryItem) history.getAdapter().getItem(1)).keyword);
        // Position 2 is the clear row here; it empties both the list and the stored history.
        history.performItemClick(null, 2, 0);
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(AppHelper.loadSearchHistory().isEmpty());
        // Empty text turns the search button into cancel, which finishes the screen.
        edit.setText("");
        assertEquals("取消", button.getText().toString());
        button.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyEntrySearchesAndNoResultShowsNothing() {
        // Row 0 holds the newest keyword, and tapping it runs that search.
        history.performItemClick(null, 0, 0);
        TestSupport.await(() -> shown() == 10);
        edit.setText("木星");
        button.performClick();
        // A keyword with no results hides the button and shows no rows, yet it is still saved at
        // the head of the history, making four entries.
        TestSupport.await(() -> more().getVisibility() == View.GONE);
        assertEquals(0, shown());
        assertEquals(4, AppHelper.loadSearchHistory().size());
        assertEquals("木星", AppHelper.loadSearchHistory().get(0).keyword);
    }
}
