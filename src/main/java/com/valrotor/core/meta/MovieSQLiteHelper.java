/*
 * Reads movie records and their casting from a SQLite file named movies.db at schema version 1.
 * getAllMovies turns every movie whose path starts with a given prefix into an LINode that carries
 * an LIMediaDescription. getCasting joins casting rows with people for one movie id and builds
 * LIMovieRole objects. Columns are looked up through the alias constants, which must match the
 * aliases written in the queries.
 */
package com.valrotor.core.meta;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrotor.core.model.LIMediaDescription;
import com.valrotor.core.model.LIMovieRole;
import com.valrotor.core.model.LINode;
import com.valrotor.core.utils.FileSystemUtils;
import com.valrotor.core.utils.PathUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

//TODO: Make thread-safe
public class MovieSQLiteHelper extends SQLiteOpenHelper {

    //-----------------------Database infos----------------

    private static final int DATABASE_VERSION = 1;
    /**
     * Aliases used with AS in the queries; getColumnIndex finds values by these names, so renaming
     * one means changing the query text as well.
     */
    private static final String ALIAS_ID = "id";
    private static final String ALIAS_PATH = "path";
    private static final String ALIAS_COVER = "cover";
    private static final String ALIAS_NAME = "title";
    private static final String ALIAS_YEAR= "year";
    private static final String ALIAS_DURATION = "duration";
    private static final String ALIAS_SYNOPSIS = "synopsis";
    private static final String ALIAS_PVW = "pvw";
    private static final String ALIAS_TYPE = "type";
    private static final String ALIAS_PERSON_ID = "person_id";
    private static final String ALIAS_MOVIE_ID = "movie_id";
    private static final String ALIAS_ACTOR_NAME = "actor_name";
    private static final String ALIAS_ACTOR_ID = "actor_id";
    private static final String ALIAS_ROLE= "role";
    private static final String TABLE_MOVIE = "movie";
    /**
     * Table-qualified column names that are spliced into the casting query.
     */
    private static final String MOVIE_KEY_PATH = "movie.path";
    private static final String MOVIE_KEY_COVER = "movie.cover";
    private static final String MOVIE_KEY_YEAR="movie.year";
    private static final String MOVIE_KEY_TITLE = "movie.title";
    private static final String MOVIE_KEY_SYNOPSIS = "movie.synopsis";
    private static final String MOVIE_KEY_DURATION = "movie.duration";
    private static final String MOVIE_KEY_PVW = "movie.pvw";
    private static final String MOVIE_KEY_ID = "movie.id";
    private static final String TABLE_CASTING = "casting";
    private static final String CASTING_KEY_ROLE = "casting.role";
    private static final String CASTING_KEY_TYPE = "casting.type";
    private static final String CASTING_KEY_PERSON_ID = "casting.person_id";
    private static final String CASTING_KEY_MOVIE_ID = "casting.movie_id";
    private static final String TABLE_PERSON = "person";
    private static final String PERSON_KEY_ID= "person.id";
    private static final String PERSON_KEY_NAME = "person.name";

    //-------------------Constructor---------
    public MovieSQLiteHelper( Context context) {
        // SQLiteOpenHelper opens this name in the app's default database directory.
        super(context, "movies.db" , null, DATABASE_VERSION);
    }
    //Empty function for compatibility
    //Nothing will be created or updated there, because the db already comes with the file
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //TODO: This is suboptimum, reduce the amount on calls
    // -------------Movie item----------------
    public List<LINode> getAllMovies(String path) {
        // A path of "/films" matches "/films/a.mkv" and also "/films2/b.mkv", because LIKE only
        // checks the prefix; a % or _ inside the path acts as a wildcard.
        final List<LINode> movies = new LinkedList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT movie.id as id, movie.path as path, movie.title as title, movie.pvw as pvw, movie.cover as cover, movie.year as year, movie.duration as duration, movie.synopsis as synopsis FROM movie WHERE movie.path LIKE ? ;";
        String selectionArgs[] = {path + "%"};

        Cursor cursor = null;
        try {
            // A missing movie table throws SQLException; the cursor then stays null and the method
            // returns an empty list.
            cursor = db.rawQuery(query, selectionArgs);
        } catch (SQLException e) {
            Timber.i("no such table: movie");
        }



        try {
            // moveToFirst returns false when there are no rows, which gives an empty list.
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String _path = cursor.getString(cursor.getColumnIndex(ALIAS_PATH));
                    int _id= cursor.getInt(cursor.getColumnIndex(ALIAS_ID));
                    int _duration=cursor.getInt(cursor.getColumnIndex(ALIAS_DURATION));

                    String _pathCover = cursor.getString(cursor.getColumnIndex(ALIAS_COVER));
                    // Cover and preview paths are appended to the same fixed URL prefix; an empty
                    // column gives no URL.
                    String _cover = _pathCover != null && !_pathCover.isEmpty() ? "http://localhost:60103/fs" + _pathCover : null;
                    String _title = cursor.getString(cursor.getColumnIndex(ALIAS_NAME));
                    String _synopsis = cursor.getString(cursor.getColumnIndex(ALIAS_SYNOPSIS));
                    // The year is read as an int and stored as its decimal text through
                    // String.valueOf.
                    int _year = cursor.getInt(cursor.getColumnIndex(ALIAS_YEAR));
                    String _pathPvw = cursor.getString(cursor.getColumnIndex(ALIAS_PVW));
                    String _pvw = _pathPvw != null && !_pathPvw.isEmpty() ? "http://localhost:60103/fs" + _pathPvw : null;
                    LINode movieItem = new LINode();
                    movieItem.setName(PathUtils.nameFromPath(_path));
                    movieItem.setPath(_path);
                    // Every movie node gets type 3 and a file URL built from its own path; its
                    // name and parent come from splitting that same path.
                    movieItem.setType(3);
                    movieItem.setUrl(FileSystemUtils.getFileUrl(_path));
                    // The preview URL serves as the thumbnail on both the node and the
                    // description, and may be null.
                    movieItem.setThumbnailUrl(_pvw);
                    movieItem.setParent(PathUtils.getParentFolder(_path));
                    LIMediaDescription mediaDescription = new LIMediaDescription();
                    mediaDescription.setPath(_path);
                    mediaDescription.setPosterUrl(_cover);
                    mediaDescription.setTitle(_title);
                    mediaDescription.setSynopsis(_synopsis);
                    mediaDescription.setYear(String.valueOf(_year));
                    mediaDescription.setThumbnailUrl(_pvw);
                    mediaDescription.setDuration(_duration);
                    mediaDescription.setId(_id);
                    movieItem.setDescription(mediaDescription);

                    // Add movie to movies
                    movies.add(movieItem);
                } while (cursor.moveToNext());
            }

        } finally {
            // This needs to be in a finally block or it could be left open
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        Log.d("getAllMovies()", movies.toString());
        return movies;
    }

    /**
     * Returns everyone linked to the movie id through person_id; casting rows with no matching
     * person row are dropped by the INNER JOIN. A row of type "director" gets an empty role and
     * isDirector true, while any other type reads the role column. A null type throws
     * NullPointerException from equals.
     */
    public List<LIMovieRole> getCasting(int movieId) throws NullPointerException{

        // The id is an int, so concatenation gives a plain number such as movie_id=42.
        final String query="SELECT "+CASTING_KEY_ROLE +" as "+ALIAS_ROLE +", "
                + CASTING_KEY_MOVIE_ID+" as "+ALIAS_MOVIE_ID +", "+
                CASTING_KEY_PERSON_ID+ " as "+ALIAS_PERSON_ID +", " +
                CASTING_KEY_TYPE+" as "+ALIAS_TYPE +", " +
                PERSON_KEY_ID+" as "+ALIAS_ACTOR_ID +", "+
                PERSON_KEY_NAME+ " as " +ALIAS_ACTOR_NAME+" FROM " +TABLE_CASTING   +
                " INNER JOIN " + TABLE_PERSON+
                " ON "+CASTING_KEY_PERSON_ID+"="+PERSON_KEY_ID+
                " WHERE "+CASTING_KEY_MOVIE_ID+ "="+movieId
                +";";
        final SQLiteDatabase db= this.getReadableDatabase();
        final Cursor cursor=db.rawQuery(query,null);
        List<LIMovieRole> castingList= new ArrayList<>();

        boolean isDirector;
        try {
        if (cursor.moveToFirst()){
            do{
                String role= "";
                String type=cursor.getString(cursor.getColumnIndex(ALIAS_TYPE));
                String actorName =cursor.getString(cursor.getColumnIndex(ALIAS_ACTOR_NAME));
                int idActor = cursor.getInt(cursor.getColumnIndex(ALIAS_ACTOR_ID));
                if(type.equals("director")){
                    isDirector=true;
                }
                else{
                    isDirector=false;
                    role=cursor.getString(cursor.getColumnIndex(ALIAS_ROLE));
                }
                LIMovieRole limovieRole = new LIMovieRole();
                limovieRole.setId(idActor);
                limovieRole.setDirector(isDirector);
                limovieRole.setRole(role);
                limovieRole.setName(actorName);
                // Add role to casting list
                castingList.add(limovieRole);

            } while (cursor.moveToNext());
        }
        }finally {
            // This needs to be in a finally block or it could be left open
            if (cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            // The database is closed as well, so the next call reopens it through
            // getReadableDatabase.
            db.close();
        }

        // Empty when the movie has no casting rows.
        return castingList;
    }

}
