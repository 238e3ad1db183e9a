/*
 * Hands the question in the tapped row to the collect activity, which opens it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * Opens the tapped question.
 */
public class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCollectActivity activity;

    public CollectItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from parent rather than the adapter, so a position counted with any list
        // header rows still maps to the right question.
        MyCollectActivity.openQuestion(activity, (Question) parent.getItemAtPosition(position));
    }
}
