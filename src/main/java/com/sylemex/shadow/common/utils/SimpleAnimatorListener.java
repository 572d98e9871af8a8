/*
 * Gives every AnimatorListener callback an empty body so callers override only the ones they need.
 * Because it is abstract, it must be subclassed, usually anonymously.
 */
package com.sylemex.shadow.common.utils;

import android.animation.Animator;

/**
 * An AnimatorListener that does nothing; override what you need.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
