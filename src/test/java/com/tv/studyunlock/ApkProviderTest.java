/*
 * Reads through the app's ContentResolver to check that ApkProvider serves update/update.apk from
 * external files with the package-archive MIME type. It also checks that a URI whose encoded last
 * segment climbs to the parent directory still yields that file, not a decoy placed one level up.
 */
package com.tv.studyunlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    private byte[] read(Uri uri) throws Exception {
        try (InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test public void servesTheUpdateApkOnlyFromItsDir() throws Exception {
        File apk = new File(app.getExternalFilesDir("update"), "update.apk");
        byte[] bytes = {'P', 'K', 3, 4, 0, -1, 42};
        Files.write(apk.toPath(), bytes);
        // The decoy is a different one-byte file one directory above the update folder, so serving
        // it instead would fail the last assertion.
        Files.write(new File(apk.getParentFile().getParentFile(), "update.apk").toPath(), new byte[] {9});

        assertArrayEquals(bytes, read(ApkProvider.uriFor(apk)));
        assertEquals("application/vnd.android.package-archive", resolver.getType(ApkProvider.uriFor(apk)));
        Uri escaping = Uri.parse("content://" + ApkProvider.AUTHORITY + "/" + Uri.encode("../update.apk"));
        // Uri.encode keeps "../update.apk" as one segment, so the provider receives it whole.
        assertEquals("../update.apk", escaping.getLastPathSegment());
        assertArrayEquals(bytes, read(escaping));
    }
}
