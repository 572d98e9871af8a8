package com.dalmenex.lima.utils;

import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.util.Extensions;

/**
 * Builds subtitle lookups and per-media cache paths for subtitle files.
 */
public class SubtitlesHelper {
    public static final String SUBTITLE_TEMP_FILE = "subtitles";

    /**
     * Get subtitles file from folder under MRLs
     *
     * @param listDir nodes to search
     * @param mrl media file
     */
    public static List<String> getSubtitleFor(List<LINode> listDir, String mrl) {
        List<String> subtitles = new ArrayList<>();
        String subtitlefile;
        for (LINode nodeDir : listDir) {
            subtitlefile = PathUtils.nameWithExtensionFromPath(nodeDir.getPath());
            boolean isSub = isSubtitle(PathUtils.extensionFromPath(nodeDir.getPath()));
            // A node is kept only when it is a file, its extension is a subtitle extension and its
            // file name begins with mrl; an empty list gives an empty result.
            if (!nodeDir.getDirectory() && isSub && subtitlefile.startsWith(mrl))
                subtitles.add(nodeDir.getPath());
        }
        return subtitles;
    }

    public static boolean isSubtitle(String extension) {
        // Takes the extension without a dot; one is added before the lookup.
        return Extensions.SUBTITLES.contains("." + extension);
    }

    public static String subtitleTempFile(String cacheDirectory, String mediaFileName) {
        String fileName = PathUtils.nameWithExtensionFromPath(mediaFileName);
        String fileNameWithoutExt = fileName.substring(0, fileName.length() - PathUtils.extensionFromPath(mediaFileName).length());
        // Result is cacheDirectory/subtitles/<name with its extension text removed>/<name>, so
        // each media file gets its own folder.
        String fileTemp = SUBTITLE_TEMP_FILE + File.separator + fileNameWithoutExt + File.separator + fileName;
        return cacheDirectory + File.separator + fileTemp;
    }
}
