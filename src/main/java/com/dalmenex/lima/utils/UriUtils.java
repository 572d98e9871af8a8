/*
 * Looks up a content Uri's display name through the app's ContentResolver, reading only the
 * DISPLAY_NAME column of the first row. It returns an empty string when the query gives no cursor
 * or no rows, and the cursor is always closed.
 */
package com.dalmenex.lima.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {
    public static String getFileName(Context context, Uri uri) {
        String result = "";
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};

        Cursor cursor = context.getApplicationContext()
                .getContentResolver()
                .query(uri, projection, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
