/*
 * A floating action button with two modes, each with its own icon. The XML mode attribute picks
 * the starting mode, and assigning currentMode swaps the icon. Clicks go to the optional listener.
 * startShimmering and stopShimmering create or drop a looping background-tint animation kept in
 * animator.
 */
package com.sylemex.shadow.home.ui.views

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.sylemex.shadow.home.R

class ShadowVmButton : FloatingActionButton {

    var onVMButtonClickListener: OnVMButtonClickListener? = null
    /**
     * The setter reloads the drawable on every assignment, so assigning the same mode again still
     * resets the icon.
     */
    var currentMode: Mode = Mode.SHADOW_TO_LOGIN
        set(value) {
            field = value
            setImageDrawable(value)
        }
    /**
     * Set by startShimmering and cleared by stopShimmering. While it is non-null, startShimmering
     * returns at once instead of creating a second animator.
     */
    var animator: ObjectAnimator? = null

    private val opposites = mapOf(
            Mode.SHADOW_TO_LOGIN to Mode.LOGIN_TO_SHADOW,
            Mode.LOGIN_TO_SHADOW to Mode.SHADOW_TO_LOGIN
    )

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ShadowVmButton, 0, 0)
        try {
            // A missing attribute falls back to 0, which is SHADOW_TO_LOGIN. The assignment goes
            // through the setter, so the first icon is loaded here.
            currentMode = getMode(typedArray.getInteger(R.styleable.ShadowVmButton_mode,
                    Mode.SHADOW_TO_LOGIN.styleableInt))
        } finally {
            // Recycling in finally releases the TypedArray even if getMode throws.
            typedArray.recycle()
        }
        // The listener is read at click time, so it can be set or replaced after construction.
        setOnClickListener { onVMButtonClickListener?.onClick(it) }
    }

    private fun setImageDrawable(mode: Mode) {
        setImageDrawable(ContextCompat.getDrawable(context, mode.drawableRes))
    }

    private fun getMode(styleableInt: Int): Mode {
        // Finds the mode by a linear match, so 1 gives LOGIN_TO_SHADOW. Any other value makes
        // first throw NoSuchElementException.
        return listOf(Mode.SHADOW_TO_LOGIN, Mode.LOGIN_TO_SHADOW).first { mode -> mode.styleableInt == styleableInt }
    }

    sealed class Mode(val styleableInt: Int, @DrawableRes val drawableRes: Int) {
        object SHADOW_TO_LOGIN : Mode(0, R.drawable.ic_user_signed_out)
        object LOGIN_TO_SHADOW : Mode(1, R.drawable.logo_shadow_only)
    }

    interface OnVMButtonClickListener {
        fun onClick(view: View)
    }

    private fun Drawable.startAsAnimatable() = (this as Animatable).start()

    fun startShimmering() {
        if (animator != null) return
        animator = ObjectAnimator
                .ofInt(this, "backgroundTint", Color.rgb(164, 0, 23), Color.rgb(246, 78, 91))
        animator?.apply {
            duration = 1000
            setEvaluator(ArgbEvaluator())
            interpolator = DecelerateInterpolator(2f)
            // Each animated value is applied as a single-color tint list, so the button's
            // background follows the animation frame by frame.
            addUpdateListener { backgroundTintList = ColorStateList.valueOf(it?.animatedValue as Int) }
            // With INFINITE and REVERSE, the tint runs back and forth between the two colors, one
            // second each way, until stopShimmering.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stopShimmering() {
        // Pausing leaves the tint at whatever color it had reached. Clearing the field lets a
        // later startShimmering build a fresh animator.
        animator?.pause()
        animator = null
    }

}
