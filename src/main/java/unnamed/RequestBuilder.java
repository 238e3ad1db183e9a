package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;

/**
 * Builds the tag of a user request ("myinfo" + userId). Sent requests always go to the server, so
 * forceRefresh changes nothing here.
 */
public class RequestBuilder {
    public String userId;
    public boolean forceRefresh;
    public String action;

    public XNetTag build() {
        // For example, an action of "myinfo" and a userId of "42" give the tag "myinfo42".
        return new XNetTag(action + userId);
    }
}
