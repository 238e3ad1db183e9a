package unnamed;

/**
 * Marks or unmarks the selected question.
 */
public interface MarkToggle {
    /**
     * Whether this marks or unmarks depends on the selected question's current state.
     */
    void toggleMark();
}
