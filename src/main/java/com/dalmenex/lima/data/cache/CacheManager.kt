/*
 * Manages the core's cache through an Rx wrapper, covering size and running-state reads, clearing,
 * and sizing the cache from free external storage. initCacheSize reads the automatic-cache
 * preference to choose a size limit, then passes that limit to setCacheSize. clearCache starts the
 * clear and returns a stream that polls the running flag.
 */
package com.dalmenex.lima.data.cache

import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc
import com.dalmenex.lima.di.ApplicationScope
import com.dalmenex.lima.utils.SystemDisk
import com.valrotor.core.preferences.PreferencesHelper
import com.valrotor.core.utils.BytesHelper
import io.reactivex.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

@ApplicationScope
class CacheManager @Inject constructor(
  private val coreCacheDataSourceRpc: RxCoreCacheDataSourceRpc,
  private var preferenceHelper: PreferencesHelper
) {

  val cacheSize: Observable<Long>
    get() = coreCacheDataSourceRpc.getCacheSize()

  val isRunning: Observable<Boolean>
    get() = coreCacheDataSourceRpc.isRunning()

  fun clearCache(): Observable<Boolean> {
    // The clear is subscribed here, apart from the returned stream, and its outcome is only
    // logged.
    coreCacheDataSourceRpc.clearCache().subscribe(
      { Timber.i("Cache clear called") },
      { 
        Timber.e(it)
      }
    )

    // Poll the running state every 500 ms while the clear is still in progress
    return isRunning
      .delay(500, TimeUnit.MILLISECONDS)
      .repeatWhen { completions ->
        completions.delay(500, TimeUnit.MILLISECONDS)
      }
      .takeWhile { it }
  }

  fun setCacheSize(size: Long): Observable<Boolean> {
    return coreCacheDataSourceRpc.setCacheSize(size)
  }

  fun initCacheSize(): Observable<Boolean> {
    return Observable.just(preferenceHelper.getCacheAutomatic())
        .flatMap {
          val maxCacheSize: Long = if (preferenceHelper.getCacheAutomatic()) {
            // With 2,000,000,000 free bytes in automatic mode, the size is 200,000,000. With
            // 300,000,000 free bytes it would be 30,000,000, which is raised to the 50,000,000
            // floor. In manual mode, free space is capped at 256,000,000.
            max(MIN_CACHE_SIZE, (SystemDisk.getExternalAvailableSpaceInBytes() * .10).toLong())
          } else {
            min(MAX_CACHE_SIZE, SystemDisk.getExternalAvailableSpaceInBytes())
          }

          Timber.d("Init cache size to ${BytesHelper.humanReadableByteCount(maxCacheSize)}")
          setCacheSize(maxCacheSize)
        }
  }

  companion object {

    const val MIN_CACHE_SIZE = (50 * 1e6).toLong()
    const val MAX_CACHE_SIZE = (256 * 1e6).toLong()
  }
}
