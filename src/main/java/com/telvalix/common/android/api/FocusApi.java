package com.telvalix.common.android.api;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The profile screen's requests, sent with OkHttpHelper to the same endpoints the sub-app's
 * Retrofit services use: saving the profile, and the three steps of uploading an avatar (upload
 * token, upload to storage, resolving the stored file's URL).
 */
public class FocusApi {
    private static final String BASE_URL = apiHost("https://api.example/media-basic-port/api/");
    private static final String GATEWAY_URL = apiHost("https://fs-gateway.example/media-basic-port/api/");
    /**
     * The storage service that files are uploaded to; the system property "shrmt.storageUrl"
     * (e.g. http://127.0.0.1:8080/qos) points it at another host.
     */
    public static final String STORAGE_URL = System.getProperty("shrmt.storageUrl", "https://up-qos.storage.example");

    /**
     * Saves the profile; blank fields are left out and stay as they are.
     */
    public static void requestMoDifyUserInformation(String token, String nickname, String gender,
                                                    String avatarUrl, String birthday,
                                                    RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        putIfNotEmpty(params, "nickname", nickname);
        putIfNotEmpty(params, "gender", gender);
        putIfNotEmpty(params, "avatarUrl", avatarUrl);
        putIfNotEmpty(params, "birthday", birthday);
        OkHttpHelper.instance().post(BASE_URL + "member/updateMemberInfo", headers, params, listener);
    }

    /**
     * Step one: the upload token and storage name for the file.
     */
    public static void requestUploadResourcesOne(String token, String fileName, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("fileNames", fileName);
        OkHttpHelper.instance().post(GATEWAY_URL + "storage/getUploadTokens", headers, params, listener);
    }

    /**
     * Step two: uploads the file to storage under its storage name.
     */
    public static void requestUploadResourcesTwo(String uploadToken, String storageName, File file,
                                                 String fileName, RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", uploadToken);
        params.put("key", storageName);
        OkHttpHelper.instance().postPhotoByFile(STORAGE_URL, "file", fileName, file, params, listener);
    }

    /**
     * Step three: the URLs of the uploaded files, given as a JSON array.
     */
    public static void requestUploadResourcesThree(String token, String resources, RequestListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("resources", resources);
        OkHttpHelper.instance().post(GATEWAY_URL + "storage/getMaterialUrls", headers, params, listener);
    }

    /**
     * The system property "shrmt.apiHost" (e.g. http://127.0.0.1:8080) sends the requests to that
     * host, keeping the URL's path, as the sub-app's RetrofitClient does; without it the URL is used
     * as given.
     */
    private static String apiHost(String url) {
        String host = System.getProperty("shrmt.apiHost");
        return host == null ? url : host + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
