/*
 * Puts a fresh copy of the bundled asset pkg.lem into the app's private files directory.
 * copyCoreAssets deletes any existing copy first. copyKeyToStorage then copies the asset only when
 * no file exists at the target path, streaming it through copyFromAssetsToStorage and copyStream.
 * IO failures are caught at the top and become a false result.
 */
package com.valrotor.core.config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class CoreAssetsConfig {

    private static final String TAG = CoreAssetsConfig.class.getSimpleName();
    private static final String LEM_PKG_FILENAME = "pkg.lem";

    // Copy Lem pkg to phone storage
    public static boolean copyCoreAssets(Context context) {
        boolean isNewPkgCopied = false;
        try {
            //Remove old pkg before copying
            String lemPkgKeyToStorageFile = context.getFilesDir().getAbsolutePath()
                    + File.separator + LEM_PKG_FILENAME;
            File lemPkg = new File(lemPkgKeyToStorageFile);
            if (lemPkg.exists()) {
                boolean success = lemPkg.delete();
                if (!success) {
                    Timber.tag(TAG).e("Lem Pkg not deleted");
                }
            }

            copyKeyToStorage(context, LEM_PKG_FILENAME);

            //Return always true when no IO error occurred
            isNewPkgCopied = true;
        } catch (IOException e) {
            Timber.e(e);
        }
        return isNewPkgCopied;
    }

    /**
     * Returns true only when it wrote the file. If a file already exists at the target path, it is
     * left untouched and false is returned.
     */
    private static boolean copyKeyToStorage(Context context, String keyFilename) throws IOException {
        boolean isKeyCopied = false;
        String keyToStorageFilename = context.getFilesDir().getAbsolutePath() + File.separator + keyFilename;
        File keyToStorageFile = new File(keyToStorageFilename);
        if (!keyToStorageFile.exists()) {
            copyFromAssetsToStorage(context, keyFilename, keyToStorageFilename);
            isKeyCopied = true;
        }

        return isKeyCopied;
    }

    private static void copyFromAssetsToStorage(Context context, String whatToCopy, String keyToStorageFilename) throws IOException {
        InputStream is = context.getAssets().open(whatToCopy);
        // Opening the output stream creates the target file, or truncates it if it already exists.
        OutputStream os = new FileOutputStream(keyToStorageFilename);
        copyStream(is, os);
        os.flush();
        os.close();
        is.close();
    }

    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Read bytes and write to destination until eof
        byte[] buf = new byte[5 * 1024];
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, at most 5 KiB per chunk.
        int len = input.read(buf);
        while (len > 0) {
            output.write(buf, 0, len);
            len = input.read(buf);
        }
    }
}
