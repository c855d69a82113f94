/*
 * Wraps one shared OkHttp client for the app's HTTP calls and delivers the results on the Android
 * main thread. Each public method builds a Request (a GET, a JSON POST or a multipart upload), and
 * request() enqueues it. request() then parses the body with Gson into the type the BaseCallback
 * declares and posts onSuccess, onError or onFailure through a main-looper Handler.
 * onRequestBefore runs first, on the caller's thread. downLoadFile keeps the same callback order
 * but streams the body into a file instead of parsing it. The client, its builder, the Gson
 * instance and the Handler are created once in the private constructor and shared by every call.
 */
package com.nordetra.fsapplication.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nordetra.fsapplication.util.Logger;
import com.nordetra.fsapplication.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class OkHttpHelper {

    /**
     * Chooses which HTTP method buildRequest leaves on the builder.
     */
    enum HttpMethodType {
        GET,
        POST
    }

    //成员变量
    private static OkHttpHelper mOkHttpHelperInstance;
    /**
     * Static client state, assigned only in the constructor; changes made to the builder after
     * build() do not reach the client that was already built.
     */
    private static OkHttpClient.Builder builder;
    private static OkHttpClient mClientInstance;

    private Gson mGson;
    /**
     * Bound to the main looper so callback code can update views directly.
     */
    private Handler mHandler;
    private String TAG="_OkHttpHelper";

    //构造函数
    private OkHttpHelper() {
        // A default client used only for its newBuilder() settings; the built client below
        // replaces it.
        mClientInstance = new OkHttpClient();
        builder = mClientInstance.newBuilder();
        if(HttpUrl.ENABLE_LOGGER){
            HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor(new HttpLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Added as a network interceptor, so it logs each request that actually goes over the
            // wire, including redirects and retries, along with the headers OkHttp adds.
            builder.addNetworkInterceptor(interceptor);
        }
        // 10 s to connect and between reads, and 30 s for writes, which gives multipart uploads
        // more time to send their bodies.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        mClientInstance = builder.build();
        mGson = new Gson();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazy singleton with double-checked locking: the first caller runs the constructor, and every
     * later caller gets the same instance.
     */
    public static OkHttpHelper getInstance() {
        if (null == mOkHttpHelperInstance) {
            synchronized (OkHttpHelper.class) {
                if (null == mOkHttpHelperInstance) {
                    mOkHttpHelperInstance = new OkHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }

    public void request(final Request request, final BaseCallback callback) {
        // Called synchronously before the call is enqueued, on the caller's thread; the other
        // callbacks arrive later on the main thread.
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                callbackFailure(request, callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // isSuccessful accepts status codes 200 to 299; any other status goes to onError.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it, so the Response
                    // later passed to the callbacks has no readable body.
                    String resString = response.body().string();
                    Logger.error(OkHttpHelper.this.TAG, "onResponse:url=" + request.url());
                    Logger.error(OkHttpHelper.this.TAG, "onResponse: -----resString=" + StringUtil.unicodeToString(resString));
                    // A callback typed as String gets the raw text. Otherwise Gson maps the text
                    // into mType, and a parse error becomes onError with the HTTP code; for
                    // example, status 200 with malformed JSON reports code 200.
                    if (callback.mType == String.class) {
                        callbackSuccess(response, resString, callback);
                    } else {
                        try {
                            Object result = mGson.fromJson(resString, callback.mType);
                            callbackSuccess(response, result, callback);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            callbackError(response, callback, e);
                        }
                    }

                } else {
                    // The body is never read on this path, so it is closed here to release the
                    // connection.
                    response.body().close();
                    callbackError(response, callback, new Exception("服务端出问题啦！！！！"));
                }
            }
        });
    }

    /**
     * This helper and the two below post their work to mHandler, so BaseCallback methods always
     * run on the main thread.
     */
    private void callbackSuccess(final Response response, final Object result, final BaseCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, result);
            }
        });
    }

    private void callbackError(final Response response, final BaseCallback callback, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The status code, the status message and the exception text are logged on the
                // main thread just before onError runs.
                Logger.error(TAG, "请求失败: err=" + response.code() + ",msg=" + response.message()+",exception="+e.getMessage());
                callback.onError(response, response.code(), e);
            }
        });
    }

    /**
     * Transport failures such as timeouts, lost connections or cancelled calls produce no
     * Response, so the original request is passed instead.
     */
    private void callbackFailure(final Request request, final BaseCallback callback, final Exception e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    /**
     * get
     *
     * @param url
     * @param callback
     */
    public void get(String url, final BaseCallback callback) {
        Logger.error(TAG, "url=" + url);
        // params is null, so the GET carries no body and any query values must already be in the
        // URL.
        Request request = buildRequest(url, null, HttpMethodType.GET);
        request(request, callback);
    }

    /**
     * Adds one header whose name and value the caller chooses, such as a token, and skips the URL
     * log that get() writes.
     */
    public void getHeader(String url,String tokenName,String token,final BaseCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(tokenName, token)
                .get()
                .build();
        request(request, callback);
    }

    /**
     * post
     *
     * @param url
     * @param params
     * @param callback
     */
    public void post(String url, Map<String, String> params, final BaseCallback callback) {
        Logger.error(TAG, "url=" + url);
        // params are sent as a JSON object body, not as form fields.
        Request request = buildRequest(url, params, HttpMethodType.POST);
        request(request, callback);
    }

    /**
     * Sends the same JSON body as post(), plus one header named tokenName.
     */
    public void postHeader(String url,Map<String, String> params,String tokenName,String token,final BaseCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(tokenName, token)
                .post(buildRequestBodyInJson(params))
                .build();
        request(request, callback);
    }

    /**
     * The map values are Objects, so the JSON body can carry numbers, booleans or nested JSON
     * objects, not only strings.
     */
    public void postHeader2(String url,Map<String, Object> params,String tokenName,String token,final BaseCallback callback) {
        JSONObject paramJson = new JSONObject(params);
        Request request = new Request.Builder()
                .url(url)
                .addHeader(tokenName, token)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), paramJson.toString()))
                .build();
        request(request, callback);
    }

    public void postHeaderWithArray(String url,Map<String, Object> params,String tokenName,String token,final BaseCallback callback) {
        JSONObject paramJson = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), paramJson.toString());
        Request request = new Request.Builder()
                .url(url)
                .addHeader(tokenName, token)
                .post(body)
                .build();
        request(request, callback);
    }

    /**
     * The part's field name comes from fileName and its filename from fileUrl; extra params become
     * plain text fields after the file part.
     */
    public void postPhotoByFile(String url, String fileName, String fileUrl, File file, Map<String, String> params, final BaseCallback callback) {
        Logger.error(TAG, "url=" + url);
        RequestBody imgBoolBody = buildFileRequestBody(fileName, fileUrl, file, params);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(imgBoolBody);
        request(builder.build(), callback);
    }

    /**
     * Works like postPhotoByFile, but the bitmap is first encoded to PNG in memory; PNG is
     * lossless, so the quality value 100 is ignored.
     */
    public void postPhotoByBitmap(String url, String fileName, String fileUrl, Bitmap bitmap, Map<String, String> params, final BaseCallback callback) {
        Logger.error(TAG, "url=" + url);
        RequestBody imgBoolBody = buildBitmapRequestBody(fileName, fileUrl, bitmap, params);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(imgBoolBody);
        request(builder.build(), callback);
    }

    /**
     * Calls the shared client directly instead of request(), because the body is written to disk
     * rather than parsed; on success the callback receives the String "success".
     */
    public void downLoadFile(String fileUrl, final String destFileDir, final String fileName, final BaseCallback callback){
        Logger.error(TAG, "downLoadFile: fileUrl="+fileUrl);
        final Request request = new Request.Builder()
                .url(fileUrl)
                .build();
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(request, callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                  /*保存到本地  */
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        callbackError(response, callback, new Exception("服务端出问题啦！！！！"));
                        return;
                    }
                    // contentLength() is -1 when the server sends no length; total and current are
                    // only logged.
                    long total = response.body().contentLength();
                    Logger.error(TAG, "total------>" + total);
                    long current = 0;
                    is = response.body().byteStream();
                    File file = new File(destFileDir);
                    // mkdir creates only the last directory level, so the parent path must already
                    // exist; otherwise opening the file below throws, and the error is reported
                    // through onError.
                    if(!file.exists()){
                        file.mkdir();
                    }
                    File fileDest  = new File(file, fileName);
                    // Opening the stream truncates any existing file with the same name.
                    fos = new FileOutputStream(fileDest);
                    // Copies the body 2048 bytes at a time and logs the running byte count after
                    // each chunk.
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        Logger.error(TAG, "current------>" + current);
                    }
                    fos.flush();
                    //回调下载成功
                    callbackSuccess(response,"success", callback);
                } catch (IOException e) {
                    // Any read or write error, such as a missing directory, is reported through
                    // onError with the response's status code.
                    Logger.error(TAG, e.toString());
                    callbackError(response, callback, e);
                } finally {
                    // Both streams are closed whatever happened above; errors while closing are
                    // only logged.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        Logger.error(TAG, e.toString());
                    }
                }
            }
        });
    }

    /**********************************************辅助方法**********************************************/
    private Request buildRequest(String url, Map<String, String> params, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The body set here is replaced by the next step: get() clears it, and post() sets a newly
        // built JSON body.
        builder.post(buildRequestBodyInJson(params));
        if (methodType == HttpMethodType.GET) {
            builder.get();
        } else if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBodyInJson(params));
        }
        return builder.build();
    }


    /**
     * Form-encoded variant: each entry becomes a form field and is logged as key=value; null
     * params give an empty form.
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
                Logger.error(TAG, entry.getKey() + "=" + entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Null params become an empty JSON object, so a POST always has a JSON body; for example, a
     * map {name=a} becomes {"name":"a"}.
     */
    private RequestBody buildRequestBodyInJson(Map<String, String> params) {
        String requestBody = "";
        if (null != params) {
            JSONObject paramJson = new JSONObject(params);
            requestBody = paramJson.toString();
        } else {
            JSONObject paramJson = new JSONObject();
            requestBody = paramJson.toString();
        }
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), requestBody);
    }

    private RequestBody buildFileRequestBody(String fileName, String fileUrl, File file, Map<String, String> params) {
        // Uses a fixed multipart boundary string, which the bitmap upload shares; the FORM type
        // sends the parts as multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x").setType(MultipartBody.FORM);
        // A File-backed RequestBody reads the file when the request is written, not at this point.
        builder.addFormDataPart(fileName, fileUrl, RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private RequestBody buildBitmapRequestBody(String fileName, String fileUrl, Bitmap bitmap, Map<String, String> params) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x").setType(MultipartBody.FORM);
        builder.addFormDataPart(fileName, fileUrl, RequestBody.create(MediaType.parse("application/octet-stream"), stream.toByteArray()));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 实现OkHttp的Logger接口
     */
    public class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Log.d("OkHttpHelper",message);
        }
    }
}
