package unnamed;

import com.jalsania.wenta.user.collect.MyCollectActivity;

/**
 * A pull reloads the collected questions from the start; "more" asks for the next page.
 */
public class CollectRefreshListener implements OnRefreshListener {
    private final MyCollectActivity activity;

    public CollectRefreshListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull discards the loaded pages and starts over.
        activity.requestRefresh();
    }

    @Override
    public void onMore() {
        // Adds the next page after those already loaded.
        MyCollectActivity.requestCollectPage(activity);
    }
}
