/*
 * Checks, under Robolectric so that android.util.Base64 and org.json work, how ll turns a ki
 * response, or a bare request, into a JSON string. One test fills every field and checks each key.
 * Another leaves fields null or empty, checks which keys are dropped, and checks that the second
 * byte array is sent when the body is empty. The last checks that a request alone gives only its
 * id.
 */
package com.yandex.metrica.impl.ob;

import android.util.Base64;

import com.yandex.metrica.impl.av;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class llTest {

    private final ki.a.a_2 request = new ki.a.a_2(7, "https://report.example/r");

    @Test
    public void responseWithEveryFieldBecomesJson() throws Exception {
        Map<String, List<String>> headers = new HashMap<>();
        // Eleven values, one of them empty, come out as 1 through 9: the empty value and the final
        // 10 are left out.
        headers.put("Set", Arrays.asList("1", "", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
        // A 120-character value is expected back cut to 100 characters.
        headers.put("Long", Collections.singletonList(new String(new char[120]).replace('\0', 'x')));
        headers.put("Blank", Collections.singletonList(""));
        Exception error = new IllegalStateException("broken");
        byte[] body = {1, 2, 3};

        JSONObject json = new JSONObject(new ll().a(new ki.a.b(request, ki.a.b.a_2.INCOMPATIBLE_NETWORK_TYPE,
                av.a.CELL, 404, body, new byte[]{9}, headers, error)));

        assertEquals(7, json.getLong("id"));
        assertEquals("https://report.example/r", json.getString("url"));
        assertEquals("incompatible_network_type", json.getString("status"));
        assertEquals("cell", json.getString("network_type"));
        assertEquals(404, json.getInt("code"));
        // Flag 0 is Base64.DEFAULT, which ends the encoding with a line break, so the expected
        // string is built with the same flag.
        assertEquals(Base64.encodeToString(body, 0), json.getString("body"));
        JSONObject sent = json.getJSONObject("headers");
        assertEquals("1,2,3,4,5,6,7,8,9", sent.getString("Set"));
        assertEquals(100, sent.getString("Long").length());
        assertEquals("", sent.getString("Blank"));
        String sentError = json.getString("error");
        // The error is sent as a full stack trace: the exception's toString, a line break, then
        // frames that include this test method.
        assertTrue(sentError.startsWith("java.lang.IllegalStateException: broken\n"));
        assertTrue(sentError.contains("responseWithEveryFieldBecomesJson"));
    }

    @Test
    public void missingFieldsAreLeftOutAndBodyFallsBack() throws Exception {
        byte[] fallback = {4, 5};
        JSONObject json = new JSONObject(new ll().a(new ki.a.b(request, null, null, 200, new byte[0],
                fallback, new HashMap<String, List<String>>(), null)));

        assertEquals(Base64.encodeToString(fallback, 0), json.getString("body"));
        assertFalse(json.has("headers"));
        assertFalse(json.has("error"));
        assertFalse(json.has("status"));
        assertFalse(json.has("network_type"));
    }

    @Test
    public void requestBecomesItsId() {
        assertEquals("{\"id\":7}", new ll().a(request));
    }
}
