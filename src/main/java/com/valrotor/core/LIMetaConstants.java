/*
 * Keys, file names and paths for metadata kept under Core's hidden folder, including its index
 * databases and per-file data, plus a local endpoint address.
 */
package com.valrotor.core;

public class LIMetaConstants {

    public static final String METADATA_KEY_DURATION = "video.duration";
    public static final String THUMBNAIL_FILE = "limameta.pvw";
    public static final String META_FILE = "limameta.meta";

    private static final String META_KEY = "meta";
    private static final String META_THUMBNAIL_KEY = "pvw";

    public static final String LOCAL_URL_CORE = "http://localhost:60103/fs";
    public static final String META_DATABASE_MOVIE_PATH = "/.lima/meta1/indexes/movies.db.gz";
    public static final String META_DATABASE_MUSIC_PATH = "/.lima/meta1/indexes/musics.db.gz";
    public static final String MOVIE_DATABASE_NAME = "movies.db";
    public static final String MUSIC_DATABASE_NAME = "musics.db";
    public static final String LIMA_HIDDEN_FOLDER = "/.lima";
    /**
     * Built from LIMA_HIDDEN_FOLDER, so META_FOLDER is "/.lima/meta1" and META_FOLDER_FILES is
     * "/.lima/meta1/data/files/fid". The two database paths repeat this prefix as literals, so
     * they do not follow a change to it.
     */
    public static final String META_FOLDER = LIMA_HIDDEN_FOLDER + "/meta1";
    public static final String META_FOLDER_FILES = META_FOLDER + "/data/files/fid";
    private static final String META_INDEXES = META_FOLDER + "/indexes/";
}
