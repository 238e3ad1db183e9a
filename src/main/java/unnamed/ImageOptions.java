package unnamed;

/**
 * How ImageDisplayer shows an image: its style, and the drawable shown meanwhile (0: none).
 */
public class ImageOptions {
    public DefaultImageStyle style = DefaultImageStyle.get();
    /**
     * A drawable resource id; 0 leaves the view's current image in place.
     */
    public int resource;
}
