/*
 * Sends explicit broadcasts to ConfigReceiver and checks what it leaves behind: the raw JSON saved
 * in "remote_config", a package-scoped CONFIG_APPLIED broadcast and a log line under
 * StudyUnlockConfig. Payloads arrive either as plain JSON in "config" or as base64 in
 * "config_b64".
 */
package com.tv.studyunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigReceiverTest {
    private static final String JSON = "{\"items\":[\"a\",\"b\"],\"mode\":\"m\",\"target\":\"t\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    private String send(String extra, String value) {
        Intent intent = new Intent().setComponent(new ComponentName(app, ConfigReceiver.class));
        app.sendBroadcast(intent.putExtra(extra, value));
        // Idling the main looper runs onReceive before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSharedPreferences("remote_config", 0).getString("json", null);
    }

    private boolean applied() {
        // Only the first CONFIG_APPLIED intent is checked, and it counts only if it is limited to
        // this app's package.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.tv.studyunlock.CONFIG_APPLIED".equals(i.getAction())) return app.getPackageName().equals(i.getPackage());
        return false;
    }

    @Test public void rawConfigIsParsedSavedAndAnnounced() {
        assertEquals(JSON, send("config", JSON));
        assertTrue(applied());
        assertTrue(ShadowLog.getLogsForTag("StudyUnlockConfig").stream()
                .anyMatch(l -> l.msg.equals("config applied: items=2 mode=m target=t")));
    }

    @Test public void base64ConfigIsDecoded() {
        String b64 = Base64.encodeToString(JSON.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(JSON, send("config_b64", b64));
    }

    @Test public void badPayloadsSaveAndSendNothing() {
        // Preferences persist between sends within one test, so each later null also shows that no
        // earlier payload was saved. The JSON array, the empty text and the undecodable base64 all
        // fail to parse as an object.
        assertNull(send("config", "[\"not an object\"]"));
        assertNull(send("config", ""));
        assertNull(send("config_b64", "A"));
        assertFalse(applied());
    }
}
