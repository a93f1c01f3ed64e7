/*
 * Runs one HTTP GET or POST on an AsyncTask background thread with the Apache client and reports
 * to a single listener on the main thread. connect() starts the task, and doInBackground hands the
 * request to process(). process() appends query parameters to the URL, builds a body for POSTs,
 * applies headers, reads the whole response into memory and wraps it in an HttpResultInfo. The
 * listener receives onPreConnect, optional onUpdate progress, and then onPostConnect, onFailed or
 * onCanceled. Listener, buffer and verifier are shared task state that clear() drops once the
 * result has been delivered.
 */
package com.drateno.android.ops.net;

import android.os.AsyncTask;

import com.drateno.android.ops.multipart.ByteArrayPartSource;
import com.drateno.android.ops.multipart.FilePart;
import com.drateno.android.ops.multipart.MultipartHttpEntity;
import com.drateno.android.ops.multipart.Part;
import com.drateno.android.ops.multipart.StringPart;
import com.drateno.android.ops.utils.ParamUtils;
import com.drateno.sdk.kit.YLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class AsyncApacheLoader extends
		AsyncTask<HttpRequestInfo, NetProcessInfo, HttpResultInfo> implements
		HttpLoader {

	public static final int ERROR_NETWORKERROR = 0;
	public static final int ERROR_CONNECTIONERROR = 1;
	public static final int ERROR_SERVERERROR = 2;

	protected HttpRequestListener mListener;
	protected SSLVerifier mSslVerifier;
	protected boolean mCancelled;
	protected boolean mCompleted;
	/**
	 * Defaults to true, so no progress is published unless it is set to false before the task
	 * runs; every progress step in process() checks it.
	 */
	protected boolean mSuppressPublish = true;
	/**
	 * Shared 10 KB read buffer for the response body; clear() nulls it after the result is
	 * delivered.
	 */
	protected byte[] mBuffer;
	private static final int BUFFER_SIZE = 10 * 1024;

	private Object mTag;

	/**
	 * The HttpManage argument is not kept; only the read buffer is allocated.
	 */
	public AsyncApacheLoader(HttpManage httpManage) {
		mBuffer = new byte[BUFFER_SIZE];
	}

	@Override
	protected void onPreExecute() {
		if (mListener != null) {
			mListener.onPreConnect();
		}
	}

	@Override
	protected HttpResultInfo doInBackground(HttpRequestInfo... params) {
		// Only the first request is used; any further varargs are ignored.
		if (params != null) {
			HttpRequestInfo param = params[0];
			YLog.i("url: " + param.getUrl()
					+ "\nmethod: " + (param.isPost() ? "POST" : "GET") + "\n");
			long time = System.currentTimeMillis();	
			HttpResultInfo resultInfo = process(param);
			long deltaTime = 	System.currentTimeMillis() - time;	
			YLog.i( "time: " + deltaTime +"ms\n");
			return resultInfo;
		}
		return null;
	}

	/**
	 * Any HTTP status, including 4xx or 5xx, still yields RESPONSECODE_OK with the status code and
	 * body attached; only a thrown exception ends in RESPONSECODE_ERROR. Progress stages are 0
	 * before connecting, 1 once the client is built, 2 while downloading and 3 when finished.
	 */
	protected HttpResultInfo process(HttpRequestInfo param) {
		NetProcessInfo processInfo = null;
		HttpClient client = null;
		try {
			if (!mSuppressPublish) {
				processInfo = new NetProcessInfo();
				processInfo.process = 0;
				publishProgress(processInfo);
			}

			URL url = param.getUrl();
			String strUrl = url.toString();

			{ // 拼接get请求参数
				String queryParam = buildQueryParams(param);
				if (queryParam != null && strUrl != null) {
					
					if (strUrl.contains("?")) {
						strUrl += "&";
					} else {
						strUrl += "?";
					}
					strUrl += queryParam;
				}
			}			
			

			HttpRequestBase httpRequest = null;

			if (param.isPost()) {
				httpRequest = new HttpPost(strUrl);
			} else {
				httpRequest = new HttpGet(strUrl);
			}
			// A new client and connection manager are made for each request, and the finally block
			// shuts the manager down, so no connection is pooled across requests.
			client = getHttpsHttpClient(param);

			if (!mSuppressPublish) {
				// Stage 1 is only recorded here; it reaches the listener with the next publish,
				// after the body is built or the response arrives.
				processInfo.process = 1;
			}
			if (param.isPost()) {
				HttpPost httpPost = (HttpPost) httpRequest;

				HttpEntity postEntity = buildHttpEntity(param); // 构造post参数

				if (postEntity != null) {
					if (!mSuppressPublish) {
						processInfo.bytes2Upload = (int) postEntity
								.getContentLength();
						publishProgress(processInfo);
					}
					httpPost.setEntity(postEntity);
				}

				// The multipart boundary lives in the entity's content type, so it is copied into
				// the request info's headers, and the header loop below applies it; this works
				// because the header map is read after this step.
				if (param.isPostFormData()) {
					param.setHeader("Content-Type",
							((MultipartHttpEntity) postEntity)
									.getContentType().getValue());
				}else if(param.isZCSXPostData()){
				
				}else{
					// Every other POST, including a raw string entity, is labeled as a URL-encoded
					// form; the isZCSXPostData branch sets nothing, leaving Content-Type to the
					// header fields.
					httpRequest.setHeader("Content-Type",
							"application/x-www-form-urlencoded");
				}
			}
			HashMap<String, String> headerFields = param.getHeaderFields();
			
			if(headerFields != null) {
				// 设置header参数
				Iterator<String> iterator = headerFields.keySet().iterator();
				// setHeader replaces any existing value, so a caller-supplied Content-Type
				// overrides the one set above.
				while (iterator.hasNext()) {
					String key = iterator.next();
					String value = headerFields.get(key);
					httpRequest.setHeader(key, value);
				}
			}
			
			if(httpRequest != null && httpRequest.getURI()!=null){
				YLog.i("Net Request="+httpRequest.getURI().toString());
			}
			HttpResponse response = client.execute(httpRequest);
			int responseCode = response.getStatusLine().getStatusCode();
			YLog.i("response code: " + responseCode);

			if (!mSuppressPublish) {
				publishProgress(processInfo);
			}

			InputStream is = response.getEntity().getContent();
			if (!mSuppressPublish) {
				processInfo.process = 2;
				// available() counts only bytes readable without blocking, so bytes2Download is an
				// estimate, not the total size.
				processInfo.bytes2Download = is.available();			
			}
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			int len = 0;
			// The whole body is gathered in memory; downloadBytes is the running total, published
			// after each chunk of up to 10 KB.
			while ((len = is.read(mBuffer)) != -1) {
				bos.write(mBuffer, 0, len);
				if (!mSuppressPublish) {
					processInfo.downloadBytes = bos.size();
					publishProgress(processInfo);
				}
			}
			is.close();
			byte[] data = bos.toByteArray();
			YLog.i("downloaded " + data.length + " bytes.");
			bos.close();

			if (!mSuppressPublish) {
				processInfo.process = 3;
				publishProgress(processInfo);
			}

			HttpResultInfo resultInfo = new HttpResultInfo(
					HttpResultInfo.RESPONSECODE_OK);
			resultInfo.setStatusCode(responseCode);
			resultInfo.setData(data);
			return resultInfo;
		} catch (Exception ex) {
			YLog.e("connection failed:" + ex.toString());
			if (!mSuppressPublish) {
				// Failure publishes the same final stage 3 as success.
				processInfo.process = 3;
				publishProgress(processInfo);
			}
			return new HttpResultInfo(HttpResultInfo.RESPONSECODE_ERROR);
		} finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Builds an HTTP/1.1 client with UTF-8 content charset, plain sockets on port 80 and
	 * SSLSocketFactoryEx on 443; if any step throws, it falls back to a DefaultHttpClient with
	 * default settings, so it never returns null.
	 */
	private HttpClient getHttpsHttpClient(HttpRequestInfo param) {
		HttpClient httpClient = null;
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			keyStore.load(null, null);
			HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams
					.setContentCharset(httpParams, "UTF-8");
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", new SSLSocketFactoryEx(),
					443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);
			httpClient = new DefaultHttpClient(ccm, httpParams);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after a cancel, so the listener gets
	 * onCanceled rather than onFailed; mCompleted stays false and clear() is not run here.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCancelled = true;
		if (mListener != null) {
			mListener.onCanceled();
		}
	}

	@Override
	protected void onPostExecute(HttpResultInfo result) {
		if (mListener != null) {
			// Only exceptions lead to onFailed; HTTP error statuses arrive through onPostConnect
			// with their status code.
			if (result.getResponseCode() != HttpResultInfo.RESPONSECODE_OK) {
				mListener.onFailed();
			} else {
				mListener.onPostConnect(result.getStatusCode(), result.getData());
			}
		}

		// After this the listener and buffer are gone, so the loader cannot deliver another
		// result.
		mCompleted = true;
		clear();
	}

	@Override
	protected void onProgressUpdate(NetProcessInfo... values) {
		if (mListener != null) {
			mListener.onUpdate(values[0]);
		}
	}

	public void setSSLVerifier(SSLVerifier sslVerifier) {
		mSslVerifier = sslVerifier;
	}

	/**
	 * Returns false when the result was already delivered or a cancel was already requested;
	 * otherwise cancel(true) also interrupts the background thread.
	 */
	public boolean terminate() {
		if (mCompleted || isCancelled())
			return false;
		return cancel(true);
	}

	public void setTag(Object tag) {
		mTag = tag;
	}

	public Object getTag() {
		return mTag;
	}

	public void clear() {
		mBuffer = null;
		mListener = null;
		mSslVerifier = null;
	}

	@Override
	public void connect(HttpRequestInfo requestInfo) {
		// An AsyncTask runs at most once, so calling connect a second time on the same loader
		// throws IllegalStateException.
		execute(requestInfo);
	}

	@Override
	public void setListener(HttpRequestListener requestListener) {
		mListener = requestListener;
	}

	/**
	 * A raw string entity takes precedence over post params; when there is neither, null is
	 * returned and the POST goes out with no body.
	 */
	private HttpEntity buildHttpEntity(HttpRequestInfo requestInfo)
			throws UnsupportedEncodingException {
		HttpEntity postEntity = null;

		if (requestInfo.isPostStringEntity()) {
			String entity = requestInfo.getPostStringEntity();
			YLog.i("http params=" + entity);
			postEntity = new StringEntity(entity, "utf-8");
		} else {
			HashMap<String, Object> params = requestInfo.getPostParams();
			if (params != null && params.size() > 0) {
				YLog.i( "http params=" + ParamUtils.map2QueryString(params));
				if (requestInfo.isPostFormData()) {
					// build post-form entity
					Part[] postPartList = new Part[params.size()];
					Iterator<String> iterator = params.keySet().iterator();
					int pos = 0;
					while (iterator.hasNext()) {
						String key = iterator.next();
						Object value = params.get(key);
						// Byte-array values become file parts with the fixed file name f; every
						// other value is sent as its toString() text.
						if (value instanceof byte[]) {
							byte[] bytes = (byte[]) value;
							postPartList[pos] = new FilePart(key,
									new ByteArrayPartSource("f", bytes));
						} else {
							postPartList[pos] = new StringPart(key,
									value.toString());
						}
						pos++;
					}
					
					postEntity = new MultipartHttpEntity(postPartList);
				} else {
					// build url-encoded form entity
					Iterator<String> iterator = params.keySet().iterator();

					List<NameValuePair> pair = new ArrayList<NameValuePair>();

					while (iterator.hasNext()) {
						String key = iterator.next();
						Object value = params.get(key);

						pair.add(new BasicNameValuePair(key, value.toString()));
					}
					// The pairs are joined by ParamUtils into one query-style string, sent as
					// UTF-8.
					postEntity = new StringEntity(ParamUtils.list2QueryString(pair),"utf-8");
				}
			}

		}
		return postEntity;
	}

	private String buildQueryParams(HttpRequestInfo requestInfo) {
		return toHttpParam(requestInfo.getQueryParams());
	}

	/**
	 * 将参数map拼接成 key=value&key=value 形式的查询字符串，值不做url encode
	 * 
	 * @param map
	 *            参数
	 * @return 查询字符串，map为空时返回null
	 */
	private static final String toHttpParam(HashMap<String, String> map) {
		if (map == null || map.size() <= 0) {
			return null;
		}

		StringBuffer buf = new StringBuffer();
		Iterator<String> iter = map.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = map.get(key);

			if (buf.length() > 0) {
				buf.append('&');
			}
			buf.append(key);
			buf.append('=');
			// A null value still writes its key: {a=1, b=null} gives a=1&b= or b=&a=1, since
			// HashMap order is not fixed.
			if (value != null) {
				buf.append(value);
			}
		}
		return buf.toString();
	}
}
