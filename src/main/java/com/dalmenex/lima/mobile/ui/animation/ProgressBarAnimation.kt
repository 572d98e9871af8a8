package com.dalmenex.lima.mobile.ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * A [Animation] that progressively changes the progress bar value.
 */
class ProgressBarAnimation
/**
 * Constructor of the animation.
 * @param progressBar the progress bar to animate
 * @param from        the value from where start the animation
 * @param to          the value where progress bar will finish
 */
(private val progressBar: ProgressBar, private val from: Float, private val to: Float) : Animation() {

    // Linear step from `from` to `to`: from 20, to 80 at time 0.5 gives 20 - (20 - 80) * 0.5 = 50.
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        // Clamp the value to the maximum progress value.
        var value = from - (from - to) * interpolatedTime
        // Only the upper end is capped at 100; lower values pass through.
        if (value > DEFAULT_MAX_PROGRESS_VALUE) value = DEFAULT_MAX_PROGRESS_VALUE
        // toInt() truncates, so 49.9 shows as 49.
        progressBar.progress = value.toInt()
    }

    companion object {

        private val DEFAULT_MAX_PROGRESS_VALUE = 100f
    }
}
