/*
 * Reads and writes JSON through one shared Gson, turning null, empty or unparsable input into null
 * rather than an exception.
 */
package com.quavazo.pinpin.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    /**
     * A single instance serves both methods; Gson instances are thread-safe, so concurrent calls
     * may share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null for null, empty or malformed text, never an exception.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
