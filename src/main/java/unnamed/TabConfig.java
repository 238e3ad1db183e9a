package unnamed;

/**
 * How an Indicator draws its tabs (see Indicator.setTabs) and which one is selected first.
 */
public class TabConfig {
    /**
     * A field that is not set stays at zero, the Java default.
     */
    public int indicatorRes;
    public int selectorRes;
    public int textColorRes;
    public int startIndex;
}
