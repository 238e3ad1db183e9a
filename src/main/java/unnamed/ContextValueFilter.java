package unnamed;

import android.content.Context;

/**
 * Resolves a "@type/name" value to that resource of the Context; other values pass unchanged.
 */
public class ContextValueFilter implements ValueFilter {
    private final Context context;

    public ContextValueFilter(Context context) {
        this.context = context;
    }

    @Override
    public String filter(String value) {
        // Null, plain text and "@name" without a slash pass through unchanged.
        if (value == null || !value.startsWith("@") || value.indexOf('/') < 0) {
            return value;
        }
        int id = context.getResources().getIdentifier(value.substring(1), null, context.getPackageName());
        // Id 0 means no such resource, so an unknown "@string/x" is returned as given.
        return id == 0 ? value : context.getResources().getText(id).toString();
    }
}
