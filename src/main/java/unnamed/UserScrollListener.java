package unnamed;

import android.widget.AbsListView;

import com.jalsania.wenta.user.UserView;

/**
 * Fades the opaque title in (and the transparent one out) over the first titleHeight pixels the
 * user info header scrolls up.
 */
public class UserScrollListener implements AbsListView.OnScrollListener {
    private final UserView view;
    private final int titleHeight;

    public UserScrollListener(UserView view, int titleHeight) {
        this.view = view;
        this.titleHeight = titleHeight;
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int state) {
    }

    /**
     * titleHeight must be above zero; with 0 the division gives NaN or infinity.
     */
    @Override
    public void onScroll(AbsListView list, int first, int visibleCount, int totalCount) {
        // Row 0 is the pull header, row 1 the user info header.
        float scrolled = first > 1 ? titleHeight : first == 1 && list.getChildCount() > 0 ? -list.getChildAt(0).getTop() : 0;
        // Example: titleHeight 120 and the header's top at -60 give 0.5; past row 1 it is 1, on
        // row 0 it is 0.
        float alpha = Math.max(0, Math.min(1, scrolled / titleHeight));
        view.applyTitleAlpha(alpha);
    }
}
