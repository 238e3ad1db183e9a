package unnamed;

import com.jalsania.wenta.R;
import com.jalsania.wenta.core.Core;

/**
 * The API server's base URL, from the string resource server_url.
 */
public class ServerConfig {
    /**
     * Looks the resource up on every call; nothing is cached.
     */
    public static String getUrl() {
        return Core.getContext().getString(R.string.server_url);
    }
}
