/*
 * Key names for reading fields out of Core stat maps, grouped as common file fields, share state,
 * directory totals and per-file fork details. Each value is the key exactly as it appears in the
 * map, so a lookup with a changed value finds nothing.
 */
package com.valrotor.core;

public class LIStatsConstants {
    public static final String KEY_MIME_TYPE = "st_mimetype";
    public static final String PINNED = "st_pin";
    /**
     * Unlike the other keys, NAME has no st_ prefix.
     */
    public static final String NAME = "basename";
    public static final String M_TIME = "st_mtime";
    public static final String MR_TIME = "st_mrtime";
    public static final String SIZE = "st_size";
    public static final String MODE = "st_mode";

    // Share stats
    public static final String SOURCE = "st_source_nn_id";
    public static final String LOCAL = "st_local";
    public static final String IS_AVAILABLE = "st_available_source";

    public static final String FORK_ID = "st_default_forkid";
    public static final String PERSISTED = "st_persisted";
    public static final String SYNC_ERROR = "st_error";
    public static final String LOCAL_DEFAULT_FORK_FALLBACK = "st_local_default_fork_fallback";

    // Directory stats
    public static final String TOTAL_FILE_COUNT = "st_total_file_count";
    /**
     * Totals for a directory: counts and sizes for its files overall and for the pinned subset,
     * each with a local variant.
     */
    public static final String TOTAL_SIZE = "st_total_size";
    public static final String TOTAL_LOCAL = "st_total_local";
    public static final String TOTAL_PIN_FILE_COUNT = "st_total_pin_file_count";
    public static final String TOTAL_PIN_SIZE = "st_total_pin_size";
    public static final String TOTAL_PIN_LOCAL = "st_total_pin_local";

    // Particular file stats
    public static final String FROM_THIS_DEVICE = "st_file_local_origin";
    public static final String FOREIGN_FORK = "st_file_foreign_fork";
    public static final String FOREIGN_FORK_HAS_LOB = "st_file_foreign_fork_has_lob";
    public static final String FOREIGN_FORK_CORRUPTED = "st_file_foreign_fork_corrupted";
}
