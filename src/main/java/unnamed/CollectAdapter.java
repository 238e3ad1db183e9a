/*
 * Lists marked questions as rows built from one layout, each row a single TextView showing the
 * question's content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalsania.wenta.R;
import com.jalsania.wenta.network.entity.Question;

import java.util.List;

/**
 * 收藏的问题: the text of each.
 */
public class CollectAdapter extends ArrayAdapter<Question> {
    public CollectAdapter(Context context, List<Question> questions) {
        super(context, R.layout.item_collect_question, questions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter was given only a layout id, so it inflates or reuses the row and treats the
        // whole root as a TextView filled with toString(). The next line replaces that text.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).content);
        return row;
    }
}
