/*
 * On a long press, stores the pressed question as the activity's selection, then has the presenter
 * show its unmark dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalsania.wenta.network.entity.Question;
import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * Selects the pressed question and asks whether to unmark it.
 */
public class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MyCollectActivity activity;

    public CollectItemLongClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is stored before the dialog opens, so the question is already selected
        // when the user confirms.
        activity.setSelectedQuestion((Question) parent.getItemAtPosition(position));
        MyCollectActivity.getPresenter(activity).confirmUnmark();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
