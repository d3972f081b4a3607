/*
 * Turns a response object into a JSON string with its id, url, status name, code, Base64 body,
 * joined headers, error text and network type name, and turns a request into a JSON string holding
 * only its id. Both methods catch any Exception and return its toString() instead, so a caller
 * gets the exception text rather than a thrown Exception and cannot assume the result parses as
 * JSON.
 */
package com.yandex.metrica.impl.ob;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.yandex.metrica.impl.av;
import com.yandex.metrica.impl.bv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ll {
    /**
     * A status constant missing from this map makes get return null, and putOpt then leaves the
     * "status" key out instead of writing null.
     */
    private static final Map<ki.a.b.a_2, String> STATUS_NAMES = Collections
            .unmodifiableMap(new HashMap<ki.a.b.a_2, String>() {
                {
                    put(ki.a.b.a_2.COMPLETE, "complete");
                    put(ki.a.b.a_2.ERROR, "error");
                    put(ki.a.b.a_2.OFFLINE, "offline");
                    put(ki.a.b.a_2.INCOMPATIBLE_NETWORK_TYPE, "incompatible_network_type");
                }
            });
    /**
     * The same null-skipping applies: an unlisted av.a value yields JSON without "network_type".
     */
    private static final Map<av.a, String> NETWORK_TYPE_NAMES = Collections
            .unmodifiableMap(new HashMap<av.a, String>() {
                {
                    put(av.a.WIFI, "wifi");
                    put(av.a.CELL, "cell");
                    put(av.a.OFFLINE, "offline");
                    put(av.a.UNDEFINED, "undefined");
                }
            });

    public ll() {
    }

    public String a(ki.a.b response) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("id", response.a().a);
            jsonObject.putOpt("url", response.a().b);
            jsonObject.putOpt("status", STATUS_NAMES.get(response.b()));
            jsonObject.putOpt("code", response.d());
            // The e() bytes are used when bv.a reports false for them; h() is tried only
            // otherwise, and if both checks fail no "body" key is written.
            if (!bv.a(response.e())) {
                jsonObject.putOpt("body", Base64.encodeToString(response.e(), Base64.DEFAULT));
            } else if (!bv.a(response.h())) {
                jsonObject.putOpt("body", Base64.encodeToString(response.h(), Base64.DEFAULT));
            }
            jsonObject.putOpt("headers", headersToJson(response.f()));
            Exception error = response.g();
            // The value is the exception's toString, a newline, then its full stack trace; with no
            // exception, putOpt omits the key.
            jsonObject.putOpt("error", error != null ? error.toString() + "\n" + Log.getStackTraceString(error) : null);
            jsonObject.putOpt("network_type", NETWORK_TYPE_NAMES.get(response.c()));
            return jsonObject.toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    public String a(ki.a.a_2 request) {
        try {
            return new JSONObject().put("id", request.a).toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    /** Joins up to 10 non-empty values per header, each cut to 100 characters. */
    private static JSONObject headersToJson(Map<String, List<String>> map) throws JSONException {
        JSONObject jsonObject = null;
        // When bv.a is true for the map this returns null, and the caller's putOpt then drops
        // "headers" entirely.
        if (!bv.a(map)) {
            jsonObject = new JSONObject();
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String key = entry.getKey();
                if (!bv.a(entry.getValue())) {
                    List<String> values = bv.a(entry.getValue(), 10);
                    List<String> arrayList = new ArrayList<String>();
                    for (String value : values) {
                        if (!TextUtils.isEmpty(value)) {
                            // Example: a 150-character value keeps its first 100 characters; null
                            // or empty values are skipped, so "a", "" and "b" join to "a,b".
                            arrayList.add(value.length() > 100 ? value.substring(0, 100) : value);
                        }
                    }
                    // A value that itself contains a comma cannot be told apart from two values
                    // after the join.
                    jsonObject.putOpt(key, TextUtils.join(",", arrayList));
                }
            }
        }
        return jsonObject;
    }
}
