/*
 * Builds each result row from item_search_result through ArrayAdapter. It then sets the content,
 * plus a source line: the asker's name for type 1 results, otherwise the question bank title.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.SearchResult;

import java.util.List;

/**
 * One row per result: its text, and the asker of an answer or the question bank for a question.
 */
public class SearchResultAdapter extends ArrayAdapter<SearchResult> {
    public SearchResultAdapter(Context context, List<SearchResult> items) {
        // With this text view id, ArrayAdapter first fills the content field with the item's
        // toString, which getView then overwrites.
        super(context, R.layout.item_search_result, R.id.textView_search_result_content, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        SearchResult item = getItem(position);
        ((TextView) view.findViewById(R.id.textView_search_result_content)).setText(item.content);
        ((TextView) view.findViewById(R.id.textView_search_result_source)).setText(
                item.type == 1 ? item.userName : getContext().getString(R.string.text_question_bank_title));
        return view;
    }
}
