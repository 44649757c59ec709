package com.zenvatix.model.http;

import android.content.Context;

import com.zenvatix.model.prefs.PreferencesHelper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the parameter maps of the backend calls. getHeader starts a new map, getParamsSP adds the
 * stored session (userId, oauthToken) and the headerSigna methods add "sign": an HMAC-SHA256 in hex,
 * keyed with SIGN_KEY, of every other entry as key=value sorted by key and joined with "&". The
 * signing methods change the map they are given and return that same map.
 */
public class RequestParameter {

    private static final String SIGN_KEY = "zenvatix-api";
    private static RequestParameter instance;

    public static RequestParameter getInstance() {
        if (instance == null) {
            instance = new RequestParameter();
        }
        return instance;
    }

    /**
     * A new mutable map on every call, holding the request time in epoch seconds.
     */
    public Map<String, String> getHeader(Context context) {
        Map<String, String> header = new HashMap<>();
        header.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return header;
    }

    public void getParamsSP(Context context, Map<String, String> header) {
        PreferencesHelper helper = PreferencesHelper.getInstance();
        header.put("userId", helper.getUserId());
        header.put("oauthToken", helper.getOauthToken());
    }

    public Map<String, String> headerSigna(Map<String, String> header) {
        return headerSignas(header, "sign", null);
    }

    /**
     * Signs msgId with the given text, which callers build with the same ids as the map holds.
     */
    public Map<String, String> headerSigna(Map<String, String> header, String msgId) {
        return headerSignas(header, "msgId", msgId);
    }

    /**
     * Signs the map with raw in place of the value under key when the map has that key; the map
     * keeps its own value.
     */
    public Map<String, String> headerSignas(Map<String, String> header, String key, String raw) {
        Map<String, String> signed = new TreeMap<>(header);
        signed.remove("sign");
        if (signed.containsKey(key)) {
            signed.put(key, raw);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            Charset utf8 = Charset.forName("UTF-8");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(utf8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(utf8))) {
                hex.append(String.format("%02x", b));
            }
            header.put("sign", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return header;
    }
}
