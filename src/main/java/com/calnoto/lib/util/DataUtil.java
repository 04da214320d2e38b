/*
 * Wraps HttpUtil's GET and POST calls and fastjson parsing. Callers get back either the raw JSON
 * string or an object parsed from it. Every failure, whether in the request or in parsing, is
 * printed and turned into a null result, so callers must check for null instead of catching
 * exceptions. The typed variants make the request first and parse only when Tools.isEmpty reports
 * a non-empty response.
 */
package com.calnoto.lib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;
import java.util.Map;

public class DataUtil {
    /**
     * Returns null if the request throws.
     */
    public String getJsonResult(String url, Map<String, String> params) {
        String json = null;
        try {
            json = HttpUtil.getInstance().httpGet(url, params);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null when the request fails, when the body is empty, or when parsing fails. For
     * example, an empty body skips getData entirely.
     */
    public <T> T getJsonResult(String url, Map<String, String> params,
                               Class<T> cls) {
        T t = null;
        String json = getJsonResult(url, params);
        if (!Tools.isEmpty(json)) {
            t = getData(json, cls);
        }
        return t;
    }

    public String postJsonResult(String url, Map<String, String> params,
                                 Object object) {
        String json = null;
        try {
            json = HttpUtil.getInstance().httpPost(url, params, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Passes params, file params and an image file path on to HttpUtil. Returns null on failure.
     */
    public String postJsonResult(String url, Map<String, String> params,
                                 Map<String, String> paramsFileParams, String imageFilePath) {
        String json = null;
        try {
            json = HttpUtil.getInstance().httpPost(url, params,
                    paramsFileParams, imageFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public <T> T postJsonResult(String url, Map<String, String> params,
                                Object object, Class<T> cls) {
        T t = null;
        try {
            String json = HttpUtil.getInstance().httpPost(url, params,
                    object);
            if (!Tools.isEmpty(json)) {
                t = getData(json, cls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public <T> T postJsonResult(String url, Map<String, String> params,
                                byte[] object, Class<T> cls) {
        T t = null;
        try {
            String json = HttpUtil.getInstance().httpPost(url, params,
                    object);
            if (!Tools.isEmpty(json)) {
                t = getData(json, cls);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Parses the JSON into an instance of cls. Any exception, such as one caused by malformed
     * JSON, yields null.
     */
    public <T> T getData(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a JSON array into a list of cls. On failure it returns null, not an empty list.
     */
    public <T> List<T> getListData(String json, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
