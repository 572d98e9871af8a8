/*
 * Saves and restores playback state per node in SharedPreferences, using one key per field built
 * from a fixed prefix plus the node id. getState rebuilds a MediaState from those keys, setState
 * writes all six fields in one committed edit, and resetState removes them in one committed edit.
 * Each method does its preference work inside flatMap, so reading or writing happens at
 * subscription rather than when the method is called. setState and resetState emit the Boolean
 * returned by commit.
 */
package com.dalmenex.lima.data.videoplayer

import android.content.SharedPreferences
import com.valrotor.core.model.LINode
import io.reactivex.Observable
import javax.inject.Inject

class PreferencesMediaStateRepository @Inject constructor(private val sharedPreferences: SharedPreferences) : MediaStateRepository {

    override fun getState(node: LINode): Observable<MediaState> {

        return Observable.just(node)
                .flatMap {
                    when {
                        // Only the position key decides whether a saved state exists. Any other
                        // missing field falls back to its default: -1 for time and tracks, true
                        // for playing, and an empty url. With no position key, the Observable
                        // errors with a NullPointerException naming the node's path.
                        sharedPreferences.contains(PREFS_MEDIA_STATE_PREFIX_POSITION + it.id) -> {
                            val progress = sharedPreferences.getFloat(PREFS_MEDIA_STATE_PREFIX_POSITION + it.id, 0.0f)
                            val time = sharedPreferences.getLong(PREFS_MEDIA_STATE_PREFIX_TIME + it.id, -1L)
                            val audioTrackIndex = sharedPreferences.getInt(PREFS_MEDIA_STATE_PREFIX_AUDIO + it.id, -1)
                            val subtitleTrackIndex = sharedPreferences.getInt(PREFS_MEDIA_STATE_PREFIX_SUBTITLE + it.id, -1)
                            val playState = sharedPreferences.getBoolean(PREFS_MEDIA_STATE_PREFIX_PLAYING + it.id, true)
                            val url = sharedPreferences.getString(PREFS_MEDIA_STATE_PREFIX_URL + it.id, "")
                            val mediaState = MediaState()
                            // The _time key feeds position and the _position key feeds progress.
                            // setState writes them with the same crossed mapping, so values
                            // round-trip.
                            mediaState.position = time
                            mediaState.progress = progress
                            mediaState.currentAudioTrack = audioTrackIndex
                            mediaState.currentSubtitleTrack = subtitleTrackIndex
                            mediaState.playing = playState
                            mediaState.url = url

                            Observable.just(mediaState)
                        }
                        else -> Observable.error(NullPointerException("No Media State saved for ${it.path}"))
                    }
                }
    }

    override fun setState(node: LINode, mediaState: MediaState): Observable<Boolean> {

        return Observable.just(mediaState)
                .flatMap {
                    // commit writes synchronously on the subscribing thread, and its true or false
                    // becomes the single emitted value.
                    Observable
                            .just(
                                    sharedPreferences.edit()
                                            .putFloat(PREFS_MEDIA_STATE_PREFIX_POSITION + node.id, it.progress)
                                            .putLong(PREFS_MEDIA_STATE_PREFIX_TIME + node.id, it.position)
                                            .putInt(PREFS_MEDIA_STATE_PREFIX_AUDIO + node.id, it.currentAudioTrack)
                                            .putInt(PREFS_MEDIA_STATE_PREFIX_SUBTITLE + node.id, it.currentSubtitleTrack)
                                            .putBoolean(PREFS_MEDIA_STATE_PREFIX_PLAYING + node.id, it.playing)
                                            .putString(PREFS_MEDIA_STATE_PREFIX_URL + node.id, it.url)
                                            .commit()
                            )
                }
    }

    override fun resetState(node: LINode): Observable<Boolean> {

        return Observable.just(node)
                .flatMap {
                    // Removing keys that are absent is harmless. Afterwards getState errors for
                    // this node until setState runs again.
                    Observable
                            .just(
                                    sharedPreferences.edit()
                                            .remove(PREFS_MEDIA_STATE_PREFIX_POSITION + it.id)
                                            .remove(PREFS_MEDIA_STATE_PREFIX_TIME + it.id)
                                            .remove(PREFS_MEDIA_STATE_PREFIX_AUDIO + it.id)
                                            .remove(PREFS_MEDIA_STATE_PREFIX_SUBTITLE + it.id)
                                            .remove(PREFS_MEDIA_STATE_PREFIX_PLAYING + it.id)
                                            .remove(PREFS_MEDIA_STATE_PREFIX_URL + it.id)
                                            .commit()
                            )
                }
    }

    companion object {
        /**
         * Keys append the id with no separator. For example, node id 42 gives
         * "prefs_media_state_position42".
         */
        private const val PREFS_MEDIA_STATE_PREFIX = "prefs_media_state"
        private val PREFS_MEDIA_STATE_PREFIX_POSITION = "${PREFS_MEDIA_STATE_PREFIX}_position"
        private val PREFS_MEDIA_STATE_PREFIX_TIME = "${PREFS_MEDIA_STATE_PREFIX}_time"
        private val PREFS_MEDIA_STATE_PREFIX_AUDIO = "${PREFS_MEDIA_STATE_PREFIX}_audio"
        private val PREFS_MEDIA_STATE_PREFIX_SUBTITLE = "${PREFS_MEDIA_STATE_PREFIX}_subtitle"
        private val PREFS_MEDIA_STATE_PREFIX_PLAYING = "${PREFS_MEDIA_STATE_PREFIX}_playing"
        private val PREFS_MEDIA_STATE_PREFIX_URL = "${PREFS_MEDIA_STATE_PREFIX}_url"
    }
}
