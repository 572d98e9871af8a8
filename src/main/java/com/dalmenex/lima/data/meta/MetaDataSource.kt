/*
 * Defines the reactive contract for reading media metadata: descriptions of nodes, music tracks,
 * albums and artists, movies and movie casting. Most lookups are keyed by a path string or by a
 * music model. Results arrive as Observables of lists, except the artist track lookup, which
 * yields a single combined list.
 */
package com.dalmenex.lima.data.meta

import com.valrotor.core.model.LIMediaDescription
import com.valrotor.core.model.LIMovieRole
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Interface for accessing data.
 */
interface MetaDataSource {
    fun getDescription(node: LINode): Observable<LIMediaDescription>
    /**
     * This overload returns a Single rather than an Observable, so callers receive exactly one
     * list or an error.
     */
    fun getTracks(artist: LIMusicArtist):  Single<List<LINode>>
    fun getTracks(album: LIMusicAlbum): Observable<List<LINode>>
    fun getTracks(path : String): Observable<List<LINode>>
    fun getAlbums(artist: LIMusicArtist):  Observable<List<LIMusicAlbum>>
    fun getAlbums(path : String): Observable<List<LIMusicAlbum>>
    fun getArtists(path : String): Observable<List<LIMusicArtist>>
    fun getMovies(path : String): Observable<List<LINode>>
    /**
     * The parameter is named path, but it is an Int rather than a path string.
     */
    fun getCasting(path : Int) : Observable<List<LIMovieRole>>
}
