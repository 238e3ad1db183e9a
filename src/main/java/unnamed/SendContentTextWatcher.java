/*
 * Cuts the post editor's text back to MAX_LENGTH whenever an edit leaves it longer, then puts the
 * cursor at the new end. Only afterTextChanged does any work, and it reaches the editor through
 * the activity's contentText field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalsania.wenta.qqweibo.QQWeiboSendActivity;

/**
 * Keeps the post within the 140 characters a Tencent Weibo post takes, cutting what is past them.
 */
public class SendContentTextWatcher implements TextWatcher {
    public static final int MAX_LENGTH = 140;
    private final QQWeiboSendActivity activity;

    public SendContentTextWatcher(QQWeiboSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Deleting inside afterTextChanged runs the watcher again, but that pass sees exactly
            // 140 and stops; a 150-char paste ends as 140.
            s.delete(MAX_LENGTH, s.length());
            activity.contentText.setSelection(MAX_LENGTH);
        }
    }
}
