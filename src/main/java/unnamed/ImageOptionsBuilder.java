/*
 * Fills one ImageOptions through chained setters; build returns that same instance, so later
 * with-calls still change what build gave out.
 */
package unnamed;

public class ImageOptionsBuilder {
    private final ImageOptions options = new ImageOptions();

    public ImageOptionsBuilder withStyle(DefaultImageStyle style) {
        options.style = style;
        return this;
    }

    public ImageOptionsBuilder withResource(int resource) {
        options.resource = resource;
        return this;
    }

    public ImageOptions build() {
        return options;
    }
}
