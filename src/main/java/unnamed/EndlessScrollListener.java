package unnamed;

import android.widget.AbsListView;

import com.jalsania.wenta.util.widget.DSRefreshListView;

/**
 * Scrolled to the end of a DSRefreshListView, asks it for more, as its footer does.
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // visible > 0 skips the call made before layout; it fires on every scroll at the end, so
        // loadMore sees repeats.
        if (visible > 0 && first + visible >= total && view instanceof DSRefreshListView) {
            ((DSRefreshListView) view).loadMore();
        }
    }
}
