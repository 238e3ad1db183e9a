/*
 * The message box page: a title-only page for tab 3.
 */
package com.jalsania.wenta.user.messagebox;

import com.jalsania.wenta.tab.TitleFragment;

public class MessageBoxFragment extends TitleFragment {
    public MessageBoxFragment() {
        super(3);
    }
}
