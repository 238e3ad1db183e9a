/*
 * Builds the query string for a request; XNetClient appends it to a GET URL or sends it as a POST
 * form body.
 */
package com.jalsania.mobile.library.xnet;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数; toString() is the URL-encoded query.
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps pairs in first-put order. Putting an existing key again replaces its
     * value but keeps its position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        // A null key or value is dropped, so URLEncoder never receives null.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    @Override
    public String toString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes before every pair except the first, e.g. a=1 then b=2 gives
                // "a=1&b=2". No pairs gives "".
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
