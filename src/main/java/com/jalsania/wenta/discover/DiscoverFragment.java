/*
 * A TitleFragment built with the number 2; everything else comes from TitleFragment.
 */
package com.jalsania.wenta.discover;

import com.jalsania.wenta.tab.TitleFragment;

public class DiscoverFragment extends TitleFragment {
    public DiscoverFragment() {
        super(2);
    }
}
