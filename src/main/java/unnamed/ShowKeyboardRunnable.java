/*
 * Runnable that asks AppHelper to show the soft keyboard for the search title's text field,
 * looking the view up only when it runs.
 */
package unnamed;

import com.jalsania.wenta.R;
import com.jalsania.wenta.search.SearchActivityWithTab;

/**
 * Shows the keyboard for the search screen's text field.
 */
public class ShowKeyboardRunnable implements Runnable {
    private final SearchActivityWithTab activity;

    public ShowKeyboardRunnable(SearchActivityWithTab activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppHelper.showKeyboard(activity.findViewById(R.id.title_search_textview));
    }
}
