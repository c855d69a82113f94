/*
 * Wraps one shared OkHttp client to send GET, form POST, JSON POST, multipart upload and file
 * download requests, and turns each outcome into RequestListener calls. Public methods build a
 * Request and hand it to request(), which enqueues it. On OkHttp's callback thread the body is
 * read, then passed to onSuccess either as the raw string or as an object Gson parsed into the
 * listener's type. beforeRequest runs on the caller's thread; the outcome callbacks are posted to
 * a main-thread Handler. In each path of request() and downLoadFile, onFinish is posted after the
 * outcome callback.
 */
package com.telvalix.common.android.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class OkHttpHelper {

    private static final String TAG = "_OkHttpHelper";

    /**
     * Volatile, so the double-checked locking in instance() publishes a fully constructed helper
     * to other threads.
     */
    private static volatile OkHttpHelper mOkHttpHelperInstance;

    /**
     * Static and assigned in the constructor, so all requests share one client, its connection
     * pool and its timeouts.
     */
    private static OkHttpClient mClientInstance;
    private Gson mGson;
    private Handler mHandler;


    /**
     * The first client serves only as a builder template; the built client adds body-level network
     * logging and timeouts of 10 s connect, 10 s read and 30 s write.
     */
    private OkHttpHelper() {
        mClientInstance = new OkHttpClient();

        OkHttpClient.Builder builder = mClientInstance.newBuilder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(loggingInterceptor);
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        mClientInstance = builder.build();

        mGson = new Gson();
        // Bound to the main looper; it moves listener callbacks off OkHttp's background threads.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks for null once without the lock as a fast path and again inside it, so only one
     * instance is created even if two threads race here.
     */
    public static OkHttpHelper instance() {
        if (mOkHttpHelperInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new OkHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }


    /**
     * 核心请求代码
     */
    public void request(final Request request, final RequestListener requestListener) {
        // Runs synchronously on the calling thread before the call is queued; a null listener
        // throws here.
        requestListener.beforeRequest();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure with no response goes to onFailure with the request;
                // HTTP-level problems go to onError instead.
                callbackFailure(request, requestListener, e);
                callbackFinish(requestListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i(TAG, "===============================");
                Log.i(TAG, call.request().method() + " " + request.url());
                if (response.isSuccessful()) {
                    //服务器正常返回
                    ResponseBody responseBody = response.body();
                    String content;
                    try {
                        // A null body is treated as an empty string; reading the body consumes it,
                        // so it cannot be read a second time.
                        content = responseBody != null ? responseBody.string() : "";
                    } catch (IOException e) {
                        callbackError(response, requestListener, e);
                        callbackFinish(requestListener);
                        return;
                    }
                    Log.i(TAG, "-------------------------------");
                    Log.i(TAG, content);
                    Log.i(TAG, "===============================");

                    //判断是否需要处理原生String
                    if (requestListener.isExpectString()) {
                        //原生
                        callbackSuccess(response, content, requestListener);
                    } else {
                        /*----------如果不需要原生，我们进行json解析 Begin----------*/
                        try {
                            //指定了type类型之后，就有实体类了，就可以确定类型了
                            Object result = mGson.fromJson(content, requestListener.getType());
                            // Gson parses into the listener's declared type; malformed JSON throws
                            // JsonParseException, which routes to onError with the HTTP response
                            // still attached.
                            callbackSuccess(response, result, requestListener);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            //如果json转换实体的时候出了异常，我们统一在这里做了处理
                            callbackError(response, requestListener, e);
                        }
                        /*----------如果不需要原生，我们进行json解析 End----------*/
                    }
                } else {
                    //服务器错误
                    Log.i(TAG, "HTTP CODE: " + response.code());
                    // The body is closed here; callbackError later reads only the code and
                    // message, which remain available on a closed response.
                    response.close();
                    callbackError(response, requestListener, new Exception("服务端出问题啦！！！！"));
                }
                // Reached after the success path or the parse-error path, so onFinish is queued
                // behind onSuccess or onError.
                callbackFinish(requestListener);
            }
        });
    }


    /**
     * 请求成功的回调
     */
    private void callbackSuccess(final Response response, final Object result, final RequestListener requestListener) {
        mHandler.post(() -> {
            requestListener.onSuccess(response, result);
        });
    }

    /**
     * 请求错误的回调
     */
    private void callbackError(final Response response, final RequestListener requestListener, final Exception e) {
        mHandler.post(() -> {
            // Runs on the main thread. The listener gets the HTTP status, such as 500, or a
            // success code such as 200 when the error came from reading the body or parsing JSON.
            Log.e(TAG, "请求失败: err=" + response.code() + ",msg=" + response.message()+",exception="+e.getMessage());
            requestListener.onError(response, response.code(), e);
        });
    }

    /**
     * 请求失败的回调
     */
    private void callbackFailure(final Request request, final RequestListener requestListener, final Exception e) {
        mHandler.post(() -> {
            requestListener.onFailure(request, e);
        });
    }

    /**
     * 请求完成的回调
     */
    private void callbackFinish(final RequestListener requestListener) {
        // Queued behind any earlier posts for this request, so it runs after the outcome callback.
        mHandler.post(requestListener::onFinish);
    }


    /**
     * ----------请求调用 Begin ----------
     */

    public void get(String url, final RequestListener requestListener) {
        Log.e(TAG, "url=" + url);
        // A GET carries no body; buildRequest ignores the null map for this method type.
        Request request = buildRequest(url, null, HttpMethodType.GET);
        request(request, requestListener);
    }

    /**
     * Sends a GET with exactly one custom header, given as a name and a value.
     */
    public void getHeader(String url, String requestName, String requestVal, RequestListener requestListener) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestName, requestVal)
                .get()
                .build();
        request(request, requestListener);
    }


    /**
     * Form-encoded POST; each value is converted with String.valueOf, so a null value is sent as
     * the text "null".
     */
    public void post(String url, Map<String, Object> bodyParams, RequestListener requestListener) {
        Request request = buildRequest(url, bodyParams, HttpMethodType.POST);
        request(request, requestListener);
    }

    /**
     * JSON POST; a null map is sent as an empty object.
     */
    public void postJSON(String url,Map<String, Object> bodyParams, RequestListener requestListener) {
        Request request = buildJSONRequest(url, bodyParams, HttpMethodType.POST);
        request(request, requestListener);
    }
    /**
     * headerParams must be non-null, because buildRequest iterates it directly.
     */
    public void post(String url,Map<String,String> headerParams, Map<String, Object> bodyParams, RequestListener requestListener) {
        Request request = buildRequest(url, headerParams, bodyParams, HttpMethodType.POST);
        request(request, requestListener);
    }

    public void postHeader(String url, Map<String, Object> bodyParams, String requestName, String requestVal, RequestListener requestListener) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestName, requestVal)
                .post(buildRequestBodyInJson(bodyParams))
                .build();
        request(request, requestListener);
    }
    /**
     * Builds the JSON inline instead of through buildRequestBodyInJson, so the body is not logged
     * and a null bodyParams is not replaced by an empty object.
     */
    public void postHeaderWithArray(String url, Map<String, Object> bodyParams, String requestName, String requestVal, RequestListener requestListener) {
        String content = new JSONObject(bodyParams).toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content);
        Request request = new Request.Builder()
                .url(url)
                .addHeader(requestName, requestVal)
                .post(body)
                .build();
        request(request, requestListener);
    }
    /**
     * Multipart upload: the file is sent as a part named requestName, followed by any extra string
     * fields.
     */
    public void postPhotoByFile(String url, String requestName, String fileName, File file, Map<String, String> bodyParams, RequestListener requestListener) {
        RequestBody requestBody = buildFileRequestBody(requestName, fileName, file, bodyParams);
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        Request request = builder.post(requestBody).build();
        request(request, requestListener);
    }

    /**
     * The bitmap is JPEG-encoded at quality 80 in memory before upload, so the whole encoded image
     * is held in a byte array.
     */
    public void postPhotoByBitmap(String url, String requestName, String fileName, Bitmap bitmap, Map<String, String> bodyParams, RequestListener requestListener) {
        RequestBody requestBody = buildBitmapRequestBody(requestName, fileName, bitmap, bodyParams);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.post(requestBody).build();
        request(request, requestListener);
    }


    public void downLoadFile(String fileUrl, final String destFileDir, final String fileName, final RequestListener requestListener) {
        Log.e(TAG, "downLoadFile: fileUrl=" + fileUrl);
        Request request = new Request.Builder()
                .url(fileUrl)
                .build();

        // Uses the same listener sequence as request(), but on success passes the literal string
        // "success" instead of parsed content.
        requestListener.beforeRequest();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackFailure(request, requestListener, e);
                callbackFinish(requestListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                // The body is copied to disk in 2048-byte chunks; tempSum counts bytes written so
                // far and is only logged. For example, a 5000-byte file is written as 2048, 2048
                // and 904 bytes.
                byte[] fileReader = new byte[2048];
                long tempSum = 0;
                FileOutputStream fileOutputStream = null;
                try {
                    // The early return still passes through finally, so onFinish is posted after
                    // onError.
                    if (!response.isSuccessful()) {
                        response.close();
                        callbackError(response, requestListener, new Exception("服务端出问题啦！！！！"));
                        return;
                    }
                    inputStream = response.body().byteStream();
                    File fileFolder = new File(destFileDir);
                    if (!fileFolder.exists()) {
                        // mkdir creates only the last directory, not missing parents;
                        // FileOutputStream overwrites an existing file of the same name.
                        fileFolder.mkdir();
                    }
                    File file = new File(fileFolder, fileName);
                    fileOutputStream = new FileOutputStream(file);
                    while (true) {
                        int readNum = inputStream.read(fileReader);
                        if (readNum == -1) {
                            break;
                        }
                        tempSum += readNum;
                        fileOutputStream.write(fileReader, 0, readNum);
                        Log.e(TAG, "current------>" + tempSum);
                    }
                    fileOutputStream.flush();
                    // Posted only after flushing, but before the streams are closed in finally.
                    callbackSuccess(response, "success", requestListener);

                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                    callbackError(response, requestListener, e);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, e.toString());
                    }
                    // Posted in finally, so it also follows an IOException raised while writing.
                    callbackFinish(requestListener);
                }
            }
        });
    }



    /**
     * ----------请求调用 End ----------
     */


    /**
     * ----------请求构建 ----------
     */

    private  Request buildRequest(String url, Map<String, Object> bodyParams, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // Only POST gets a body; for GET the builder keeps its default method.
        if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBody(bodyParams));
        }
        return builder.build();
    }
    private  Request buildRequest(String url,Map<String,String> headers, Map<String, Object> bodyParams, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBody(bodyParams));
        }
        // Headers are added with addHeader, so a repeated name is appended rather than replacing
        // the earlier value.
        for (Map.Entry<String,String> entity :headers.entrySet()) {
            builder.addHeader(entity.getKey(),entity.getValue());
        }
        return builder.build();
    }
    private Request buildJSONRequest(String url,Map<String, Object> bodyParams, HttpMethodType methodType) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBodyInJson(bodyParams));
        }
        return builder.build();
    }

    private RequestBody buildRequestBody(Map<String, Object> bodyParams) {
        FormBody.Builder builder = new FormBody.Builder();
        if (bodyParams != null) {
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                // Each pair is logged at error level, value included.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                Log.e(TAG, entry.getKey() + "=" + entry.getValue());
            }
        }
        return builder.build();
    }

    private RequestBody buildRequestBodyInJson(Map<String, Object> bodyParams) {
        String content ;
        if(bodyParams != null)
        {
            content = new JSONObject(bodyParams).toString();
        }
        else
        {
            // A null map is sent as an empty JSON object, "{}".
            content = new JSONObject().toString();
        }

        Log.i(TAG, content);
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content);
    }

    private RequestBody buildFileRequestBody(String requestName, String fileName, File file, Map<String, String> bodyParams) {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        MediaType fileType = MediaType.parse("application/octet-stream");
        // OkHttp streams the file part from disk when the request is written, typed as generic
        // binary.
        builder.addFormDataPart(requestName, fileName, RequestBody.create(fileType, file));
        if (bodyParams != null && !bodyParams.isEmpty()) {
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private RequestBody buildBitmapRequestBody(String requestName, String fileName, Bitmap bitmap, Map<String, String> bodyParams) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        // Uses a fixed multipart boundary string instead of a generated one.
        MultipartBody.Builder builder = new MultipartBody.Builder("AaB03x")
                .setType(MultipartBody.FORM)
                .addFormDataPart(requestName, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), bos.toByteArray()));
        if (bodyParams != null && !bodyParams.isEmpty()) {
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }


    public class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            Log.d("OkHttpHelper", message);
        }
    }


    enum HttpMethodType {GET,POST}

}
