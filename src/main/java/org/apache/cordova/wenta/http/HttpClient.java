/*
 * Cordova plugin that lets the web layer run an HTTP GET or POST and get the body back as text or
 * Base64. execute reads the url, params and options, builds a cache key, and may answer at once
 * from DataCache. Otherwise startRequest runs the request on a new thread, using createConnection
 * for the first URL and for each of up to three redirects. A successful body is returned and also
 * written to DataCache under the same key. When the request fails, that cached value is returned
 * if it exists.
 */
package org.apache.cordova.wenta.http;

import android.text.TextUtils;
import android.util.Base64;

import com.jalsania.mobile.library.xnet.RequestParams;
import com.jalsania.mobile.library.xnet.XNetClient;
import com.jalsania.wenta.core.Core;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.CookieProvider;
import unnamed.DataCache;
import unnamed.ProgressInputStream;
import unnamed.ServerConfig;
import unnamed.UserAgentProvider;

public class HttpClient extends CordovaPlugin {

	/**
	 * Option keys read from the third argument object. The cache policy values are compared for
	 * equality in execute's switch, not tested as bit flags: CACHE is 2 and WEB is 4.
	 */
	public static final String KEY_HTTP_EXPIREDSECOND = "HttpExpiredSecond";
	public static final String KEY_HTTP_RESPONSE_DATA_TYPE = "HttpResponseDataType";
	public static final String KEY_HTTP_REQUEST_TYPE = "HttpRequestType";
	public static final String KEY_HTTP_CACHEPOLICY = "HttpCachePolicy";
	/**
	 * GET请求
	 */
	public static final int HTTP_REQUEST_TYPE_GET = 0;
	/**
	 * POST请求
	 */
	public static final int HTTP_REQUEST_TYPE_POST = 1;

	/**
	 * JSON响应数据
	 */
	public static final int HTTP_RESPONSE_DATA_TYPE_JSON = 0;
	/**
	 * BASE64响应数据(包含文件数据)
	 */
	public static final int HTTP_RESPONSE_DATA_TYPE_DATA = 32;

	/**
	 * 没有缓存
	 */
	public static final int HTTP_CACHEPOLICY_NO_CACHE = 0;
	/**
	 * 只缓存数据
	 */
	public static final int HTTP_CACHEPOLICY_CACHE = 1 << 1;
	/**
	 * 每次访问Web
	 */
	public static final int HTTP_CACHEPOLICY_WEB = 1 << 2;

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		// Arguments are url, params object and options object, in that order. A missing or
		// mistyped entry throws JSONException out of execute.
		String url = args.getString(0);
		JSONObject params = args.getJSONObject(1);
		JSONObject options = args.getJSONObject(2);
		// The key includes the current user id and device id, so cached responses are kept apart
		// per account and per device.
		final String key = url + params + Core.getUserInfo().uId
				+ AppHelper.getDeviceId(Core.getInstance());

		RequestParams requestParams = new RequestParams();
		// names() is null for an empty params object, and toJSONArray then also returns null,
		// hence the guard. Non-string values are sent in string form, e.g. 5 becomes "5".
		JSONArray keys = params.names();
		JSONArray vals = params.toJSONArray(keys);
		if (keys != null) {
			for (int i = 0; i < keys.length(); i++) {
				requestParams.put(keys.getString(i), vals.getString(i));
			}
		}

		int requestType = HTTP_REQUEST_TYPE_GET;
		if (options.has(KEY_HTTP_REQUEST_TYPE)) {
			requestType = options.getInt(KEY_HTTP_REQUEST_TYPE);
		}
		int responseDataType = HTTP_RESPONSE_DATA_TYPE_JSON;
		if (options.has(KEY_HTTP_RESPONSE_DATA_TYPE)) {
			responseDataType = options.getInt(KEY_HTTP_RESPONSE_DATA_TYPE);
		}
		// Seconds; converted to milliseconds for the expiry check, so the default of 0 gives a
		// zero-length freshness window.
		int expiredSecond = 0;
		if (options.has(KEY_HTTP_EXPIREDSECOND)) {
			expiredSecond = options.getInt(KEY_HTTP_EXPIREDSECOND);
		}
		int cachePolicy = HTTP_CACHEPOLICY_WEB;
		if (options.has(KEY_HTTP_CACHEPOLICY)) {
			cachePolicy = options.getInt(KEY_HTTP_CACHEPOLICY);
		}

		// Only the CACHE policy reads the cache before the network. A fresh, non-empty entry is
		// returned without any request; an expired or empty one falls through to a network
		// request. NO_CACHE, WEB and unknown values go straight to the network, yet every policy
		// still writes the cache on success and reads it on failure.
		switch (cachePolicy) {
		case HTTP_CACHEPOLICY_CACHE:
			if (!DataCache.isExpired(key, expiredSecond * 1000)) {
				String cache = DataCache.get(key);
				if (!TextUtils.isEmpty(cache)) {
					callbackContext.success(cache);
					return true;
				}
			}
			break;
		case HTTP_CACHEPOLICY_NO_CACHE:
		case HTTP_CACHEPOLICY_WEB:
			break;
		}

		startRequest(callbackContext, url, key, requestParams, requestType,
				responseDataType);

		// Returns true at once; the result arrives later through callbackContext from the worker
		// thread.
		return true;
	}

	private void startRequest(final CallbackContext callbackContext, final String url,
			final String key, final RequestParams requestParams,
			final int requestType, final int responseDataType) {
		// A new thread per call keeps network I/O off the thread that called execute.
		new Thread() {
			
			@Override
			public void run() {
				try {
					HttpURLConnection conn = createConnection(url, requestType,
							requestParams);

					// follow at most 3 redirects
					int max = 3;
					int i = 0;
					// Example: a 302 then a 200 runs this loop once. If all three redirects are
					// followed and the reply is still 3xx, the code falls into the non-2xx branch
					// and throws. Each redirect is rebuilt with the same method and params, and
					// the cookie check runs again for the new host.
					while (conn.getResponseCode() / 100 == 3 && i < max) {
						String newUrl = conn.getHeaderField("Location");
						conn.disconnect();
						conn = createConnection(newUrl, requestType, requestParams);
						i++;
					}
	
					if (conn.getResponseCode() / 100 == 2) {
						// The content length may be -1 when the server sends none.
						ProgressInputStream is = new ProgressInputStream(
								new BufferedInputStream(conn.getInputStream(),
										32 * 1024), conn.getContentLength());
						ByteArrayOutputStream out = inputStream2OutputStream(is);
						String result;
						// JSON mode decodes the bytes with the platform default charset. Any value
						// other than 0 yields Base64.
						switch (responseDataType) {
						case HTTP_RESPONSE_DATA_TYPE_JSON:
							result = out.toString();
							break;
						case HTTP_RESPONSE_DATA_TYPE_DATA:
						default:
							result = byteArray2Base64String(out.toByteArray());
							break;
						}
	
						// The same string, Base64 in data mode, is cached, so a later cache hit
						// comes back in the same form as a live response.
						callbackContext.success(result);
	
						DataCache.put(key, result);
						is.close();
						conn.disconnect();
					} else {
						// A non-2xx status is turned into an exception so that it shares the cache
						// fallback below.
						throw new Exception("请求失败:" + conn.getResponseCode());
					}
				} catch (Exception e) {
					// Any failure (timeout, bad status, I/O error) returns whatever is cached,
					// regardless of expiry. Only when nothing is cached does the caller get the
					// exception message.
					String cache = DataCache.get(key);
					if (!TextUtils.isEmpty(cache)) {
						callbackContext.success(cache);
					} else {
						callbackContext.error(e.getMessage());
					}
				}
			}
		}.start();
	}
	
	/**
	 * POST opens the URL unchanged and sends the params as the body. GET and any other type value
	 * put the params in the query string instead.
	 */
	protected HttpURLConnection createConnection(String url, int requestType, RequestParams requestParams) throws IOException {
		HttpURLConnection conn = null;
		switch (requestType) {
		case HTTP_REQUEST_TYPE_POST:
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			break;
		case HTTP_REQUEST_TYPE_GET:
		default:
			url = XNetClient.getUrlWithQueryString(url, requestParams);
			conn = (HttpURLConnection) new URL(
					url).openConnection();
			conn.setRequestMethod("GET");
			break;
		}
		
		// the session cookie goes to the app's own server only, not to another host or a redirect there
		if (conn.getURL().getHost().equals(new URL(ServerConfig.getUrl()).getHost())) {
			conn.addRequestProperty("Cookie", CookieProvider.getCookie());
		}
		conn.addRequestProperty("User-agent",
				UserAgentProvider.getUserAgent(Core.getInstance()));
		// 5-second connect and read limits. A timeout raises an IOException that ends in the cache
		// fallback.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		// the body goes last: headers can no longer be added once it is written
		if (requestType == HTTP_REQUEST_TYPE_POST && !TextUtils.isEmpty(requestParams.toString())) {
			conn.setDoOutput(true);
			// Encoded with the platform default charset. Writing to the output stream makes the
			// connection send the request.
			byte[] data = requestParams.toString().getBytes();
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.close();
		}
		return conn;
	}

	String byteArray2Base64String(byte[] data) {
		// NO_WRAP keeps the result on one line with no inserted line breaks.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Copies the stream in 4 KB chunks until read returns -1, then closes the stream it was given.
	 */
	ByteArrayOutputStream inputStream2OutputStream(InputStream is)
			throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int readlength;
		while ((readlength = is.read(buffer)) != -1) {
			bos.write(buffer, 0, readlength);
		}
		is.close();

		return bos;
	}
}
