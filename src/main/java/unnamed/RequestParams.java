package unnamed;

import com.jalsania.wenta.core.Core;

/**
 * Builds the tag of a list request, named key (its DataCache entry). Requests always go to the
 * server with the current session, so session and useCache are only kept as given.
 */
public class RequestParams {
    public String session;
    public boolean useCache;
    public String key;

    public LoadingRequest build() {
        // The tag always has the application context and no waiting message, so no dialog shows.
        return new LoadingRequest(key, Core.getContext());
    }
}
