package unnamed;

/**
 * Tells Core's hub that a page (by number) was left.
 */
public class PageEvent {
    public final int page;

    public PageEvent(int page) {
        // The page number is passed on as given.
        this.page = page;
    }
}
