/*
 * Turns a JSON object into the items, mode and target fields, and stores the raw JSON text in the
 * private "remote_config" preferences under "json".
 */
package com.tv.studyunlock;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A config received by broadcast: its items, mode and target, kept as the JSON it came in. */
public final class RemoteConfig {
    public String[] items;
    public String mode;
    public String target;

    /** Null when the text is not a JSON object. */
    public static RemoteConfig parse(String json) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        RemoteConfig cfg = new RemoteConfig();
        // items stays null when the key is missing or is not an array; each element is taken in
        // its string form, so [1, "b"] gives {"1", "b"}.
        JSONArray a = o.optJSONArray("items");
        if (a != null) {
            cfg.items = new String[a.length()];
            for (int i = 0; i < a.length(); i++) cfg.items[i] = a.optString(i);
        }
        // isNull is true for a missing key and for JSON null, and both give null here.
        cfg.mode = o.isNull("mode") ? null : o.optString("mode");
        cfg.target = o.isNull("target") ? null : o.optString("target");
        return cfg;
    }

    public static void save(Context context, RemoteConfig cfg, String json) {
        // commit writes synchronously, so the value can be read as soon as save returns.
        context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .edit().putString("json", json).commit();
    }
}
