package unnamed;

/**
 * Hears a refresh list's pull (onRefresh) and its "more" footer (onMore).
 */
public interface OnRefreshListener {
    /**
     * For the invite list the pull is switched off, so only onMore is called.
     */
    void onRefresh();

    void onMore();
}
