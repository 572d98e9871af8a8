/*
 * Loads the tracks under a path from MetaRepository and sorts them by title case-insensitively, so
 * "alpha" comes before "Beta". It wraps each track with its computed status as a BrowseViewModel
 * and hands the list to the view. The work runs on the io scheduler, and results arrive on the ui
 * scheduler.
 */
package com.dalmenex.lima.ui.music.tracks

import android.database.sqlite.SQLiteException

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.valrotor.core.utils.NodeStatusUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

class MusicTracksPresenter @Inject constructor(private val metaRepository: MetaRepository,
                                               private val view: MusicTracksContract.View,
                                               private val schedulerProvider: ISchedulerProvider,
                                               private val nodeStatusUtils: NodeStatusUtils)
  : MusicTracksContract.Presenter {

  /**
   * Created by start(). While it is null, getTracks() subscribes nothing, and stop() throws if
   * start() never ran.
   */
  private var disposables: CompositeDisposable? = null

  override fun getTracks(path: String) {
    disposables?.add(metaRepository.getTracks(path)
      .flatMap { nodes ->
        // Case-insensitive title order; nodes without both titles compare as equal
        Collections.sort(nodes, { o1, o2 ->
          if (o1.description!!.title != null && o2.description!!.title != null) {
            o1.description!!.title!!.toLowerCase().compareTo(o2.description!!.title!!.toLowerCase())
          } else 0
        })
        Observable.just(nodes.map {
          val status = nodeStatusUtils.computeStatus(it)
          BrowseViewModel(it, status)
        })
      }
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.ui())
      .subscribe({
        // A null or empty result shows the empty state. On failure, a SQLiteException also shows
        // the empty state, while any other error shows the loading error.
        if (it != null && !it.isEmpty()) view.setList(it) else view.setEmpty()
      }, {
        Timber.e(it)
        if (it is SQLiteException) view.setEmpty() else view.setErrorLoading()
      }))
  }

  override fun start() {
    disposables = CompositeDisposable()
  }

  override fun stop() {
    disposables?.dispose() ?: throw NullPointerException()
  }

}
