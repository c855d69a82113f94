/*
 * Sends one HTTPS request and delivers the outcome both as a return value and to an optional
 * ResponseCallback. The constructor fixes the URL, method, headers and listener, and request opens
 * a TLS connection and writes the body for POST. For GET it lets a CustomProvider add "dc" headers
 * and later decode the response. A status other than OK, and most exceptions, reach the listener's
 * onError. The return value is the body on success and null otherwise.
 */
package app.openid;

import android.text.TextUtils;
import android.util.Base64;

import com.quick.qt.commonsdk.CustomProviderManager;
import com.quick.qt.commonsdk.context.SdkContext;
import com.quick.qt.commonsdk.log.TrackLog;
import com.quick.qt.commonsdk.internal.utils.StreamUtils;
import com.quick.qt.commonsdk.provider.CustomProvider;
import com.quick.qt.commonsdk.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

public class HttpClient {

    public enum HttpMethod {
        POST,
        GET
    }
    public HttpClient(String url, HttpMethod method, Map<String, String> headers, ResponseCallback listener) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.listener = listener;
    }
    /**
     * Each field is set only by the constructor and is read by request, so one instance can be
     * reused for several calls; headers and listener may be null.
     */
    private HttpMethod method;
    private Map<String, String> headers;
    private String url;
    private ResponseCallback listener;

    /**
     * Copies each JSON entry into the map as a string through optString, overwriting existing
     * keys. A null map, or a null or empty object, leaves the map unchanged.
     */
    private static void fillMap(JSONObject jo, Map<String, String> map){
        if(map == null)return;
        if (jo != null && jo.length() > 0){
            Iterator<String> iterator = jo.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, jo.optString(key));
            }
        }
    }

    public String request(int timeout, final String body) {
        HttpsURLConnection httpsURLConnection = null;
        try {
            URL url = new URL(this.url);
            httpsURLConnection = (HttpsURLConnection) url.openConnection();
            // Requires the server host name to match the names in its certificate under the Apache
            // strict rules.
            httpsURLConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the TLS context use the platform's default key
            // material and trust store.
            sslContext.init(null, null, new SecureRandom());
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            // Headers with a null or empty name are skipped; the rest go out as request
            // properties.
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    if (!TextUtils.isEmpty(key)) {
                        httpsURLConnection.setRequestProperty(key, headers.get(key));
                    }
                }
            }
            // The same millisecond value bounds both connecting and each read. For example, 5000
            // allows up to five seconds for each; a value of 0 means no limit.
            httpsURLConnection.setConnectTimeout(timeout);
            httpsURLConnection.setReadTimeout(timeout);
            CustomProvider customProvider = null;
            if (method == HttpMethod.POST) {
                httpsURLConnection.setRequestMethod("POST");
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDefaultUseCaches(false);
                // A null or empty body opens no output stream, so a POST can go out with no body.
                if (!TextUtils.isEmpty(body)) {
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpsURLConnection.getOutputStream());
                    outputStreamWriter.write(body);
                    outputStreamWriter.flush();
                    outputStreamWriter.close();
                }
                httpsURLConnection.connect();
            } else {
                httpsURLConnection.setRequestMethod("GET");
                // The custom provider is used only for GET, so after a POST customProvider stays
                // null and the plain response path runs.
                customProvider = CustomProviderManager.getProvider(SdkContext.get());
                if(customProvider != null) {
                    try {
                        Map<String, String> properties = new HashMap<>();
                        // properties starts empty, and any entries present after encode are sent
                        // as Base64-encoded JSON in the dc-args header.
                        customProvider.encode(properties, null);
                        if (properties.size() > 0) {
                            // trim removes the trailing newline that Base64.DEFAULT adds to the
                            // encoded text.
                            httpsURLConnection.setRequestProperty("dc-args", Base64.encodeToString(new JSONObject(properties).toString().getBytes(), Base64.DEFAULT).trim());
                        }
                        // The dc marker is set even when no properties were added. If encode
                        // throws, neither header is set.
                        httpsURLConnection.setRequestProperty("dc", "1");
                    }catch (Throwable e){
                        // ignored, the request goes on
                    }
                }
            }
            // onStart fires after any POST body is written and before the response code is read.
            if(listener != null)listener.onStart();
            int respCode = httpsURLConnection.getResponseCode();
            // A 419 is only logged here with its dc-error header. It then still goes through the
            // non-OK branch below and reaches onError.
            if (respCode == 419) {
                String dcError = httpsURLConnection.getHeaderField("dc-error");
                if (!TextUtils.isEmpty(dcError)) {
                    LogUtils.debug("recv server error code 419, dc-error: " + dcError);
                } else {
                    LogUtils.debug("recv server error code 419. ");
                }
            }
            if (respCode == HttpStatusCode.OK.getCode()) {
                InputStream inputStream = httpsURLConnection.getInputStream();
                // The provider is non-null only for GET with a provider present, and then the body
                // must be decoded before use.
                if (customProvider != null) {
                    byte[] customBuf = StreamUtils.readBytes(inputStream);
                    try {
                        // Decoding happens only when the body has more than one byte and the
                        // response carries a dc header equal to "1". Otherwise the code at the
                        // return null below gives null with no listener callback.
                        if(customBuf != null && customBuf.length > 1 && !TextUtils.isEmpty(httpsURLConnection.getHeaderField("dc")) && "1".equals(httpsURLConnection.getHeaderField("dc"))){
                            // Response dc-args are Base64 text holding a JSON object; fillMap
                            // flattens it into xheaders, which go to decode with the raw body.
                            HashMap<String, String> xheaders = new HashMap<String, String>();String dcargs = httpsURLConnection.getHeaderField("dc-args");if(!TextUtils.isEmpty(dcargs))fillMap(new JSONObject(new String(android.util.Base64.decode(dcargs,android.util.Base64.DEFAULT))),xheaders);byte[] buf = customProvider.decode(xheaders, customBuf);
                            // A decoded result of zero or one byte gives the listener an empty
                            // string, but the caller gets null.
                            if (buf == null || buf.length <= 1) {
                                LogUtils.debug("customProvider.decode() return null.");
                                if (listener != null) {
                                    listener.onSuccess("");
                                }
                                return null;
                            }
                            String decodedBody = new String(buf);
                            if (listener != null) {
                                listener.onSuccess(decodedBody);
                            }
                            return decodedBody;
                        }
                        return null;
                    } catch (Throwable e) {
                        LogUtils.debug("Exception" + e.getMessage());
                        return null;
                    }finally {
                        StreamUtils.closeQuietly(inputStream);
                    }
                } else {
                    // Plain path: bodies of zero or one byte become "". For example, a one-byte
                    // body "x" yields an empty result.
                    byte[] inputBytes = StreamUtils.readBytes(inputStream);
                    String result = "";
                    try {
                        if (inputBytes != null && inputBytes.length > 1) {
                            result = new String(inputBytes);
                        }
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                        return result;
                    } catch (Throwable e) {
                        // An exception from onSuccess propagates to the outer catch, so the
                        // listener may then also get onError.
                        throw e;
                    } finally {
                        StreamUtils.closeQuietly(inputStream);
                    }
                }
            } else {
                android.util.Log.i("HttpClient", "Responseonse msg: " + httpsURLConnection.getResponseMessage());
                TrackLog.d("QtTrackRT", "--->>> Response code: " + httpsURLConnection.getResponseCode());
                TrackLog.d("QtTrackRT", "--->>> Response msg: " + httpsURLConnection.getResponseMessage());
                if (listener != null) {
                    // The error message joins the HttpError description with the status code, for
                    // example the description followed by "Http Response Code:500".
                    listener.onError(new Throwable(HttpErrorType.HttpError.getDescription() + "Http Response Code:" + httpsURLConnection.getResponseCode()));
                }
            }
        } catch (MalformedURLException e) {
            // not reported to the listener
        } catch (SocketTimeoutException e) {
            if (listener != null) {
                listener.onError(new Throwable(HttpErrorType.Timeout.getDescription() + e.getMessage()));
            }
        } catch (UnknownHostException e) {
            if (listener != null) {
                listener.onError(new Throwable(HttpErrorType.UnKnownHostException.getDescription() + e.getMessage()));
            }
        } catch (SSLHandshakeException e) {
            if (listener != null) {
                listener.onError(new Throwable(HttpErrorType.SSLException.getDescription() + e.getMessage()));
            }
        } catch (IOException e) {
            // SocketTimeoutException, UnknownHostException and SSLHandshakeException are
            // IOException subtypes, so they must be caught above this clause to get their own
            // error types.
            if (listener != null) {
                listener.onError(new Throwable(HttpErrorType.IOException.getDescription() + e.getMessage()));
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onError(e);
            }
        } finally {
            if (httpsURLConnection != null) {
                // The finally block runs on every return path, including the early returns inside
                // the OK branch, so the connection is always released.
                httpsURLConnection.disconnect();
            }
        }
        // Reached after any error branch or caught exception; these paths return null.
        return null;
    }
}
