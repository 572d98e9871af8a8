/*
 * Forwards every metadata query unchanged to the injected MetaDataSource. It adds no caching,
 * mapping or threading, so the emissions, errors and scheduling that callers see are exactly those
 * of the wrapped source. Because it also implements MetaDataSource, callers can depend on the
 * interface while the DI graph decides which concrete source is wrapped.
 */
package com.dalmenex.lima.data.meta

import com.valrotor.core.model.LIMediaDescription
import com.valrotor.core.model.LIMovieRole
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Concrete implementation to load informations from a data source.
 */
class MetaRepository @Inject constructor(private var sqlMetaDataSource: MetaDataSource) : MetaDataSource {

    override fun getAlbums(path: String): Observable<List<LIMusicAlbum>> {
        return sqlMetaDataSource.getAlbums(path)
    }

    override fun getAlbums(artist: LIMusicArtist): Observable<List<LIMusicAlbum>> {
        return sqlMetaDataSource.getAlbums(artist)
    }

    override fun  getArtists(path: String): Observable<List<LIMusicArtist>> {
        return sqlMetaDataSource.getArtists(path)
    }

    override fun getCasting(path: Int): Observable<List<LIMovieRole>> {
        return sqlMetaDataSource.getCasting(path)
    }

    override fun getDescription(node: LINode): Observable<LIMediaDescription> {
        return sqlMetaDataSource.getDescription(node)
    }

    override fun getMovies(path: String): Observable<List<LINode>>{
        return sqlMetaDataSource.getMovies(path)
    }

    override fun getTracks(path: String): Observable<List<LINode>> {
        return sqlMetaDataSource.getTracks(path)
    }

    override fun getTracks(album : LIMusicAlbum): Observable<List<LINode>> {
        return sqlMetaDataSource.getTracks(album)
    }

    /**
     * Passes the Single through untouched, so callers get the source's combined list of all the
     * artist's tracks in one emission.
     */
    override fun getTracks(artist: LIMusicArtist): Single<List<LINode>> {
        return sqlMetaDataSource.getTracks(artist)
    }
}
