/*
 * Sends the SDK's HTTP requests through the async-http library, building a fresh AsyncHttpClient
 * with the stored connection limit and timeout for every request. Command posts map a cmd number
 * to an "/api/sdk" path on the server from NetConstants, while the other post and get methods join
 * a caller-supplied server and path. A ConfigXmlParser loaded in the constructor drives test mode:
 * when test_mode is "true", requests are logged and a non-empty test_server replaces the host.
 * Most paths catch and log exceptions rather than throw them, so failures show up only in the log.
 */
package com.app.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class HttpClient {
	/**
	 * These values go out as the "uptype" parameter to tell apart the five commands that post to
	 * "/upload": cmd 5, 6, 7, 9 and 10 send 0 through 4 in that order.
	 */
	private static final int UPLOAD_TYPE_LOG = 0;
	private static final int UPLOAD_TYPE_UID = 1;
	private static final int UPLOAD_TYPE_ACTIVE_USER = 2;
	private static final int UPLOAD_TYPE_FIRST_ACTIVE = 3;
	private static final int UPLOAD_TYPE_ERROR = 4;
	
	private int maxConnections;
	private int timeout;
    /**
     * Overwritten by every getAsyncHttpClient call, so it only refers to the most recently built
     * client.
     */
    private AsyncHttpClient asyncHttpClient;
    private ConfigXmlParser parser;
	
	public HttpClient(Context context, int maxConns, int connTimeout) {
		maxConnections = maxConns;
		timeout = connTimeout;
		
		/*
		 * 测试参数获取
		 */
		try {
			InputStream is = context.getResources().getAssets().open(ConfigXmlParser.FILENAME);
			parser = new ConfigXmlParser(context, is);
		}
		catch (Exception e) {
			parser = new ConfigXmlParser(context);
		}
	}
	
	public AsyncHttpClient getAsyncHttpClient() {
		return getAsyncHttpClient(null);
	}
	
	public AsyncHttpClient getAsyncHttpClient(String headerContentType) {
		// A new client is built on each call, so a Content-Type header added here or later applies
		// only to that one request.
		asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setMaxConnections(maxConnections);
		asyncHttpClient.setTimeout(timeout);
		
		if (!TextUtils.isEmpty(headerContentType)) {
			asyncHttpClient.addHeader("Content-Type", headerContentType);
		}
		
		return asyncHttpClient;
	}
	
	public void post(Context context, int cmd, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		String url = null;
		
		// Any exception while reading the test settings is ignored and the request still goes out.
		try {
			if (Boolean.parseBoolean(parser.getTestMode())) {
				LogTag.verbose("post[%d]: %s", cmd, params);
			}
		}catch (Exception e) {
		}
		
		// Maps the command number to an endpoint path; for example cmd 1 becomes "/order", which
		// getAbsoluteUrl turns into the server base plus "/api/sdk/order". Upload commands also
		// add "uptype" to the caller's params before posting, so the caller's object is changed.
		switch (cmd) {
    		case 0:
    			url = getAbsoluteUrl(context, cmd, "/config");
    			break;
    		case 1:
    			url = getAbsoluteUrl(context, cmd, "/order");
    			break;
    		case 2:
    			url = getAbsoluteUrl(context, cmd, "/status");
    			break;
    		case 3:
    			url = getAbsoluteUrl(context, cmd, "/switchtime");
    			break;
    		case 4:
    			url = getAbsoluteUrl(context, cmd, "/switchresult");
    			break;
    		case 5:
    			params.put("uptype", String.valueOf(UPLOAD_TYPE_LOG));
    			url = getAbsoluteUrl(context, cmd, "/upload");
    			break;
    		case 6:
    			params.put("uptype", String.valueOf(UPLOAD_TYPE_UID));
    			url = getAbsoluteUrl(context, cmd, "/upload");
    			break;
    		case 7:
    			params.put("uptype", String.valueOf(UPLOAD_TYPE_ACTIVE_USER));
    			url = getAbsoluteUrl(context, cmd, "/upload");
    			break;
    		case 8:
    			url = getAbsoluteUrl(context, cmd, "/updateresult");
    			break;
    		case 9:
    			params.put("uptype", String.valueOf(UPLOAD_TYPE_FIRST_ACTIVE));
    			url = getAbsoluteUrl(context, cmd, "/upload");
    			break;
    		case 10:
    			params.put("uptype", String.valueOf(UPLOAD_TYPE_ERROR));
    			url = getAbsoluteUrl(context, cmd, "/upload");
    			break;
    		case 12:
    			url = getAbsoluteUrl(context, cmd, "/customtheme");
    			break;
    		case 100:
    			url = getAbsoluteUrl(context, cmd, "/syncSdkInfo");
    			break;
    		case 101:
    			url = getAbsoluteUrl(context, cmd, "/postPayType");
    			break;
    		case 102:
    			url = getAbsoluteUrl(context, cmd, "/uploadCrashInfo");
    			break;
    		case 103:
    			url = getAbsoluteUrl(context, cmd, "/exit");
    			break;
    		case 200:
    			url = getAbsoluteUrl(context, cmd, "/requestEvent");
    			break;
    		case 201:
    			url = getAbsoluteUrl(context, cmd, "/uploadEvent");
    			break;
        }
    	
    	getAsyncHttpClient().post(url, params, responseHandler);
	}
	
	public void post(Context context, String serverIp, String url, JSONObject jsonParam, AsyncHttpResponseHandler responseHandler) {
		try {
	    	// Serializes the JSON as a UTF-8 string body and delegates with an "application/json"
	    	// content type; exceptions from encoding or posting are logged, not thrown.
	    	HttpEntity entity = new StringEntity(jsonParam.toString(), Xml.Encoding.UTF_8.toString());
	    	post(context, serverIp, url, entity, "application/json", responseHandler);
		}
		catch (Exception e) {
			LogTag.verbose("http post error: " + e);
		}
	}
	
	public void post(Context context, String serverIp, String url, HttpEntity entity, CharSequence contentType, AsyncHttpResponseHandler responseHandler) {
		try {
			if (Boolean.parseBoolean(parser.getTestMode())) {
				LogTag.verbose("post[%s]", url);
			}
			
			AsyncHttpClient asyncHttpClient = this.getAsyncHttpClient();
			// The content type is both added as a header and passed as the entity type argument to
			// the library's post.
			if (!TextUtils.isEmpty(contentType)) {
				asyncHttpClient.addHeader("Content-Type", contentType.toString());
			}
			
	    	asyncHttpClient.post(context, getAbsoluteUrl(serverIp, url), entity, contentType.toString(), responseHandler);
		}
		catch (Exception e) {
			LogTag.verbose("http post error: " + e);
		}
	}
    
    /**
     * get
     */
	public void get(Context context, String serverIp, String urlWithoutDomain, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		get(context, null, serverIp, urlWithoutDomain, params, responseHandler);
	}
    
    /**
     * get
     */
	public void get(Context context, String headerContentType, String serverIp, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// The headerContentType variant of getAsyncHttpClient sets the header on the fresh client
		// before the request; the shorter get passes null, so no header is added.
		try {
			if (Boolean.parseBoolean(parser.getTestMode())) {
				LogTag.verbose("get[%s]", url);
			}
	    	getAsyncHttpClient(headerContentType).get(context, getAbsoluteUrl(serverIp, url), params, responseHandler);
		}
		catch (Exception e) {
			LogTag.verbose("http get error: " + e);
		}
	}
	
	/**
	 * Joins server and path directly, with no "/api/sdk" prefix; in test mode a non-empty
	 * test_server replaces serverIp, so test server T and path "/a" give T + "/a".
	 */
	private String getAbsoluteUrl(String serverIp, String urlWithoutDomain) {
	    String url = serverIp + urlWithoutDomain;
	    
	    try {
	    	if (Boolean.parseBoolean(parser.getTestMode())) {
	    		final String testServer = parser.getTestServer();
	    		if (!TextUtils.isEmpty(testServer)) {
	    			url = testServer + urlWithoutDomain;
				}
	    	}
	    }
	    catch (Exception e) {
	    }
        
	    try {
	    	if (Boolean.parseBoolean(parser.getTestMode())) {
	    		LogTag.verbose("absolute url: " + url);
	    	}
	    }
	    catch (Exception e) {
	    }
	    
        return url;
    }
	
	/**
	 * Builds command URLs as base + "/api/sdk" + path, where base is test_server when test mode is
	 * on and that value is non-empty, and otherwise NetConstants.getServerIp(context).
	 */
	private String getAbsoluteUrl(Context context, int cmd, String urlWithoutDomain) {
		String url = null;
	    
	    try {
        	if (Boolean.parseBoolean(parser.getTestMode())) {
        		final String testServer = parser.getTestServer();
        		if (!TextUtils.isEmpty(testServer)) {
        			url = testServer + "/api/sdk" + urlWithoutDomain;
        			
        			LogTag.verbose("absolute url: " + url);
        			// Returning here skips the switch below, so the test URL is logged once and
        			// the real server is never looked up.
        			return url;
        		}
        	}
        }
        catch (Exception e) {
        }
        
		// The case list mirrors the commands handled in post(context, cmd, ...); a cmd outside it
		// returns null.
		switch (cmd) {
    		case 0:
    		case 1:
    		case 2:
    		case 3:
    		case 4:
    		case 5:
    		case 6:
    		case 7:
    		case 8:
    		case 9:
    		case 10:
    		case 12:
    		case 100:
    		case 101:
    		case 102:
    		case 103:
    		case 200:
    		case 201:
	    		url = NetConstants.getServerIp(context) + "/api/sdk" + urlWithoutDomain;
	
	    		try {
	    	    	if (Boolean.parseBoolean(parser.getTestMode())) {
	    				LogTag.verbose("absolute url: " + url);
	    			}
	    		}
	    		catch (Exception e) {
	    		}
	    		break;
        }
        
        return url;
    }
}
