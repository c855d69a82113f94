/*
 * Sends one HTTP or HTTPS request through a process-wide singleton and turns a 200 reply into an
 * HttpResponse holding the first body line and the Set-Cookie header. execute and send both go
 * through doRequest. doRequest checks connectivity, puts params into the query string or body,
 * opens the connection (optionally on a given Network), applies timeouts and headers, writes the
 * body for non-GET methods, and reads the reply. A 302 is followed by one recursive GET to the
 * Location header; any other status or exception is rethrown as an HttpException from HttpErrors,
 * and the connection is disconnected in finally whenever one was opened.
 */
package app.http;

import android.content.Context;
import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import app.openid.Logger;
import app.sdk.core.util.NetworkUtils;
import app.sdk.core.error.HttpErrors;
import app.sdk.core.error.HttpException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问类
 */
public class HttpClient
{
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HttpClient instance;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity alive.
     */
    private Context context;
    // 超时时间
    private int timeoutMillis = 5000;
    // 被拦截的HOST
    private static final String[] blockedHosts = {};

    private HttpClient(Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * The context passed on the first call is the one stored; later calls return the same instance
     * and ignore their argument.
     */
    public static HttpClient getInstance(Context context)
    {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * A JSONObject becomes key=value pairs joined by &, with each value URL-encoded as UTF-8 and
     * keys left as they are, for example {"a":"x y","b":1} gives a=x+y&b=1. Any other object is
     * used through toString(). A key whose value fails to encode is skipped, and a null ob throws
     * NullPointerException.
     */
    private String encodeParams(Object ob) {
        StringBuilder sbParameter = null;
        if (ob instanceof JSONObject) {
            sbParameter = new StringBuilder();
            JSONObject jsonParams = (JSONObject) ob;
            Iterator it = jsonParams.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                try {
                    sbParameter.append(String.format("%s=%s&",key,URLEncoder.encode(jsonParams.get(key).toString(), "utf-8")));
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Drops the trailing & left by the loop; an empty object yields an empty string.
            if (sbParameter.length() > 0) {
                sbParameter.deleteCharAt(sbParameter.length() - 1);
            }
        }
        else
        {
            sbParameter = new StringBuilder(ob.toString());
        }

        return sbParameter.toString();
    }

    /**
     * 执行请求
     *
     * @param network  指定网络
     * @param httpRequest 请求实体类
     */
    public HttpResponse execute(Network network, HttpRequest httpRequest) {
        // Maps the request's flags to the lowercase method name and content type that doRequest
        // compares case-insensitively.
        boolean isGet = httpRequest.isGet();
        boolean isForm = httpRequest.isForm();
        String method = isGet ? "get" : "post";
        String contentType = isForm ? "application/x-www-form-urlencoded" : "application/json";
        return doRequest(network,httpRequest.getUrl(), method, httpRequest.getHeaders(), httpRequest.getParams(),httpRequest.getHost(), contentType);
    }

    /**
     * 发送请求
     *
     * @param network 指定网络
     */
    public HttpResponse send(Network network,String url, String method, Object params, String host, String contentType) {

        // Same as execute but with no extra headers.
        return doRequest(network,url, method, null,params, host, contentType);
    }

    public HttpResponse doRequest(Network network,String url, String method, Map<String,String> headers,Object params, String host, String contentType) {
        HttpURLConnection connection = null;
        HttpResponse result = null;

        try {
            // Fails before any URL parsing when no network is reported; the catch below rethrows
            // it as REQUEST_FAILED with this same message.
            if (!NetworkUtils.isNetworkAvailable(context))
            {   // 当前无可用网络
                HttpException e = HttpErrors.REQUEST_FAILED;
                e.setErrorMessage("网络请求失败，当前无可用网络！");
                throw e;
            }

            // Start time for the elapsed-time log written on a 200 reply.
            long total = System.currentTimeMillis();
            String strParams = "";
            if (params != null) {
                if ("get".equalsIgnoreCase(method)) {
                    String urlParams = encodeParams(params);
                    if (url.contains("?")) {
                        if (url.contains("=")) {
                            url = url + "&" + urlParams;
                        } else {
                            url = url.substring(0, url.lastIndexOf("?") + 1) + urlParams;
                        }
                    } else {
                        url = url + "?" + urlParams;
                    }
                } else if ("application/x-www-form-urlencoded".equalsIgnoreCase(contentType)) {
                    strParams = encodeParams(params);
                } else if ("application/json".equalsIgnoreCase(contentType)) {
                    strParams = params.toString();
                }

            }

            // Parsed after the query is appended so the connection targets the final URL; a
            // malformed URL throws and ends as REQUEST_FAILED.
            URL requestUrl = new URL(url);

            // Below API 19 no request is made and null is returned, so callers must handle a null
            // response.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                return null;
            }
            else if (url.startsWith("https")) {
                URLConnection urlConnection;

                HttpsURLConnection httpsConnection;
                // Binding to a specific Network needs API 21; older systems return null here as
                // well.
                if(network != null)
                {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    {
                        return null;
                    }
                    else
                    {
                        urlConnection = network.openConnection(requestUrl);
                    }
                }
                else
                {
                    urlConnection = requestUrl.openConnection();
                }
                httpsConnection = (HttpsURLConnection) urlConnection;
                connection = httpsConnection;

                // 主机名校验：拦截名单内的HOST，其余按系统默认规则校验
                HostnameVerifier hostnameVerifier = new HostnameVerifier()
                {
                    @Override
                    public boolean verify(String hostname, SSLSession session)
                    {
                        // Rejects an empty hostname or one listed in blockedHosts; any other
                        // hostname is judged by the platform's default verifier.
                        if(!TextUtils.isEmpty(hostname))
                        {
                            if(!Arrays.asList(blockedHosts).contains(hostname))
                            {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                        }

                        return false;
                    }
                };

                // Loading with a null stream initialises an empty default-type KeyStore, which
                // SslContextProvider turns into the socket factory used for this connection only.
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                SSLSocketFactory sslSocketFactory;

                sslSocketFactory = new SslContextProvider(keyStore).getSslContext().getSocketFactory();
                httpsConnection.setSSLSocketFactory(sslSocketFactory);
                httpsConnection.setHostnameVerifier(hostnameVerifier);
            }
            else {

                if (network != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        return null;
                    connection = (HttpURLConnection) network.openConnection(requestUrl);
                }
                else
                    connection = (HttpURLConnection) requestUrl.openConnection();
            }

            // Timeouts, method and request headers are all set before connect() below, since
            // HttpURLConnection refuses them once connected.
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);

            connection.setDoInput(true);

            // POST enables output and sends the content type; a method name other than get or post
            // is passed through unchanged.
            if("post".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);

                connection.setRequestProperty("Content-Type", contentType);

                connection.setRequestMethod("POST");
            }
            else if("get".equalsIgnoreCase(method)) {
                connection.setRequestMethod("GET");
            }
            else
            {
                connection.setRequestMethod(method);
            }

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Charset", "utf-8");

            // A null host leaves the Host header alone, an empty string sets it to the URL's own
            // host, and any other value overrides it.
            if (host != null) {
                connection.setRequestProperty("Host", "".equals(host) ? requestUrl.getHost() : host);
            }

            // Caller headers are applied after the defaults, so a header of the same name replaces
            // Accept, Charset or Host; they are also gathered for the log line.
            StringBuilder headerLog = new StringBuilder();
            if(headers!=null && headers.size()>0){
                for (String key: headers.keySet()){
                    headerLog.append(key).append(":").append(headers.get(key)).append(";");
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            connection.connect();

            Logger.log("正在执行请求："+url +"，请求Header为：" + headerLog + "，请求Body为：" + strParams);

            // The body is written for every method except GET, and strParams may be empty.
            if ("get".equalsIgnoreCase(method) == false) {
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(strParams);
                out.flush();
                out.close();
            }

            // getResponseCode waits for the reply; only 200 counts as success here.
            if (connection.getResponseCode() == 200) {
                Logger.log("请求地址：" + url + "\n 耗时：" + (System.currentTimeMillis() - total) + "毫秒");
                String cookieValue = connection.getHeaderField("Set-Cookie");
                // Logs only whether a cookie came back, never its value.
                Logger.log("cookie:" + (cookieValue == null ? null : "***"));

                InputStream is = connection.getInputStream();
                //得到一个BufferedReader字符流（确保性能）
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                result = new HttpResponse();
                //只读取第一行作为响应体
                result.setBody(reader.readLine());
                result.setCookie(cookieValue);
            }
            else if(connection.getResponseCode() == 302)
            {
                String newUrl = connection.getHeaderField("Location"); // 获取302跳转地址
                // Follows the redirect with a GET carrying no params, headers or content type. A
                // further 302 recurses again, and a missing Location header gives a null URL that
                // fails in new URL.
                result = send(network, newUrl, "get", null, null, null); // 访问302跳转的URL

            }
            else
            {
                // Any other status, including other 2xx codes, becomes REQUEST_FAILED with the
                // code and reason in its message.
                HttpException e = HttpErrors.REQUEST_FAILED;
                e.setErrorMessage("网络请求失败，状态码：" + connection.getResponseCode() + "，原因：" + connection.getResponseMessage());
                throw e;
            }
        } catch (Throwable e) {
            // Every failure leaves as an HttpException. An unknown-host error whose message names
            // one particular host maps to UNKNOWN_HOST; anything else maps to REQUEST_FAILED,
            // keeping an HttpException's own message or using a generic one.
            Logger.log(e.getMessage());
            e.printStackTrace();
            if(e instanceof UnknownHostException && e.getMessage() != null && e.getMessage().contains("opencloud.wostore.cn"))
            {
                HttpException httpError = HttpErrors.UNKNOWN_HOST;
                httpError.setErrorMessage(e.getMessage());   // 设置提示文本
                throw httpError;
            }
            String errorStr = e instanceof HttpException ? ((HttpException) e).getErrorMessage() : null;
            errorStr = TextUtils.isEmpty(errorStr) ? "网络请求失败，原因：请求发生异常" : errorStr;
            HttpException httpError = HttpErrors.REQUEST_FAILED;
            httpError.setErrorMessage(errorStr);
            throw httpError;
        }
        finally
        {
            // Runs on every exit, including the early null returns and thrown exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Reached only after a 200 reply or a followed 302.
        return result;
    }

}
