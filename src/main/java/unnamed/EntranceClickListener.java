package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalsania.wenta.R;
import com.jalsania.wenta.entrance.EntranceFragment;
import com.jalsania.wenta.search.SearchActivityWithTab;

/**
 * The search box opens the search screen; the activity entry opens its link. The question screen
 * is not part of this code, so the question button opens nothing.
 */
public class EntranceClickListener implements View.OnClickListener {
    private final EntranceFragment fragment;

    public EntranceClickListener(EntranceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Other ids, including the question button, fall through and do nothing.
        switch (view.getId()) {
            case R.id.textView_entrance_search:
                fragment.startActivity(new Intent(fragment.getActivity(), SearchActivityWithTab.class));
                break;
            case R.id.relativeLayout_entrance_activity:
                // Marked before updateActivityIcon so the icon is redrawn from the opened state.
                ActivityConfig.markOpened();
                EntranceFragment.updateActivityIcon(fragment);
                // Needs ActivityConfig.current with a link; a null current or linkUrl throws here.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityConfig.current.linkUrl)));
                break;
        }
    }
}
