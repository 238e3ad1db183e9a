package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.SearchResult;

import java.util.List;

/**
 * One row per result: its text, and the asker of an answer or the question bank for a question.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchResult> items;

    public SearchResultAdapter(Context context, List<SearchResult> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        }
        SearchResult item = items.get(position);
        ((TextView) view.findViewById(R.id.textView_search_result_content)).setText(item.content);
        ((TextView) view.findViewById(R.id.textView_search_result_source)).setText(
                item.type == 1 ? item.userName : context.getString(R.string.text_question_bank_title));
        return view;
    }
}
