/*
 * Handles a configuration broadcast by reading JSON from a base64 extra or a raw extra. It parses
 * the JSON with RemoteConfig, stores both the parsed and raw forms, and then broadcasts
 * CONFIG_APPLIED only to the app's own package. Any decoding, empty or parse failure is logged and
 * stops processing, leaving the stored configuration unchanged.
 */
package com.tv.studyunlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

/**
 * Receives a configuration broadcast and saves it.
 * Extras:
 *   config_b64  (base64 of the JSON string)
 *   or config   (raw JSON string)
 */
public class ConfigReceiver extends BroadcastReceiver {
    private static final String TAG = "StudyUnlockConfig";

    @Override
    public void onReceive(Context context, Intent intent) {
        String json = null;
        try {
            // A non-blank config_b64 takes priority, and the raw config extra is read only when it
            // is absent or blank.
            String b64 = intent.getStringExtra("config_b64");
            if (b64 != null && b64.trim().length() > 0) {
                json = new String(Base64.decode(b64.trim(), Base64.DEFAULT), "UTF-8");
            } else {
                json = intent.getStringExtra("config");
            }
        } catch (Exception e) {
            Log.e(TAG, "bad payload: " + e);
            return;
        }

        if (json == null || json.trim().length() == 0) {
            Log.e(TAG, "empty payload");
            return;
        }

        // A null result from parse counts as a rejected configuration.
        RemoteConfig cfg = RemoteConfig.parse(json);
        if (cfg == null) {
            Log.e(TAG, "invalid config, ignored");
            return;
        }

        // The raw JSON is passed along with the parsed object.
        RemoteConfig.save(context, cfg, json);
        Log.i(TAG, "config applied: items=" +
                (cfg.items == null ? 0 : cfg.items.length) +
                " mode=" + cfg.mode + " target=" + cfg.target);

        // Notify the app's own components that a new config was applied.
        Intent applied = new Intent("com.tv.studyunlock.CONFIG_APPLIED");
        // Setting the package limits delivery to receivers in this app.
        applied.setPackage(context.getPackageName());
        context.sendBroadcast(applied);
    }
}
