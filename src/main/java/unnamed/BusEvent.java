package unnamed;

/**
 * An event for Core's hub: its type and data.
 */
public class BusEvent {
    /**
     * Type decides what data holds; nothing checks data, so it may be null.
     */
    public final int type;
    public final Object data;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
