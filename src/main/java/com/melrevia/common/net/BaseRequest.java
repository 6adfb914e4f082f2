/*
 * Sends a JSON POST through HttpURLConnection and returns the body as a String, or null on a
 * non-2xx status or an IOException. postJson serialises the body, takes headers from the
 * overridable getHeaders and calls exchange directly when off the main thread. On the main thread,
 * where network I/O throws NetworkOnMainThreadException, it runs exchange on a new thread and
 * waits for it.
 */
package com.melrevia.common.net;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the HTTP requests: posts a JSON body and hands back the response text, before the
 * calling method returns.
 */
public class BaseRequest {

    /**
     * The application context, or null when none was given.
     */
    protected final Context context;
    private RequestCallback callback;

    public BaseRequest(Context context) {
        // Keeping the application context instead of the given one means the request does not hold
        // the given Activity reachable.
        this.context = context == null ? null : context.getApplicationContext();
    }

    protected void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Headers sent with every request; entries with a null value are left out.
     */
    protected Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    /**
     * POSTs body as a JSON object ("{}" when null) and returns the response text on a 2xx status,
     * otherwise null. On the main thread the exchange runs on a worker thread that is joined, so
     * the result still comes back on the caller's thread.
     */
    protected String postJson(final String url, Map<String, ?> body) {
        // Example: a body map {"id": 5} is sent as {"id":5}; a null body sends "{}".
        final String json = body == null ? "{}" : new JSONObject(body).toString();
        final Map<String, String> headers = getHeaders();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return exchange(url, json, headers);
        }
        // The one-slot array lets the anonymous Runnable hand its result back, since captured
        // locals must be effectively final. join() makes the worker's write visible to this
        // thread.
        final String[] result = new String[1];
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = exchange(url, json, headers);
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the flag is restored and result[0] is returned as it
            // stands, which is null unless the worker had already finished.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private static String exchange(String url, String json, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Checked before getInputStream, which throws for error statuses; for example a 200
            // body is read, while a 404 returns null.
            if (status < 200 || status >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                text.write(buffer, 0, count);
            }
            in.close();
            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // between two reads is not corrupted.
            return text.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
