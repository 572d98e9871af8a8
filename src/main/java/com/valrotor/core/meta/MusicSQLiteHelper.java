/*
 * Reads a music library from a local SQLite database holding Artist, Album and Music tables and
 * turns its rows into artist, album and track model objects. Each query method builds a joined SQL
 * string from the table-qualified column constants, runs it with rawQuery, reads columns by the
 * alias constants, and closes the cursor in a finally block. The library-wide listings filter by a
 * filesystem path prefix through LIKE, while the per-album and per-artist methods filter by id.
 * Stored preview paths in pvw columns become image URLs by prefixing a fixed local file-server
 * address. getAlbumsForArtist loads tracks first and then groups them into albums in memory.
 */
package com.valrotor.core.meta;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.util.Pair;
import android.util.Log;

import com.valrotor.core.model.LIMediaDescription;
import com.valrotor.core.model.LIMusicAlbum;
import com.valrotor.core.model.LIMusicArtist;
import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.FileSystemUtils;
import com.valrotor.core.utils.PathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * SQLiteOpenHelper opens the database file lazily, on the first getReadableDatabase call made by
 * one of the query methods below.
 */
public class MusicSQLiteHelper extends SQLiteOpenHelper {


    // Database Version
    private static final int DATABASE_VERSION = 1;

    /**
     * Column keys carry their table name so that shared column names such as id or pvw stay
     * unambiguous when Artist, Album and Music are joined in one query.
     */
    private static final String ARTIST_KEY_ID = "Artist.id";
    private static final String ARTIST_KEY_NAME = "Artist.name";
    private static final String ARTIST_KEY_PVW = "Artist.pvw";

    private static final String TABLE_ARTIST = "Artist";


    /**
     * Music.album_id and Music.track_artist_id are the foreign keys through which every query
     * reaches the Album and Artist rows.
     */
    private static final String MUSIC_KEY_ID = "Music.id";
    private static final String MUSIC_KEY_TITLE = "Music.title";
    private static final String MUSIC_KEY_NUMBER = "Music.number";
    private static final String MUSIC_KEY_PATH = "Music.path";
    private static final String MUSIC_KEY_PVW = "Music.pvw";
    private static final String MUSIC_KEY_DURATION = "Music.duration";
    private static final String MUSIC_KEY_ALBUM_ID = "Music.album_id";
    private static final String MUSIC_KEY_TRACK_ARTIST_ID = "Music.track_artist_id";

    private static final String TABLE_TRACKS = "Music";


    private static final String ALBUM_KEY_ID = "Album.id";
    private static final String ALBUM_KEY_NAME = "Album.name";
    private static final String ALBUM_KEY_PVW = "Album.pvw";
    private static final String ALBUM_KEY_ARTIST_ID = "Album.artist_id";

    private static final String TABLE_ALBUMS = "Album";

    /**
     * Aliases must stay equal to the AS names written in the query strings, because every column
     * is read back with getColumnIndex by these names and an unknown name yields index -1.
     */
    private static final String ALIAS_ID = "id";
    private static final String ALIAS_NAME = "title";
    private static final String ALIAS_PATH = "path";
    private static final String ALIAS_FALLBACK_PVW = "fallback_pvw";
    private static final String ALIAS_PVW = "pvw";
    private static final String ALIAS_DURATION = "duration";
    private static final String ALIAS_ALBUM_NAME = "album_name";
    private static final String ALIAS_NUMBER = "number";
    private static final String ALIAS_ALBUM_ID = "album_id";
    private static final String ALIAS_ARTIST_ID = "artist_id";
    private static final String ALIAS_ARTIST_NAME = "artist_name";
    private static final String ALIAS_COUNT_ALBUM = "count_album";
    private static final String ALIAS_COUNT_TRACKS = "count_tracks";


    public MusicSQLiteHelper(Context context) {
        // Opens or creates musics.db with the default cursor factory; DATABASE_VERSION is what
        // SQLiteOpenHelper compares against the stored version to decide whether onUpgrade runs.
        super(context, "musics.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Get all artist from database
     *
     * @param path read artist from this part of Filesystem
     * @return List of LIMusicArtist
     * @throws SQLiteException
     */
    public List<LIMusicArtist> getAllArtist(String path) throws SQLiteException {
        // Rows are appended in cursor order; when nothing matches, the loop never runs and an
        // empty list, not null, is returned.
        List<LIMusicArtist> artistList = new LinkedList<>();

        // build query
        String query = "SELECT "+ARTIST_KEY_ID+" as id, "+ARTIST_KEY_NAME+" as title, "+ARTIST_KEY_PVW+" as pvw, "+ALBUM_KEY_PVW+" as fallback_pvw, "
                + " COUNT(DISTINCT "+MUSIC_KEY_ALBUM_ID+") as count_album, "
                + " COUNT(DISTINCT "+MUSIC_KEY_ID+") as count_tracks"
                + " FROM Artist"
                +" LEFT JOIN "+TABLE_ALBUMS+" ON "+ALBUM_KEY_ARTIST_ID+"="+ARTIST_KEY_ID
                + " LEFT JOIN "+TABLE_TRACKS+" ON "+MUSIC_KEY_TRACK_ARTIST_ID+"="+ARTIST_KEY_ID

                + " WHERE "+ MUSIC_KEY_PATH +" LIKE ? "

                + " GROUP BY ("+ARTIST_KEY_ID+");";

        SQLiteDatabase db = this.getReadableDatabase();
        // The single bound argument is path with % appended, so LIKE keeps every row whose track
        // path starts with path: for /sdcard/Music, a track at /sdcard/Music/a/b.mp3 matches.
        // Because the WHERE tests a Music column, an artist with no matching track yields no row.
        Cursor cursor = db.rawQuery(query, new String[] {path + "%"});

        try {
            // loop through our result
            if (cursor.moveToFirst()) {
                do {
                    // Columns are read through the AS aliases, so the query's select list and
                    // these names must change together.
                    String title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));

                    int id = cursor.getInt(cursor.getColumnIndex(ALIAS_ID));

                    // The artist's own preview is preferred; if it is null or empty, the
                    // fallback_pvw column, an Album.pvw taken from one of the rows grouped under
                    // this artist, is used instead.
                    String pathPVW = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));
                    if(pathPVW == null || pathPVW.isEmpty()) {
                        pathPVW = cursor.getString(cursor.getColumnIndex(ALIAS_FALLBACK_PVW));
                    }

                    // DISTINCT is needed because Album and Music are both joined on the artist id,
                    // giving one row per album and track pair: two Album rows and five tracks
                    // produce ten rows, yet the counts must come out as albums referenced by the
                    // tracks and 5.
                    int countAlbum = cursor.getInt(cursor.getColumnIndex(ALIAS_COUNT_ALBUM));

                    int countTrack = cursor.getInt(cursor.getColumnIndex(ALIAS_COUNT_TRACKS));

                    // add artist to List
                    LIMusicArtist track = new LIMusicArtist();
                    track.setName(title);
                    track.setId(id);
                    // No image URL is set when neither preview exists, so the artist keeps
                    // whatever default LIMusicArtist has.
                    if(pathPVW!=null && !pathPVW.isEmpty()) {
                        // The stored preview path is appended to the local file-server prefix, so
                        // a pvw of /covers/x.jpg becomes that prefix followed by /covers/x.jpg.
                        track.setImageUrl("http://localhost:60103/fs" + pathPVW);
                    }

                    track.setAlbumCount(countAlbum);
                    track.setTrackCount(countTrack);

                    artistList.add(track);
                } while (cursor.moveToNext());
            }
            // Logs the whole list once after the loop, using each artist's toString.
            Log.d("getAllArtist()", artistList.toString());
        } finally {
            // Make sure to close the cursor
            if (cursor != null && !cursor.isClosed()) {
                // Runs even when a getter or setter throws mid-loop, so the cursor is released on
                // every exit path.
                cursor.close();
            }
        }

        // return List of Artists
        return artistList;
    }

    /**
     * Get all albums from database
     *
     * @param path read albums from this part of Filesystem
     * @return List of LIMusicAlbum
     * @throws SQLiteException
     */
    public List<LIMusicAlbum> getAllAlbums(String path) throws SQLiteException {
        // Albums are grouped by Album.id, so each album appears once with aggregates over its
        // tracks under path.
        List<LIMusicAlbum> albumList = new LinkedList<>();

        // build query
        String query = "SELECT "+ALBUM_KEY_ID+" as id, "+ALBUM_KEY_NAME+" as title, "+ALBUM_KEY_PVW+" as pvw, Artist.name as artist_name, "
                + " SUM("+MUSIC_KEY_DURATION+") as duration, "
                + " COUNT("+MUSIC_KEY_ID+") as count_tracks"
                + " FROM Album"
                +" LEFT JOIN "+TABLE_TRACKS+" ON "+MUSIC_KEY_ALBUM_ID+"="+ALBUM_KEY_ID
                + " LEFT JOIN "+TABLE_ARTIST+" ON "+MUSIC_KEY_TRACK_ARTIST_ID+"="+ARTIST_KEY_ID
                + " WHERE "+ MUSIC_KEY_PATH +" LIKE ? "
                + " GROUP BY ("+ALBUM_KEY_ID+");";

        SQLiteDatabase db = this.getReadableDatabase();
        // SUM and COUNT run over the joined track rows of each album: an album with matching
        // tracks of 200 and 300 gives duration 500 and count_tracks 2. Albums with no track under
        // path drop out through the WHERE on Music.path.
        Cursor cursor = db.rawQuery(query, new String[] {path + "%"});

        try {
            // loop through our result
            if (cursor.moveToFirst()) {
                do {
                    // The artist name comes through the tracks' track_artist_id, taken from one of
                    // the grouped rows, and is null when that track has no Artist row.
                    String artist = cursor.getString(cursor.getColumnIndex(ALIAS_ARTIST_NAME));

                    String title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));

                    // The id is read as text and parsed; a non-numeric value would throw
                    // NumberFormatException out of this method after the finally block closes the
                    // cursor.
                    int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ALIAS_ID)));

                    int trackCount = cursor.getInt(cursor.getColumnIndex(ALIAS_COUNT_TRACKS));

                    // The summed duration is read with getInt, so it is held as an int in whatever
                    // unit the Music.duration column stores.
                    int duration = cursor.getInt(cursor.getColumnIndex(ALIAS_DURATION));

                    String imagePath = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));

                    // add album to List
                    LIMusicAlbum track = new LIMusicAlbum();
                    track.setArtist(artist);
                    track.setTitle(title);
                    track.setId(id);
                    track.setTrackCount(trackCount);
                    track.setDuration(duration);
                    // Only the album's own pvw is used here; there is no fallback as in
                    // getAllArtist.
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        track.setImageUrl("http://localhost:60103/fs" + imagePath);
                    }
                    albumList.add(track);
                } while (cursor.moveToNext());
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // return List of Albums
        return albumList;
    }


    /**
     *
     * @param path read tracks from this part of Filesystem
     * @return List of LINode
     * @throws SQLiteException
     */
    public List<LINode> getAllTracks(String path) throws SQLiteException {
        // Each matching track becomes an LINode carrying an LIMediaDescription; the list keeps
        // cursor order and is empty when nothing matches.
        List<LINode> trackList = new LinkedList<LINode>();

        // build query
        String query = "SELECT "+MUSIC_KEY_ID+" as id, "+MUSIC_KEY_TITLE+" as title, "+MUSIC_KEY_PATH+" as path, "+MUSIC_KEY_PVW+" as pvw, "+MUSIC_KEY_DURATION+" as duration, "+MUSIC_KEY_NUMBER+" as number, "+ARTIST_KEY_NAME+" as artist_name, "
                +ALBUM_KEY_NAME+" as album_name, "+MUSIC_KEY_TRACK_ARTIST_ID+" as artist_id, "+MUSIC_KEY_ALBUM_ID+" as album_id "
                + " FROM "+TABLE_TRACKS
                + " LEFT JOIN "+TABLE_ARTIST+" ON "+ MUSIC_KEY_TRACK_ARTIST_ID+"="+ARTIST_KEY_ID
                + " LEFT JOIN "+TABLE_ALBUMS+" ON "+ MUSIC_KEY_ALBUM_ID+"="+ALBUM_KEY_ID
                + " WHERE "+MUSIC_KEY_PATH+" LIKE ? ;";

        SQLiteDatabase db = this.getReadableDatabase();
        // One row per track under the path prefix; the LEFT JOINs keep tracks lacking an artist or
        // album, with those names null and their ids read as 0 by getInt.
        Cursor cursor = db.rawQuery(query, new String[] {path + "%"});

        try {
            // loop through our result
            if (cursor.moveToFirst()) {
                do {
                    String title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));
                    String artist = cursor.getString(cursor.getColumnIndex(ALIAS_ARTIST_NAME));
                    int artistId = cursor.getInt(cursor.getColumnIndex(ALIAS_ARTIST_ID));
                    int albumId = cursor.getInt(cursor.getColumnIndex(ALIAS_ALBUM_ID));
                    String album = cursor.getString(cursor.getColumnIndex(ALIAS_ALBUM_NAME));

                    int id = cursor.getInt(cursor.getColumnIndex(ALIAS_ID));
                    int duration = cursor.getInt(cursor.getColumnIndex(ALIAS_DURATION));
                    String currPath = cursor.getString(cursor.getColumnIndex(ALIAS_PATH));
                    String imagePath = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));
                    int number = cursor.getInt(cursor.getColumnIndex(ALIAS_NUMBER));

                    // The file path drives the node's name, MIME type, file URL and parent folder
                    // through the PathUtils and FileSystemUtils helpers.
                    String mimeType = PathUtils.getMimeType(currPath);

                    LINode trackNode = new LINode();
                    trackNode.setName(PathUtils.nameFromPath(currPath));
                    trackNode.setPath(currPath);
                    // The same preview URL is set on the node and on its description, each only
                    // when pvw is non-empty.
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        trackNode.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    trackNode.setMimeType(mimeType);
                    // Type 1 is the value these methods give track nodes; getAlbumsForArtist sets
                    // the same.
                    trackNode.setType(1);
                    trackNode.setUrl(FileSystemUtils.getFileUrl(currPath));
                    trackNode.setParent(PathUtils.getParentFolder(currPath));

                    // add track to List
                    LIMediaDescription track = new LIMediaDescription();
                    // The description carries the metadata, including the artist and album ids
                    // that link the track back to the Artist and Album rows.
                    track.setDuration(duration);
                    track.setId(id);
                    track.setTitle(title);
                    track.setAlbum(album);
                    track.setArtist(artist);
                    track.setAlbumPosition(number);
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        track.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    track.setPath(currPath);

                    track.setArtistId(artistId);
                    track.setAlbumId(albumId);

                    // Attaching the description is what lets callers such as getAlbumsForArtist
                    // read album and duration data from a node.
                    trackNode.setDescription(track);

                    trackList.add(trackNode);
                } while (cursor.moveToNext());
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // return track list
        return trackList;
    }

    /**
     * Return a list of track for a specific album
     *
     * @param albumId album id for which we will query tracks
     * @return List of LINode
     */
    public List<LINode> getTracksForAlbum(int albumId) {

        // Tracks of one album, built the same way as in getAllTracks but without a path filter.
        List<LINode> trackList = new LinkedList<LINode>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The album-id test sits in the INNER JOIN condition, so only tracks whose album_id equals
        // the requested id survive; the Artist LEFT JOIN still keeps tracks with no artist.
        String query = "SELECT "+MUSIC_KEY_ID+" as id, "+MUSIC_KEY_TITLE+" as title, "+MUSIC_KEY_PATH+" as path, "+MUSIC_KEY_PVW+" as pvw, "
                +MUSIC_KEY_DURATION +" as duration, "+MUSIC_KEY_NUMBER+" as number, "
                + ARTIST_KEY_NAME+" as artist_name, "+ALBUM_KEY_NAME+" as album_name "
                + " FROM "+TABLE_TRACKS+""
                + " LEFT JOIN "+TABLE_ARTIST+" ON "+ MUSIC_KEY_TRACK_ARTIST_ID +"="+ARTIST_KEY_ID
                + " INNER JOIN "+TABLE_ALBUMS+" ON "+MUSIC_KEY_ALBUM_ID+"="+ ALBUM_KEY_ID+" AND "+ALBUM_KEY_ID+" = ?;";

        // The int id is bound as its decimal string, for example 12 becomes "12".
        Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(albumId)});
        try {
            // loop through our result
            if (cursor.moveToFirst()) {
                do {
                    String title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));
                    // These literal names match ALIAS_ARTIST_NAME and ALIAS_ALBUM_NAME and the AS
                    // names in the query.
                    String artist = cursor.getString(cursor.getColumnIndex("artist_name"));
                    String album = cursor.getString(cursor.getColumnIndex("album_name"));
                    int id = cursor.getInt(cursor.getColumnIndex(ALIAS_ID));
                    int duration = cursor.getInt(cursor.getColumnIndex(ALIAS_DURATION));
                    String path = cursor.getString(cursor.getColumnIndex(ALIAS_PATH));
                    String imagePath = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));
                    int number = cursor.getInt(cursor.getColumnIndex(ALIAS_NUMBER));

                    String mimeType = PathUtils.getMimeType(path);

                    LINode trackNode = new LINode();
                    trackNode.setName(PathUtils.nameFromPath(path));
                    trackNode.setPath(path);
                    trackNode.setMimeType(mimeType);
                    trackNode.setUrl(FileSystemUtils.getFileUrl(path));
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        trackNode.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    trackNode.setParent(PathUtils.getParentFolder(path));

                    // add Music to List
                    LIMediaDescription track = new LIMediaDescription();
                    track.setDuration(duration);
                    track.setId(id);
                    track.setTitle(title);
                    track.setAlbum(album);
                    track.setArtist(artist);
                    track.setAlbumPosition(number);
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        track.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    track.setPath(path);

                    trackNode.setDescription(track);

                    trackList.add(trackNode);
                } while (cursor.moveToNext());
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            // The database is closed after the cursor; a later call reopens it through
            // getReadableDatabase.
            db.close();
        }
        // return track list
        return trackList;
    }

    /**
     * Return a list of album for a specific artist
     *
     * @param artist LIMusicArtist for which we will query albums
     * @return List of LIMusicAlbum
     */
    public List<LIMusicAlbum> getAlbumsForArtist(LIMusicArtist artist) {

        // Works in two phases: tracks of the artist are loaded into musicFromAlbums, then grouped
        // by album id into albumList.
        List<LIMusicAlbum> albumList = new ArrayList<LIMusicAlbum>();
        List<LINode> musicFromAlbums = new ArrayList<LINode>();

        SQLiteDatabase db = this.getReadableDatabase();

        // build query
        String query = "SELECT "+MUSIC_KEY_ID+" as id, "+MUSIC_KEY_TITLE+" as title, "
                +MUSIC_KEY_PATH+" as path, "+MUSIC_KEY_PVW+" as pvw, "+MUSIC_KEY_DURATION+" as duration, "
                +MUSIC_KEY_NUMBER+" as number, "+ALBUM_KEY_ID+" as album_id, "+ ALBUM_KEY_NAME+" as album_title, "
                +ALBUM_KEY_PVW+" as album_pvw"
                + " FROM "+TABLE_TRACKS
                + " LEFT JOIN "+TABLE_ALBUMS+" ON "+MUSIC_KEY_ALBUM_ID+"="+ALBUM_KEY_ID
                + " WHERE "+MUSIC_KEY_TRACK_ARTIST_ID +" = ?;";

        // Tracks are selected by track_artist_id equal to the artist's id; the Album LEFT JOIN
        // keeps tracks without an album, whose album_id is null and reads as 0.
        Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(artist.getId())});
        try {
            // loop through our result
            if (cursor.moveToFirst()) {
                do {
                    // album_id, album_title and album_pvw are aliases used only by this query, so
                    // they are written as literals rather than alias constants.
                    int albumId = cursor.getInt(cursor.getColumnIndex("album_id"));
                    String title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));
                    String albumTitle = cursor.getString(cursor.getColumnIndex("album_title"));
                    int id = cursor.getInt(cursor.getColumnIndex(ALIAS_ID));
                    int duration = cursor.getInt(cursor.getColumnIndex(ALIAS_DURATION));
                    String path = cursor.getString(cursor.getColumnIndex(ALIAS_PATH));
                    String imagePath = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));
                    int number = cursor.getInt(cursor.getColumnIndex(ALIAS_NUMBER));


                    LINode trackNode = new LINode();
                    trackNode.setName(PathUtils.nameFromPath(path));
                    trackNode.setPath(path);
                    trackNode.setType(1);
                    trackNode.setUrl(FileSystemUtils.getFileUrl(path));
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        trackNode.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    trackNode.setParent(PathUtils.getParentFolder(path));

                    // add Music to List
                    LIMediaDescription track = new LIMediaDescription();
                    track.setDuration(duration);
                    track.setId(id);
                    track.setTitle(title);
                    track.setAlbum(albumTitle);
                    track.setAlbumId(albumId);
                    // Artist name and id come from the passed-in LIMusicArtist, not from the
                    // database.
                    track.setArtist(artist.getName());
                    track.setArtistId(artist.getId());
                    track.setAlbumPosition(number);
                    if(imagePath!=null && !imagePath.isEmpty()) {
                        track.setThumbnailUrl("http://localhost:60103/fs" + imagePath);
                    }
                    track.setPath(path);
                    // Only tracks with a positive album id get a poster, taken from the album's
                    // own pvw rather than the track's preview.
                    if(albumId>0) {

                        String albumPvw = cursor.getString(cursor.getColumnIndex("album_pvw"));
                        if(albumPvw!=null && !albumPvw.isEmpty()) {
                            track.setPosterUrl("http://localhost:60103/fs" + albumPvw);
                        }

                        track.setAlbumId(albumId);
                        track.setArtistId(artist.getId());
                    }

                    trackNode.setDescription(track);

                    musicFromAlbums.add(trackNode);
                } while (cursor.moveToNext());
            }
        } finally {
            // Make sure to close the cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            // The database is closed before grouping, since the second phase works only on the
            // nodes already built in memory.
            db.close();
        }

        // Per album id, first holds the summed track duration as a long and second the number of
        // tracks seen.
        Map<Integer, Pair<Long,Integer>> albumDuration = new HashMap<Integer, Pair<Long,Integer>>();

        Map<Integer, LIMusicAlbum> albums = new HashMap<Integer, LIMusicAlbum>();

        // collect all trackNodes we loaded from database and generate albums
        for(LINode track : musicFromAlbums) {

            // Tracks without a description or with album id 0 or less are skipped, so tracks
            // lacking an album never produce an album entry.
            if(track.getDescription()!=null) {
                int albumId = track.getDescription().getAlbumId();

                if(albumId>0) {
                    // For an album already seen, the duration is added and the count raised: album
                    // 7 with tracks of 180 and 240 ends as the pair 420 and 2.
                    if (albumDuration.containsKey(albumId)) {
                        long duration = albumDuration.get(albumId).first + track.getDescription().getDuration();
                        int tracks = albumDuration.get(albumId).second;

                        albumDuration.put(albumId, new Pair<Long, Integer>(duration, tracks + 1));

                        // Skips album creation, because the album object was made when this id was
                        // first met.
                        continue;
                    }

                    // The first track met for an album supplies its title, artist and image, and
                    // the image is that track's thumbnail, not the album poster.
                    LIMusicAlbum album = new LIMusicAlbum();
                    album.setId(albumId);
                    album.setTitle(track.getDescription().getAlbum());
                    album.setArtist(track.getDescription().getArtist());
                    album.setImageUrl(track.getDescription().getThumbnailUrl());

                    //add entry
                    albumDuration.put(albumId, new Pair<Long, Integer>(track.getDescription().getDuration(), 1));
                    albums.put(albumId, album);
                }
            }
        }

        // Totals are copied onto each album at the end; albums come out in HashMap iteration
        // order, which does not follow the cursor order of the tracks.
        for(Map.Entry<Integer,LIMusicAlbum> album : albums.entrySet()) {
            LIMusicAlbum curr = album.getValue();
            curr.setDuration(albumDuration.get(album.getKey()).first);
            curr.setTrackCount(albumDuration.get(album.getKey()).second);


            albumList.add(curr);
        }
        // return album list
        return albumList;
    }
}
