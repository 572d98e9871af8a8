/*
 * Answers metadata queries from local SQLite helpers for music and movies, and reads a node's
 * description from the core node source. Each query wraps its argument in Observable.just and
 * performs the lookup inside flatMap. The helper call therefore runs on subscription, on whatever
 * scheduler the caller chooses, rather than when the method is called, and any exception it throws
 * reaches subscribers as an error. Tracks for an artist are built by chaining the album query into
 * the per-album track query.
 */
package com.dalmenex.lima.data.meta

import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.meta.MovieSQLiteHelper
import com.valrotor.core.meta.MusicSQLiteHelper
import com.valrotor.core.model.LIMediaDescription
import com.valrotor.core.model.LIMovieRole
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode
import com.valrotor.core.rpc.nodes.CoreNodeDataSource

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.IOException

import javax.inject.Inject

/**
 * Implementation of the data source that reads metadata from the local SQLite helpers.
 */
class SqlMetaDataSource @Inject constructor(private val movieSQLiteHelper: MovieSQLiteHelper, private val musicSQLiteHelper: MusicSQLiteHelper, private val coreNodeDataSource: CoreNodeDataSource) : MetaDataSource {

    override fun getAlbums(path: String): Observable<List<LIMusicAlbum>> {
        return Observable.just(path)
                .flatMap { path -> Observable.just(musicSQLiteHelper.getAllAlbums(path)) }
    }

    override fun getAlbums(artist: LIMusicArtist): Observable<List<LIMusicAlbum>> {
        return Observable.just(artist)
                .flatMap { artist ->  Observable.just(musicSQLiteHelper.getAlbumsForArtist(artist))}
    }

    override fun  getArtists(path: String): Observable<List<LIMusicArtist>> {
        return Observable.just(path)
                .flatMap { path -> Observable.just(musicSQLiteHelper.getAllArtist(path)) }
    }

    /**
     * The Int argument is handed straight to the movie helper's casting lookup.
     */
    override fun getCasting(path: Int): Observable<List<LIMovieRole>> {
        return Observable.just(path)
                .flatMap { path -> Observable.just(movieSQLiteHelper.getCasting(path)) }
    }

    override fun getDescription(node: LINode):Observable<LIMediaDescription>{
        return Observable.just(node)
                .flatMap(object : Function<LINode, ObservableSource<Map<String, Any>>> {
                    // Turns LimaErrorException and IOException from read into error streams, so
                    // subscribers get onError instead of a thrown exception.
                    override fun apply(node: LINode): Observable<Map<String, Any>>? {
                        try {
                            return Observable.just(coreNodeDataSource.read(node))
                        } catch (e: LimaErrorException) {
                            return Observable.error(e)
                        } catch (e: IOException) {
                            return Observable.error(e)
                        }

                    }
                })
                .flatMap { result ->
                    val description = LIMediaDescription()
                    // Only the video duration key is used; if it is missing, the description is
                    // emitted with its default duration.
                    if (result.containsKey("video.duration")) {
                        // The value must be a Float; any other type throws ClassCastException,
                        // which flatMap delivers as an error.
                        val duration = result["video.duration"] as Float
                        // Adding 0.5 before truncating rounds non-negative values to the nearest
                        // whole number, so 12.4 gives 12 and 12.5 gives 13.
                        description.duration = (duration + 0.5).toLong()
                    }
                    Observable.just(description)
                }
    }

    override fun getMovies(path: String): Observable<List<LINode>>{
        return Observable.just(path)
                .flatMap { path -> Observable.just(movieSQLiteHelper.getAllMovies(path)) }
    }

    override fun getTracks(path: String): Observable<List<LINode>> {
        return Observable.just(path)
                .flatMap { path -> Observable.just(musicSQLiteHelper.getAllTracks(path)) }
    }

    override fun getTracks(album : LIMusicAlbum): Observable<List<LINode>> {
        // Only the album id reaches the helper, so the rest of the album object does not affect
        // the result.
        return Observable.just(album.id)
                .flatMap { albumId ->  Observable.just(musicSQLiteHelper.getTracksForAlbum(albumId))}
    }

    /**
     * Emits each album of the artist, fetches its tracks, gathers the per-album lists with toList,
     * then flattens them into one list. For example, albums with 2 and 3 tracks yield one list of
     * 5. An artist with no albums yields an empty list. The inner streams here subscribe
     * synchronously, so the tracks follow album order.
     */
    override fun getTracks(artist: LIMusicArtist): Single<List<LINode>> {
        return getAlbums(artist).flatMapIterable { albums -> albums }
                        .flatMap { album -> getTracks(album) }
                        .toList()
                        .map { it -> it.flatMap { it } }

    }
}
