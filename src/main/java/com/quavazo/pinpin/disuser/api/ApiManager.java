/*
 * Singleton whose buildUrl appends the path to the base address by plain concatenation. No
 * separator is added, so the path brings its own leading slash.
 */
package com.quavazo.pinpin.disuser.api;

/**
 * Builds API addresses. The base address is the system property "api.base.url", read on each
 * call, by default http://127.0.0.1:8089.
 */
public class ApiManager {

    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public String buildUrl(String path) {
        return System.getProperty("api.base.url", "http://127.0.0.1:8089") + path;
    }
}
