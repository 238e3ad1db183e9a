package unnamed;

/**
 * A searched keyword and the time it was first searched (AppHelper.formatDate).
 */
public class SearchHistoryItem {
    public String keyword;
    public String time;
}
