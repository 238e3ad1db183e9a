package unnamed;

/**
 * Told the index of the tab the user selects on an Indicator.
 */
public interface OnTabChangeListener {
    /**
     * Indexes count from 0.
     */
    void onTabSelected(int index);
}
