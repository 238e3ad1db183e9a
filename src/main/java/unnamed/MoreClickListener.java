package unnamed;

import android.view.View;

import com.jalsania.wenta.search.SearchActivityWithTab;

/**
 * The search screen's "more" button: asks for the next page of the selected type.
 */
public class MoreClickListener implements View.OnClickListener {
    private final SearchActivityWithTab activity;

    public MoreClickListener(SearchActivityWithTab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The page and the type come from the activity's current state.
        SearchActivityWithTab.requestMore(activity);
    }
}
