/*
 * Stand-in for the device's MediaStore provider (authority "media"; Robolectric has none): the
 * rows of the files in the device's shared storage (Device.install indexes them), queried with the
 * caller's projection, selection and order like the real provider's table, and each row's file
 * opened for reading. Collections: external/images/media, external/video/media, external/file
 * (all), each with /ID for one row.
 */
package standin.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceMedia extends ContentProvider {
    static final int IMAGE = 1, VIDEO = 3; // MediaStore.Files.FileColumns.MEDIA_TYPE_*
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " mime_type TEXT, media_type INTEGER, datetaken INTEGER, date_added INTEGER)");
        return true;
    }

    /** Indexes a file of the device's storage; gives its content URI. */
    Uri add(File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) mime = "application/octet-stream";
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // Only images and videos get a media type here; an audio file is stored with 0, where
        // MediaStore would record MEDIA_TYPE_AUDIO.
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mime.startsWith("image/") ? IMAGE : mime.startsWith("video/") ? VIDEO : 0);
        row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        long id = db.insert("files", null, row);
        return MediaStore.Files.getContentUri("external", id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (selection != null) {
            where.add("(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        List<String> parts = uri.getPathSegments();
        if (parts.size() > 1 && (parts.get(1).equals("images") || parts.get(1).equals("video"))) {
            where.add("media_type = ?");
            args.add(String.valueOf(parts.get(1).equals("images") ? IMAGE : VIDEO));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where.add("_id = ?");
            args.add(last);
        }
        return db.query("files", projection, where.isEmpty() ? null : String.join(" AND ", where),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!row.moveToFirst()) throw new FileNotFoundException(uri.toString());
            // The requested mode is ignored and the file always opens read-only, unlike
            // MediaStore, which honours write modes such as "w" or "rw".
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting throws here, unlike MediaStore, which accepts new rows; delete and update
        // below throw the same way.
        throw new UnsupportedOperationException("the app adds no media");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app removes no media");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app changes no media");
    }
}
