package unnamed;

import android.support.v4.app.Fragment;

/**
 * A page of a swipeable pager.
 */
public abstract class PagerFragment extends Fragment {
}
