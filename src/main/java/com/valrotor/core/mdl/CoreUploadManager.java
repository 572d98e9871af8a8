/*
 * Collects camera media for upload and hands upload jobs to an UploadDataSource. The constructor
 * initialises a native library loaded in the static block. importMedia starts two jobs, whose
 * sources end in the image tag and the video tag. getListToImport turns such a source, a file path
 * ending in the path tag, or an empty string into an array of file paths, and holds a six-minute
 * partial wake lock keyed by that source until putListToImport releases it. onImport passes each
 * finished item to the registered callbacks, and getBasename builds a file name from the EXIF
 * date.
 */
package com.valrotor.core.mdl;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.annotation.WorkerThread;

import com.valrotor.core.exception.LimaErrorException;
import com.valrotor.core.preferences.PreferencesHelper;
import com.valrotor.core.rpc.upload.UploadDataSource;
import com.valrotor.core.utils.NetworkUtils;
import com.valrotor.core.utils.PathUtils;
import com.valrotor.librarycore.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class CoreUploadManager implements UploadManager {

    static {
        // The library must be loaded before jniInit, which every constructor call runs, can bind;
        // a static initializer loads it once per class load.
        System.loadLibrary("core");
    }

    /**
     * Suffixes appended to a source string that choose what getListToImport returns: images,
     * videos, or the single path in front of the suffix.
     */
    private static final String IMAGE_TAG = "?image";
    private static final String VIDEO_TAG = "?video";
    private static final String PATH_TAG = "?path";
    /**
     * Wake lock timeout in milliseconds: 360000 ms is six minutes, after which the lock lapses
     * even if putListToImport is never called.
     */
    private static final int TIMEOUT_WAKELOCK = 360000;
    /**
     * Held weakly so this manager does not keep the context alive; getListToImport and mayDownload
     * treat a cleared reference as having no context.
     */
    private WeakReference<Context> contextWeakReference;
    private PreferencesHelper preferencesHelper;
    private UploadDataSource uploadDataSource;
    /**
     * Wake locks from getListToImport, keyed by the exact source string passed in, so
     * putListToImport must receive the same string to release one.
     */
    private HashMap<String, PowerManager.WakeLock> wakeLocks;
    /**
     * Callbacks in registration order; duplicates are allowed and each copy is notified.
     */
    private ArrayList<Callback> callbackArrayList;

    NetworkUtils networkUtils;


    @Inject
    public CoreUploadManager(Context context, PreferencesHelper preferencesHelper, UploadDataSource uploadDataSource, NetworkUtils networkUtils) {
        contextWeakReference = new WeakReference<>(context);
        wakeLocks = new HashMap<>();
        callbackArrayList = new ArrayList<>();
        this.preferencesHelper = preferencesHelper;
        this.uploadDataSource = uploadDataSource;
        this.networkUtils = networkUtils;
        // It runs after every field is assigned, so the native initialisation starts with the
        // manager fully set up.
        jniInit();
    }

    private native void jniInit();

    @Override
    public void addCallback(Callback callback) {
        callbackArrayList.add(callback);
    }

    @Override
    public boolean canUpload() {
        // Both preference checks must hold; false from either one blocks upload.
        return preferencesHelper.firstSync() && preferencesHelper.canUseMobileUpload();
    }


    @WorkerThread
    @Override
    public boolean importMedia() {

        // The destination is built from string resources as folder path, slash, folder name,
        // slash; pictures and movies use different paths but the same folder-name resource.
        String pictureUploadFolderPath = contextWeakReference.get().getResources().getString(R.string.pictures_folder_path_default);
        String pictureUploadFolderFolderName = contextWeakReference.get().getResources().getString(R.string.mobile_upload_folder_name);

        String pictureFrom = "android://" + "/".replace(" ", "\\ ") + IMAGE_TAG;
        String pictureTo = pictureUploadFolderPath + "/" + pictureUploadFolderFolderName + "/";


        Timber.d("Import from'" + pictureFrom + "' to '" + pictureTo + "'");
        try {
            // An interrupt here ends the import before any upload starts.
            Thread.sleep(2000);
            // Pictures are started first; if this throws, the video job is never started.
            uploadDataSource.startUpload(pictureFrom, pictureTo);
        } catch (InterruptedException e) {
            Timber.e(e);
            Thread.currentThread().interrupt();
            return false;
        } catch (LimaErrorException e) {
            Timber.e(e);
            return false;
        }

        String videoDestinationFolderPath = contextWeakReference.get().getString(R.string.movies_folder_path_default);
        String videoDestinationFolderName = contextWeakReference.get().getResources().getString(R.string.mobile_upload_folder_name);

        String videoFrom = "android://" + "/".replace(" ", "\\ ") + VIDEO_TAG;
        String videoTo = videoDestinationFolderPath + "/" + videoDestinationFolderName + "/";

        Timber.d("Import from'" + videoFrom + "' to '" + videoTo + "'");

        try {
            // If this throws, the picture job has already been started, yet the method still
            // returns false.
            uploadDataSource.startUpload(videoFrom, videoTo);
        } catch (LimaErrorException e) {
            Timber.e(e);
            return false;
        }

        // True only when both startUpload calls returned without a LimaErrorException.
        return true;
    }

    @Override
    public void removeCallback(Callback callback) {
        // ArrayList.remove drops only the first equal entry, so a callback added twice stays
        // registered once.
        callbackArrayList.remove(callback);
    }


    /**
     * Turns an EXIF date of the form "YYYY:MM:DD HH:MM:SS" into "YY-MM-DD_HH-MM-SS" plus the
     * file's extension: substring(2) drops the century digits, colons become dashes and the space
     * becomes an underscore. A value shorter than two characters makes substring throw.
     */
    private static String formatFilenameFromDate(String path, String datetime) {
        String newDate = datetime.substring(2).replace(":", "-").replace(" ", "_");
        return newDate + "." + PathUtils.extensionFromPath(path);
    }

    /**
     * Prefers a name taken from the EXIF date tag and falls back to the file's own name with
     * extension when EXIF can't be read or the tag is null or empty. A failed EXIF read is logged
     * as an error for jpg files and only at debug level for other types.
     */
    public String getBasename(String path) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {

            String extension = PathUtils.extensionFromPath(path);
            if (extension.equals("jpg")) {
                Timber.e(e);
            } else {
                Timber.d("Can't get exif interface for path =" + path);
            }


        }
        String basename;
        if (exifInterface == null) {
            basename = PathUtils.nameWithExtensionFromPath(path);
        } else {
            String datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);

            if (datetime == null || datetime.isEmpty()) {
                basename = PathUtils.nameWithExtensionFromPath(path);
            } else {
                basename = formatFilenameFromDate(path, datetime);
            }
        }

        Timber.i("Basename for for '" + path + "' is '" + basename + "'");
        return basename;
    }

    @WorkerThread
    public String[] getListToImport(String path) {
        // A set, so a file returned by both queries appears once; a HashSet does not keep the
        // newest-first order of the query.
        Set<String> mediaSet = new HashSet<>();

        if (contextWeakReference.get() != null) {
            Timber.i("Getting list for '" + path + "'");

            // An empty path means import everything, so the video and image lists are merged.
            if (path.isEmpty()) {
                mediaSet.addAll(getMediasList(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                mediaSet.addAll(getMediasList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
            } else { // Check which type of import
                // Tags are checked in this order. A path matching none of them leaves the set
                // empty, yet a wake lock is still taken below.
                if (path.endsWith(PATH_TAG)) {
                    //File
                    String realPath = path.substring(0, path.length() - PATH_TAG.length());
                    Timber.i("Giving path '" + realPath + "'");
                    mediaSet.add(realPath);
                } else if (path.endsWith(VIDEO_TAG)) {
                    //Video
                    mediaSet.addAll(getMediasList(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                } else if (path.endsWith(IMAGE_TAG)) {
                    //Image
                    mediaSet.addAll(getMediasList(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                }
            }
            //Set to array

            String[] listToImport;
            listToImport = new String[mediaSet.size()];

            Timber.i(mediaSet.size() + " items to import");


            int i = 0;
            for (String current : mediaSet) {
                listToImport[i++] = current;
            }

            // The partial wake lock keeps the CPU running while the list is worked through. With
            // reference counting off, a single release in putListToImport frees it. A repeat call
            // with the same path replaces the map entry, so the earlier lock ends only by its
            // timeout.
            PowerManager mgr = (PowerManager) contextWeakReference.get().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UploadHelper");
            wl.setReferenceCounted(false);
            wl.acquire(TIMEOUT_WAKELOCK);
            wakeLocks.put(path, wl);

            return listToImport;

        }
        //In case no context available
        else {
            // Without a context there is no query and no wake lock, so a later putListToImport for
            // this path finds nothing and returns at once.
            return new String[0];
        }
    }

    /**
     * True only when the context is still reachable and Wi-Fi is connected; a cleared context
     * short-circuits before the network check.
     */
    public boolean mayDownload() {
        return !(contextWeakReference.get() == null || !networkUtils.checkWifiConnected());
    }

    /**
     * Logs the pair, then notifies each callback in registration order on the calling thread.
     */
    public void onImport(String from, String to) {
        Timber.i(from + " imported to " + to + " ");
        for (Callback callback : callbackArrayList) {
            callback.onImport(from, to);
        }
    }

    /**
     * Releases and forgets the wake lock that getListToImport took for the same path string; an
     * unknown path, or a second call for the same path, returns at once because the map entry is
     * gone.
     */
    public void putListToImport(String path, boolean keepParsed) {
        //If there is no wakelock, the list isn't longer available
        PowerManager.WakeLock wl = wakeLocks.get(path);

        if (wl == null) {
            return;
        }

        //Remove from list
        wakeLocks.remove(path);

        // Skips the release when the lock has already lapsed through its timeout.
        if (wl.isHeld()) {
            wl.release();
        }
    }


    @WorkerThread
    private Set<String> getMediasList(Uri contentUri) {
        Set<String> paths = new HashSet<>();
        //Default projection
        final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN,
        };

        //Only with DCIM
        String selection = MediaStore.Images.Media.DATA + " LIKE ?";
        // The surrounding % wildcards match the directory name anywhere in the path, not only in
        // the top-level camera folder.
        String selectionArgs[] = {"%" + Environment.DIRECTORY_DCIM + "%"};

        Cursor cursor = contextWeakReference.get().getContentResolver()
                .query(contentUri, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                do {
                    String item = cursor.getString(dataColumn);
                    File f = new File(item);

                    if (f.exists()) paths.add(item);
                } while (cursor.moveToNext());
            }

            // The cursor is closed whether or not any row was read.
            cursor.close();
        }

        return paths;
    }
}
