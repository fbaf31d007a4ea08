/*
 * Signed form requests to the MK server. request turns a fields object's public non-null instance
 * fields into strings, adds game_id, and on a new thread sends them through send, signed by
 * makeRquest. It posts the reply text or the thrown exception back to the main thread. The sign
 * covers the key-sorted query plus the game key from MKCommplatformSDK's params.
 */
package com.android.mk.game.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.android.mk.game.sdk.MKCommplatformSDK;
import com.android.mk.game.sdk.http.MKAsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests to the MK server. The base address is the setting "mk.server.url" (a system property),
 * by default this machine.
 */
public class MKHttpUtil {
    public static final String SERVER_URL_SETTING = "mk.server.url";

    public static String getServerUrl() {
        // Read anew on each call, so setting the property affects requests started afterwards;
        // without it the built-in default is used.
        return System.getProperty(SERVER_URL_SETTING, "http://localhost:9010");
    }

    /** The query string of the parameters in key order, signed with sign=md5(query + key). */
    public static String makeRquest(Map<String, String> params, String key) {
        StringBuilder query = new StringBuilder();
        // TreeMap sorts by key, so the signed string does not depend on the caller's map order;
        // keys go in as they are and values are URL-encoded, so a space becomes a plus sign.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        // Example: {b=2, a=x y} with key k gives the query a=x+y&b=2 and the sign md5 of
        // a=x+y&b=2k; a null key counts as empty.
        String sign = md5(query + (key == null ? "" : key));
        // An empty map yields only the sign, which is then the hash of the key alone.
        return query.length() == 0 ? "sign=" + sign : query + "&sign=" + sign;
    }

    /**
     * Sends the public fields of the method object and the game id to the path, signed with the
     * game key, and hands the reply to the handler on the main thread.
     */
    public static void request(final String method, final String path, Object fields,
                               final MKAsyncHttpResponseHandler handler) {
        final Map<String, String> params = new HashMap<>();
        // getFields lists public fields, inherited ones included; static fields and null values
        // are left out, and each value is sent as its String.valueOf text.
        for (Field f : fields.getClass().getFields()) {
            try {
                if (!Modifier.isStatic(f.getModifiers()) && f.get(fields) != null) {
                    params.put(f.getName(), String.valueOf(f.get(fields)));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        Map<String, String> game = MKCommplatformSDK.getParamsMap();
        // Put after the fields, so the SDK's game_id replaces any field of that name.
        params.put("game_id", game.get("game_id"));
        final String key = game.get("game_key");
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread before the network thread starts.
        handler.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception, including a non-200 status thrown by send, lands in the catch
                    // and becomes onFailure, so the handler gets one of the two callbacks.
                    final String body = send(method, getServerUrl() + path, makeRquest(params, key));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static String send(String method, String url, String query) throws Exception {
        boolean get = "GET".equals(method);
        // GET carries the signed query in the address; other methods send it as a UTF-8 form body.
        HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + "?" + query : url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method);
        if (!get) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 becomes an IOException naming the status and the address,
        // which for GET includes the query.
        if (conn.getResponseCode() != 200) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until the stream ends, then decodes the whole buffer as UTF-8.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, so the sign is always 32
            // characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
