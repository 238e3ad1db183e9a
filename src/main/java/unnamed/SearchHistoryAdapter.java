/*
 * Lists the history entries and then one extra row showing the clear text. With no entries the
 * list is empty, and the clear row is not shown either.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsania.wenta.R;

import java.util.List;

/**
 * The history entries, then (when there are any) one row that clears the history.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchHistoryItem> items;

    public SearchHistoryAdapter(Context context, List<SearchHistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Two entries give a count of 3: positions 0 and 1 are entries, 2 is the clear row.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The clear row has no item, so callers get null for it.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        // Recycled views serve both row kinds, so both texts are set every time; the clear row's
        // time is blanked.
        boolean clearRow = position == items.size();
        ((TextView) view.findViewById(R.id.textView_search_history_keyword)).setText(
                clearRow ? context.getString(R.string.text_search_history_clear) : items.get(position).keyword);
        ((TextView) view.findViewById(R.id.textView_search_history_time)).setText(clearRow ? "" : items.get(position).time);
        return view;
    }
}
