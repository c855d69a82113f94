/*
 * Thin fastjson wrappers that turn a parse or serialize exception into a null result. Parsing also
 * logs the error, so callers check for null instead of catching.
 */
package com.nordetra.fsapplication.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

/**
 * using fastjson to parse and serialize json
 */
public class JsonUtils {

    /**
     * Returns null, not an empty list, when the text cannot be parsed as an array of cls.
     */
    public static <T> List<T> parseArray(String response, Class<T> cls) {
        List<T> array;
        try{
            array = JSON.parseArray(response, cls);
        } catch (Exception ex) {
            Log.e("tag",  "-------------------------------"+ex.getMessage());
            array = null;
        }
        return array;
    }

    public static String toJsonString(List<?> array) {
        String jsonString;
        try {
            // DisableCircularReferenceDetect writes an object that appears more than once in full
            // each time, rather than as a $ref reference.
            jsonString = JSON.toJSONString(array, SerializerFeature.DisableCircularReferenceDetect);
        } catch (Exception ex) {
            jsonString = null;
        }
        return jsonString;
    }
}
