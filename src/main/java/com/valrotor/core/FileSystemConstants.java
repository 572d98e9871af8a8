/*
 * Default folder paths as absolute strings: the root "/" and single-segment folders below it, each
 * with a leading slash and no trailing one.
 */
package com.valrotor.core;

public class FileSystemConstants {
    public final static String DEFAULT_FOLDER_ROOT = "/";
    public final static String DEFAULT_FOLDER_DOCUMENTS = "/Documents";
    public final static String DEFAULT_FOLDER_GAMES = "/Games";
    public final static String DEFAULT_FOLDER_DESKTOP = "/Desktop";
    public final static String DEFAULT_FOLDER_DOWNLOAD = "/Downloads";
    public final static String DEFAULT_FOLDER_PICTURES = "/Pictures";
    public final static String DEFAULT_FOLDER_MUSIC = "/Music";
    public final static String DEFAULT_FOLDER_MOVIES = "/Movies";
}
