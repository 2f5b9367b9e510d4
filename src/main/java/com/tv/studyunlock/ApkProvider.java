/*
 * Content provider that gives other apps read-only access to an APK file by name. It looks in the
 * app's external "update" files directory, or in the cache directory when that is missing. uriFor
 * builds the matching content URI.
 */
package com.tv.studyunlock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Serves a downloaded APK from the external "update" files dir (or the cache dir) read-only. */
public class ApkProvider extends ContentProvider {
    public static final String AUTHORITY = "com.tv.studyunlock.apkprovider";

    public static Uri uriFor(File f) {
        // Only the file's name goes into the URI; openFile resolves it against the same directory,
        // so the file must be stored there.
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(f.getName()));
    }

    @Override public boolean onCreate() { return true; }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String name = uri.getLastPathSegment();
        File dir = getContext().getExternalFilesDir("update");
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (dir == null) dir = getContext().getCacheDir();
        // Only the bare file name is used so the path cannot leave the directory.
        return ParcelFileDescriptor.open(new File(dir, new File(name).getName()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Every URI reports the APK MIME type, whatever file it names.
     */
    @Override public String getType(Uri uri) { return "application/vnd.android.package-archive"; }
    /**
     * The table-style operations do nothing; only openFile serves data.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
