/*
 * Sends analytics events for VM start, game start and game resume. Each event name and property
 * key comes from a string resource looked up through the held context.
 */
package com.sylemex.shadow.games.utils.analytics

import android.content.Context
import com.sylemex.shadow.common.analytics.Analytics
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R

class AnalyticsHelper(var context: Context) {

    fun trackStartVM() {

        // A VM start is tracked with no properties.
        val deviceProperties: Map<String, String?> = emptyMap()

        Analytics.track(context.getString(R.string.key_track_launch_vm), deviceProperties)
    }

    fun trackStartGame(duration: Long, game: Game) {

        // The duration is recorded as given, together with the game's id and title.
        val deviceProperties = mapOf(
            context.getString(R.string.key_track_game_launch_duration) to duration,
            context.getString(R.string.key_track_game_id) to game.id,
            context.getString(R.string.key_track_game_name) to game.title
        )

        Analytics.track(
            context.getString(R.string.key_track_start_game), deviceProperties)
    }


    /**
     * Sends the same id and title properties as trackStartGame, without a duration.
     */
    fun resumeGame(game: Game) {

        val deviceProperties = mapOf(
            context.getString(R.string.key_track_game_id) to game.id,
            context.getString(R.string.key_track_game_name) to game.title
        )

        Analytics.track(
            context.getString(R.string.key_track_resume_game), deviceProperties)
    }
}
