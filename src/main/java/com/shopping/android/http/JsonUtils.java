package com.shopping.android.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single values out of a raw response body.
 */
public class JsonUtils {

    /**
     * The top-level value of key as text ("" when the key is absent or the text is not a JSON
     * object).
     */
    public static String getSinglePara(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
