/*
 * Helpers for slash-separated path strings: parent folder, file name with or without extension,
 * extension, and MIME type looked up through Android's MimeTypeMap, with video and picture checks
 * built on it. Other helpers compare a path with default folder paths from string resources and
 * derive metadata paths from a node's id. getMimeType first reduces its input with
 * nameWithExtensionFromPath.
 */
package com.valrotor.core.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.valrotor.core.model.LINode;
import com.valrotor.librarycore.R;

import java.io.File;

import timber.log.Timber;

public class PathUtils {

    private static final int MAX_SIZE_FOLDER_NAME = 100;


    /**
     * "/a/b" gives "/a", "/a" gives "/", and "/a/" gives "/a"; the path must contain a slash.
     */
    public static String getParentFolder(String path) {
        if (path.equals("/")) {
            return path;
        }

        int lastSlash = path.lastIndexOf('/');
        if (lastSlash == 0) {
            return "/";
        }

        return path.substring(0, lastSlash);
    }

    public static String getMimeType(String fileName) {
        fileName = nameWithExtensionFromPath(fileName);
        // The dot is kept so getFileExtensionFromUrl picks "JPG" out of ".JPG". Lowercasing then
        // lets "jpg" resolve to "image/jpeg"; an extension the map doesn't know yields null.
        int dotIndex = fileName.lastIndexOf('.');
        String extension;
        if (dotIndex != -1) {
            extension = fileName.substring(dotIndex);
        } else {
            extension =  fileName;
        }
        String type = MimeTypeMap.getFileExtensionFromUrl(extension);
        if (type != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase());
            return type;
        }
        Timber.e("extension is null");
        return "*/*";
    }

    public static String nameWithExtensionFromPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            // drop the leading slash
            path = path.substring(1);
        }

        // A backslash takes priority over a slash: "/a/b.txt" becomes "a/b.txt", n is 1, and the
        // result is "b.txt".
        int n = path.lastIndexOf('\\');
        if (n == -1) {
            n = path.lastIndexOf('/');
        }
        return path.substring(n > 0 ? (n + 1) : 0);
    }

    public static boolean isARootMediaDocumentsFolder(Context context, String path) {
        String musicFolder = context.getString(R.string.music_folder_path_default);
        String picturesFolder = context.getString(R.string.pictures_folder_path_default);
        String videosFolder = context.getString(R.string.movies_folder_path_default);
        String docsFolder = context.getString(R.string.documents_folder_path_default);
        String desktopFolder = context.getString(R.string.desktop_folder_path_default);

        return PathUtils.isARootMediaDocumentsFolder(musicFolder, picturesFolder, videosFolder, docsFolder, desktopFolder, path);
    }

    private static boolean isARootMediaDocumentsFolder(String musicFolder, String picturesFolder, String movieFolder, String documentFolder, String desktopFolder, String path) {
        // Exact string equality, so a trailing slash or different letter case doesn't match.
        return (path != null && (path.equals(musicFolder) || path.equals(picturesFolder) || path.equals(movieFolder) || path.equals(documentFolder) || path.equals(desktopFolder)));
    }

    public static String extensionFromPath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("/")) {
            // drop the leading slash
            path = path.substring(1);
        }

        // Uses the last dot: "dir/file.tar.gz" gives "gz", while a trailing dot or no dot gives
        // null.
        int n = path.lastIndexOf('.');
        String extension;
        if (n != -1 && n != path.length() - 1) {
            extension = path.substring(n + 1);
            return extension;
        }

        return null;
    }

    public static boolean isVideo(String path) {
        String mimeType = PathUtils.getMimeType(path);
        return mimeType != null ? mimeType.startsWith("video") : false;
    }

    public static boolean isPicture(String path) {
        if (path == null) return false;
        String mimeType = PathUtils.getMimeType(path);
        return mimeType != null ? mimeType.startsWith("image") : false;
    }

    public static String getThumbnailPath(LINode node){
        String uid = node.getId();
        // An empty result marks a node without an id. Otherwise the id needs at least two
        // characters, because its first two, uppercased, name the folder.
        if (uid == null || uid.isEmpty()) {
           return "";
        }
        String p = "/.lima/meta1/data/files/fid";
        p = p + File.separator + uid.substring(0, 2).toUpperCase() + File.separator + uid.toUpperCase() + File.separator + "limameta.pvw";
        return p;
    }

    public static String getMetaPath(LINode node){
        String uid = node.getId();
        if (uid == null || uid.isEmpty()) {
            return "";
        }
        String p = "/.lima/meta1/data/files/fid";
        // Same layout as getThumbnailPath, ending in limameta.meta instead of limameta.pvw.
        p = p + File.separator + uid.substring(0, 2).toUpperCase() + File.separator + uid.toUpperCase() + File.separator + "limameta.meta";
        return p;
    }

    public static String nameFromPath(String path) {
        if( path == null || path.isEmpty() )
            return null;

        // "/" is kept whole here and becomes "" after the final strip below.
        if( !path.equals("/") && path.substring(0,1).equals("/")){
            path =  path.substring(1, path.length());
        }

        int dotIndex = path.lastIndexOf('.');
        String fileName;
        int n = path.lastIndexOf('\\');
        if (n == -1) {
            n = path.lastIndexOf('/');
        }
        // The extension is cut only when the last dot lies after the last separator:
        // "/dir/file.txt" gives "file", and "/dir.v2/file" also gives "file".
        if( dotIndex > n){
            return path.substring(n > 0 ? (n + 1) : 0, dotIndex);
        } else {
            fileName =  path.substring(n > 0 ? (n + 1) : 0);
        }
        if(fileName.startsWith("/"))
            fileName = fileName.substring(1);

        return fileName;
    }

    public static int getMaxSizeFolderName(){
        // Only exposes the limit; nothing in this class checks names against it.
        return MAX_SIZE_FOLDER_NAME;
    }
}
