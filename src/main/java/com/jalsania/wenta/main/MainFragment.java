/*
 * A TitleFragment built with the number 1; everything else comes from TitleFragment.
 */
package com.jalsania.wenta.main;

import com.jalsania.wenta.tab.TitleFragment;

public class MainFragment extends TitleFragment {
    public MainFragment() {
        super(1);
    }
}
