/*
 * Sends the app's HTTP requests. get and post build the request and hand it to execute. execute
 * shows the tag's waiting state and fires the begin and sent callbacks on the caller's thread,
 * then queues a pool task. That task calls send, parses the body with Gson and checks the bean's
 * code, then posts the outcome to the main thread, where finish closes the request. Every request
 * goes through one lazily built HttpClient.
 */
package com.jalsania.mobile.library.xnet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.wenta.core.Core;
import com.jalsania.wenta.network.entity.BTBean;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CookieProvider;
import unnamed.DataCache;
import unnamed.LoadingRequest;
import unnamed.RequestCallback;
import unnamed.UserAgentProvider;

/**
 * Runs each request on a background thread and reports to its RequestCallback on the main looper.
 * A successful body is parsed into the bean class and kept in DataCache under the tag's name.
 */
public class XNetClient {
    /**
     * The cached pool reuses an idle thread or starts a new one for each request, with no fixed
     * limit on concurrent requests.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every callback after the network call runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static CloseableHttpClient client;

    /**
     * synchronized so that concurrent first calls from pool threads build only one client. The
     * pooling manager then lets those threads share it.
     */
    public static synchronized CloseableHttpClient getHttpClient() {
        if (client == null) {
            // The socket factory registry holds only the plain "http" scheme.
            PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
            client = HttpClientBuilder.create().setConnectionManager(manager).build();
        }
        return client;
    }

    public static String getUrlWithQueryString(String url, RequestParams params) {
        // Null or empty params return the URL unchanged. Otherwise the query is joined with "?",
        // or with "&" if the URL already has one, e.g. "a/b?x=1" plus y=2 gives "a/b?x=1&y=2".
        String query = params == null ? "" : params.toString();
        if (query.length() == 0) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static void get(XNetTag tag, String url, RequestParams params, Class<? extends BTBean> type, RequestCallback callback) {
        execute(tag, new HttpGet(getUrlWithQueryString(url, params)), type, callback);
    }

    public static void post(XNetTag tag, String url, RequestParams params, Class<? extends BTBean> type, RequestCallback callback) {
        HttpPost post = new HttpPost(url);
        // Unlike get, params must not be null here; the encoded query becomes the form-urlencoded
        // body.
        post.setEntity(new StringEntity(params.toString(), ContentType.APPLICATION_FORM_URLENCODED));
        execute(tag, post, type, callback);
    }

    /** Sends the request on the calling thread and answers the body; a status other than 2xx throws. */
    public static String send(HttpUriRequest request) throws IOException {
        // The Cookie and User-Agent headers are added to each request just before it goes out.
        request.addHeader("Cookie", CookieProvider.getCookie());
        request.addHeader("User-Agent", UserAgentProvider.getUserAgent(Core.getInstance()));
        HttpResponse response = getHttpClient().execute(request);
        // The body is read before the status check, so the entity is consumed even when the status
        // throws. A response with no entity reads as "".
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        // Integer division keeps only the hundreds digit: 204 gives 2 and passes, 404 gives 4 and
        // throws with the code in the message.
        if (response.getStatusLine().getStatusCode() / 100 != 2) {
            throw new IOException("请求失败:" + response.getStatusLine().getStatusCode());
        }
        return body;
    }

    private static void finish(XNetTag tag, RequestCallback callback) {
        // Hides the waiting state only for a LoadingRequest tag, matching the showWaiting call in
        // execute.
        if (tag instanceof LoadingRequest) ((LoadingRequest) tag).hideWaiting();
        callback.onRequestFinished(tag);
    }

    private static void execute(final XNetTag tag, final HttpUriRequest request, final Class<? extends BTBean> type,
            final RequestCallback callback) {
        // These steps run on the calling thread before the task is queued, so the waiting state
        // and onRequestBegin come before any result.
        if (tag instanceof LoadingRequest) ((LoadingRequest) tag).showWaiting();
        callback.onRequestBegin(tag);
        callback.onRequestSent(tag, request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = send(request);
                    final BTBean bean = new Gson().fromJson(body, type);
                    // A server-level error is handled like a transport error. A null bean or a
                    // nonzero code fails with "empty response" or the server's msg as the
                    // exception message.
                    if (bean == null || bean.code != 0) {
                        throw new IOException(bean == null ? "empty response" : bean.msg);
                    }
                    // The cache is written on the pool thread, only after the code check passes,
                    // so a failed response never replaces the cached body.
                    DataCache.put(tag.getName(), body);
                    // The outcome callback and finish run together in one main-thread task, so
                    // onRequestFinished follows onRequestSuccess or onRequestFailed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestSuccess(tag, body, bean);
                            finish(tag, callback);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRequestFailed(tag, e);
                            finish(tag, callback);
                        }
                    });
                }
            }
        });
    }
}
