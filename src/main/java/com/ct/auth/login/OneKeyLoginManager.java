/*
 * Obtains a one-click login access code in asynchronous steps. startLogin creates a session key
 * and posts it with the login parameter to the auth URL service. enforceDataNetwork then asks the
 * system for a cellular network, and fetchAccessCode POSTs to the returned URL over that network.
 * parseAccessCode decrypts the reply with the session key. The instance fields carry state between
 * steps: sessionKey lives from startLogin until decryption, lastLoginParam lets one retry replay
 * the login, and retryCount limits that retry. init must run before startLogin, because success
 * and failure are reported through accessCodeListener.
 */
package com.ct.auth.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;

import com.ct.auth.GetAccessCodeListener;
import com.ct.auth.communication.request.AuthLoginUrlRequest;
import com.ct.auth.communication.request.GetAccessCodeDailyRequest;
import com.ct.auth.http.HttpCallback;
import com.ct.auth.http.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 功能描述：一键登录，获取AccessCode的管理类。
 */
public class OneKeyLoginManager {

    public static OneKeyLoginManager instance;
    public String TAG = "oneKeyLogin";
    public Context context;

    /**
     * Per-attempt key, set by startLogin and sent with the auth URL request. parseAccessCode
     * decrypts the reply with it and then resets it to empty.
     */
    public String sessionKey = "";
    /**
     * Holds the values from the latest parse and is passed to the listener. It is overwritten on
     * every parse, even when the parsed value is empty.
     */
    public String accessCode = "";
    public String number = "";

    /**
     * Starts at 1. fetchAccessCode retries after an exception only while it is 1 and moves it to
     * 2, so a later exception is reported instead of retried.
     */
    public int retryCount = 1;

    /**
     * Synchronized lazy singleton. The first call's context is stored; later calls return the same
     * instance and ignore their context argument.
     */
    public static synchronized OneKeyLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new OneKeyLoginManager(context);
        }
        return instance;
    }

    public GetAccessCodeListener accessCodeListener;
    /**
     * Saved by startLogin so the delayed retry in fetchAccessCode can call startLogin again with
     * the same parameter.
     */
    public String lastLoginParam = "";

    public OneKeyLoginManager(Context context) {
        this.context = context;
    }

    /**
     * 一键登录的初始化方法
     *
     * @param listener       获取AccessCode的回调接口对象
     * @param isOpenLogReport 是否开启日志
     */
    public void init(GetAccessCodeListener listener, boolean isOpenLogReport) {
        // Must be set before startLogin, since the result paths call the listener without a null
        // check.
        this.accessCodeListener = listener;
        LogUtils.setLogEnabled(isOpenLogReport);
    }

    /**
     * 开始登录的方法
     *
     * @param loginParam 登录参数
     */
    public void startLogin(String loginParam) {
        LogUtils.log(TAG, "Start logging in with one click");
        // 生成16位的随机密钥
        sessionKey = CryptoUtils.randomKey(16);
        // The session key above is regenerated on each call, retries included, so the server and
        // parseAccessCode share the newest key.
        lastLoginParam = loginParam;
        // 获取授权码URL的主方法
        fetchAuthUrl(sessionKey, loginParam);
    }

    /**
     * 获取授权码URL接口调用
     *
     * @param sessionKey
     * @param loginParam
     */
    public final void fetchAuthUrl(String sessionKey, String loginParam) {
        LogUtils.log(TAG, "Start getting the url");

        // 创建AuthLoginUrlRequest请求实例
        AuthLoginUrlRequest request = new AuthLoginUrlRequest();
        // The server receives the session key here. parseAccessCode later decrypts with the same
        // key, so it must not change between these steps.
        request.setSessionKey(sessionKey);
        request.setLoginParam(loginParam);

        // 发送请求
        HttpClient.post(ApiConfig.AUTH_URL, request, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // 请求回调成功
                try {
                    JSONObject rspObject = new JSONObject((String) response);
                    // Expects responseData.data.authUrl. A missing object yields a null that
                    // throws here, and a missing authUrl makes getString throw, so both reach the
                    // catch below as failures.
                    String url = rspObject.optJSONObject("responseData").optJSONObject("data").getString("authUrl");
                    LogUtils.log(TAG, "Get the URL successfully and proceed to the next step");
                    enforceDataNetwork(context, url);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.log(TAG, "Parsing the url Exception:" + CommonUtils.getExceptionMessage(e));
                    accessCodeListener.onGetAccessCodeFail();
                    reportFailure("获取URL接口请求异常Exception:" + CommonUtils.getExceptionMessage(e), ApiConfig.AUTH_URL);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // 请求回调失败
                LogUtils.log(TAG, "get the url fail");
                accessCodeListener.onGetAccessCodeFail();
                reportFailure("获取URL接口调用失败:" + errorMsg, ApiConfig.AUTH_URL);
            }
        });
    }

    /**
     * 访问AccessCode服务接口
     *
     * @param authUrl 获取AccessCode的URL
     */
    public final void fetchAccessCode(String authUrl, Network network) {
        LogUtils.log(TAG, "Use the data network to get the accessCode");
        HttpURLConnection connection = null;
        try {
            URL url = new URL(authUrl);
            // Opening the connection through the given Network binds the request to the cellular
            // network chosen by enforceDataNetwork, instead of the default route such as Wi-Fi.
            connection = (HttpURLConnection) network.openConnection(url);
            connection.setRequestMethod("POST");
            // 设置连接响应超时时间
            connection.setConnectTimeout(5 * 1000);
            // Both timeouts are 5,000 ms. A timeout throws and so takes the retry path below.
            connection.setReadTimeout(5 * 1000);

            int responseCode = connection.getResponseCode();
            // Only HTTP 200 is read. Any other code fails at once, without the retry that
            // exceptions get.
            if (responseCode == 200) {
                LogUtils.log(TAG, "AccessCode obtained successfully");
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream responseOut = new ByteArrayOutputStream();

                int len;
                // read() returns one byte as 0 to 255, or -1 at end of stream, so the loop copies
                // the body byte by byte. toString then decodes it with the platform default
                // charset.
                while ((len = inputStream.read()) != -1) {
                    responseOut.write(len);
                }
                parseAccessCode(responseOut.toString(), authUrl);
            } else {
                LogUtils.log(TAG, "AccessCode failed to obtain");
                accessCodeListener.onGetAccessCodeFail();
                reportFailure("获取AccessCode请求失败，responseCode：" + responseCode, authUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, "获取AccessCode请求异常Exception：" + CommonUtils.getExceptionMessage(e));
            // Example: a first exception with retryCount 1 sets it to 2 and restarts the login
            // after 2,000 ms, and the listener is not called yet. A second exception finds 2 and
            // reports failure.
            if (retryCount == 1) {
                retryCount++;
                //失败重试一次
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Restarts from startLogin, so a fresh session key and auth URL are
                        // fetched rather than reusing this authUrl.
                        startLogin(lastLoginParam);
                    }
                }.start();
            } else {
                accessCodeListener.onGetAccessCodeFail();
                //上报授权失败日志
                reportFailure("获取AccessCode请求异常Exception：" + CommonUtils.getExceptionMessage(e), authUrl);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 强制使用数据网络
     *
     * @param authUrl 获取AccessCode的URL
     */
    public final void enforceDataNetwork(Context context, String authUrl) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String description = "";
        // Fails early when no data network is available or below API 21 (Android 5.0), where the
        // network request path is not taken.
        if (!NetworkUtils.isDataNetworkAvailable(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LogUtils.log(TAG, "Network or system environment does not match");
            accessCodeListener.onGetAccessCodeFail();
            String netState = NetworkUtils.getNetworkState(context);
            // When the state reports a card inserted with data switched on, the description blames
            // the Android version; otherwise it records the reported network state.
            if (netState.equals("插卡且开启数据开关")) {
                description = "系统环境不符合，手机系统低于安卓5.0";
            } else {
                description = "网络环境不符合，" + NetworkUtils.getNetworkState(context);
            }
        } else {
            //构建NetworkRequest对象
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            //设置数据网络
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Requesting cellular transport with internet capability makes the system provide
            // mobile data even when Wi-Fi is the default.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest request = builder.build();
            //注册回调
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        fetchAccessCode(authUrl, network);
                    } finally {
                        // Unregistering in finally means the callback acts once and the network
                        // request is released even if fetchAccessCode throws.
                        connectivityManager.unregisterNetworkCallback(this);
                    }
                }
            };
            try {
                LogUtils.log(TAG, "Start enforcing the use of data networks");
                connectivityManager.requestNetwork(request, callback);
                // Returns so the reportFailure call below runs only for the failure branches; the
                // result now arrives through onAvailable.
                return;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.log(TAG, "Force the use of data network exception : " + CommonUtils.getExceptionMessage(e));
                accessCodeListener.onGetAccessCodeFail();
                description = "强制使用数据网络异常，Exception：" + CommonUtils.getExceptionMessage(e);
            }
        }
        reportFailure(description, authUrl);
    }

    /**
     * 上报获取AccessCode失败的日志
     *
     * @param description 上报的信息
     */
    public final void reportFailure(String description, String authUrl) {
        LogUtils.log(TAG, "获取accessCode失败上报: " + description);
        GetAccessCodeDailyRequest rpRequest = new GetAccessCodeDailyRequest();
        // The report's response and errors are ignored by the empty callbacks, so reporting does
        // not change the outcome seen by the listener.
        rpRequest.setDeviceInfo(EncodeUtils.encode(DeviceUtils.getDeviceInfo(context)));
        rpRequest.setSystemInfo(EncodeUtils.encode(DeviceUtils.getSystemInfo(context)));
        rpRequest.setDescription(description);
        rpRequest.setUrl(authUrl);

        HttpClient.post(ApiConfig.REPORT_URL, rpRequest, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * 解析AccessCode
     *
     * @param responseString AccessCode服务接口返回的体信息
     */
    public final void parseAccessCode(String responseString, String authUrl) {
        LogUtils.log(TAG, "Start parsing the AccessCode");
        try {
            //返回的数据
            JSONObject rspJson = new JSONObject(responseString);
            //data对应的是加密的数据
            String data = CommonUtils.optString(rspJson, "data");
            // 解密
            String resultStr = CryptoUtils.decrypt(data, sessionKey);
            // 销毁密钥
            sessionKey = "";

            // The key was cleared just before this parse, so a reply can be decrypted only once
            // per startLogin.
            JSONObject resultObject = new JSONObject(resultStr);
            accessCode = CommonUtils.optString(resultObject, "accessCode");
            number = CommonUtils.optString(resultObject, "number");
            // Success needs both accessCode and number to be non-empty. A reply missing either is
            // reported together with the decrypted string.
            if (CommonUtils.isEmpty(accessCode) || CommonUtils.isEmpty(number)) {
                LogUtils.log(TAG, "AccessCode parsing failed");
                accessCodeListener.onGetAccessCodeFail();
                reportFailure("解析AccessCode为空，解密返回的串：" + resultStr, authUrl);
            } else {
                LogUtils.log(TAG, "The AccessCode was parsed successfully");
                accessCodeListener.onGetAccessCodeSucc(accessCode, number);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, "Parse the AccessCode exception : " + CommonUtils.getExceptionMessage(e));
            accessCodeListener.onGetAccessCodeFail();
            reportFailure("解析AccessCode异常，Exception：" + CommonUtils.getExceptionMessage(e), authUrl);
        }
    }
}
