package unnamed;

import com.jalsania.wenta.entrance.EntranceFragment;

/**
 * One broadcast line: its type (1 question, 2 answer, 3 good answer) and its formatted text.
 */
public class ScrollMessage {
    public int type;
    /**
     * The text arrives already formatted.
     */
    public CharSequence text;

    public ScrollMessage(EntranceFragment fragment) {
    }
}
