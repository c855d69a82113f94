// Stand-in for the markmjw "platform" share/login library's util.GsonUtil (published on no registry), written from
// this project's callers. JSON through Gson.
package cn.markmjw.platform.util;

import com.google.gson.Gson;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
