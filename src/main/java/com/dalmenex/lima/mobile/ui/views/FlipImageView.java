/*
 * An image view that shows one of two drawables and switches between them when tapped, either at
 * once or through a 3D flip animation. The front face is whatever drawable the view already holds
 * when init runs, and the back face comes from the flipDrawable attribute or setFlippedDrawable.
 * init reads resource defaults, overrides them from layout attributes, builds the inner
 * FlipAnimator and registers the view as its own click listener. toggleFlip either sets the
 * opposite drawable directly or hands it to the animator, which swaps it in halfway through. The
 * animator's start and end callbacks drive isFlipping and the optional OnFlipListener, while
 * isFlipped changes as soon as a flip is requested.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.dalmenex.lima.mobile.R;

public class FlipImageView extends AppCompatImageView implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Bit flags tested against the flipRotations attribute in init; for example a value of 3
     * enables rotation about both X and Y.
     */
    private static final int FLAG_ROTATION_X = 0x01;

    private static final int FLAG_ROTATION_Y = 0x02;

    private static final int FLAG_ROTATION_Z = 0x04;

    /**
     * Static, so one interpolator instance is shared by every view that has no flipInterpolator
     * attribute.
     */
    private static final Interpolator fDefaultInterpolator = new BounceInterpolator();

    private Drawable aFaceDrawable;
    private Drawable bFaceDrawable;

    private FlipAnimator flipAnimator;

    private OnFlipListener flipListener;

    /**
     * Decides whether taps and setFlipped(boolean) animate; setFlipped(boolean, boolean) and
     * toggleFlip(boolean) take their own choice.
     */
    private boolean isDefaultAnimated;
    private boolean isFlipped;

    /**
     * True only between the animation's start and end callbacks; direct, unanimated flips never
     * touch it.
     */
    private boolean isFlipping;
    private boolean isRotationReversed;
    private boolean isRotationXEnabled;
    private boolean isRotationYEnabled;
    private boolean isRotationZEnabled;

    public FlipImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FlipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The listener runs before isFlipping is cleared, so during onFlipEnd isFlipping() still
     * returns true.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (flipListener != null) {
            flipListener.onFlipEnd(this);
        }

        isFlipping = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * The listener runs before isFlipping is set, so during onFlipStart isFlipping() still returns
     * false.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (flipListener != null) {
            flipListener.onFlipStart(this);
        }

        isFlipping = true;
    }

    /**
     * The flip is requested first, so when the listener's onClick runs isFlipped() already reports
     * the new state.
     */
    @Override
    public void onClick(View view) {
        toggleFlip();

        if (flipListener != null) {
            flipListener.onClick(this);
        }
    }

    public FlipAnimator getFlipAnimation() {
        return flipAnimator;
    }

    public boolean isAnimated() {
        return isDefaultAnimated;
    }

    public void setAnimated(boolean isAnimated) {
        this.isDefaultAnimated = isAnimated;
    }

    public boolean isFlipped() {
        return isFlipped;
    }

    public void setFlipped(boolean isFlipped) {
        setFlipped(isFlipped, isDefaultAnimated);
    }

    public boolean isFlipping() {
        return isFlipping;
    }

    public boolean isRotationReversed() {
        return isRotationReversed;
    }

    public void setRotationReversed(boolean isRotationReversed) {
        this.isRotationReversed = isRotationReversed;
    }

    public boolean isRotationXEnabled() {
        return isRotationXEnabled;
    }

    public void setRotationXEnabled(boolean isRotationXEnabled) {
        this.isRotationXEnabled = isRotationXEnabled;
    }

    public boolean isRotationYEnabled() {
        return isRotationYEnabled;
    }

    public void setRotationYEnabled(boolean isRotationYEnabled) {
        this.isRotationYEnabled = isRotationYEnabled;
    }

    public boolean isRotationZEnabled() {
        return isRotationZEnabled;
    }

    public void setRotationZEnabled(boolean isRotationZEnabled) {
        this.isRotationZEnabled = isRotationZEnabled;
    }

    /**
     * Applies to the shared animator, so it changes every later flip, not one in progress.
     */
    public void setDuration(int duration) {
        flipAnimator.setDuration(duration);
    }

    /**
     * Does nothing when the view is already in the requested state, so no animation or listener
     * callback fires.
     */
    public void setFlipped(boolean isFlipped, boolean isAnimated) {
        if (isFlipped != this.isFlipped) {
            toggleFlip(isAnimated);
        }
    }

    /**
     * Replaces the back face; it is shown at once only while the view is flipped, otherwise it
     * appears on the next flip.
     */
    public void setFlippedDrawable(Drawable drawable) {
        bFaceDrawable = drawable;

        if (isFlipped) {
            setImageDrawable(bFaceDrawable);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        flipAnimator.setInterpolator(interpolator);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        flipListener = listener;
    }

    /**
     * Replaces the front face; it is shown at once only while the view is not flipped.
     */
    public void setaFaceDrawable(Drawable drawable) {
        aFaceDrawable = drawable;

        if (!isFlipped) {
            setImageDrawable(aFaceDrawable);
        }
    }

    /**
     * The target is the face opposite the current state. When animated, the drawable changes only
     * at the animation's midpoint, yet isFlipped is toggled immediately in both branches.
     */
    public void toggleFlip(boolean isAnimated) {
        if (isAnimated) {
            flipAnimator.setToDrawable(isFlipped ? aFaceDrawable : bFaceDrawable);
            startAnimation(flipAnimator);
        } else {
            setImageDrawable(isFlipped ? aFaceDrawable : bFaceDrawable);
        }

        isFlipped = !isFlipped;
    }

    /**
     * Called from every constructor; flipAnimator is created here, so setDuration and
     * setInterpolator fail if used before it. Resource values are the fallbacks for each attribute
     * missing from the layout.
     */
    private void init(Context context, AttributeSet attributeSet, int defStyle) {
        int defaultDuration = context.getResources().getInteger(R.integer.default_fiv_duration);
        int defaultRotations = context.getResources().getInteger(R.integer.default_fiv_rotations);

        boolean isDefaultA = context.getResources().getBoolean(
                R.bool.default_fiv_isAnimated);
        boolean isDefaultB = context.getResources().getBoolean(R.bool.default_fiv_isFlipped);
        boolean isDefaultC = context.getResources().getBoolean(
                R.bool.default_fiv_isRotationReversed);

        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlipImageView, defStyle, 0);

        isDefaultAnimated = a.getBoolean(R.styleable.FlipImageView_isAnimated, isDefaultA);

        isFlipped = a.getBoolean(R.styleable.FlipImageView_isFlipped, isDefaultB);

        bFaceDrawable = a.getDrawable(R.styleable.FlipImageView_flipDrawable);

        int duration = a.getInt(R.styleable.FlipImageView_flipDuration, defaultDuration);

        // A missing attribute yields 0, which selects the shared default interpolator.
        int interpolatorId = a.getResourceId(R.styleable.FlipImageView_flipInterpolator, 0);

        Interpolator flipInterpolator =
                interpolatorId > 0
                        ? AnimationUtils.loadInterpolator(context, interpolatorId)
                        : fDefaultInterpolator;

        int rotations = a.getInteger(R.styleable.FlipImageView_flipRotations, defaultRotations);

        // Each axis is enabled independently; for example rotations = 5 enables X and Z but not Y.
        isRotationXEnabled = (rotations & FLAG_ROTATION_X) != 0;
        isRotationYEnabled = (rotations & FLAG_ROTATION_Y) != 0;
        isRotationZEnabled = (rotations & FLAG_ROTATION_Z) != 0;

        // Read after the superclass constructor has applied the layout's image, so that image
        // becomes the front face.
        aFaceDrawable = getDrawable();

        isRotationReversed = a.getBoolean(R.styleable.FlipImageView_reverseRotation, isDefaultC);

        flipAnimator = new FlipAnimator();

        flipAnimator.setAnimationListener(this);
        flipAnimator.setInterpolator(flipInterpolator);
        flipAnimator.setDuration(duration);

        // A caller's later setOnClickListener replaces this one, which stops taps from flipping
        // the view.
        setOnClickListener(this);
        setImageDrawable(isFlipped ? bFaceDrawable : aFaceDrawable);

        isFlipping = false;

        // Recycled only after the last attribute read, since the TypedArray is unusable
        // afterwards.
        a.recycle();
    }

    private void toggleFlip() {
        toggleFlip(isDefaultAnimated);
    }

    /**
     * Rotates the view by 180 degrees over its run on each enabled axis, pushes it away from the
     * camera in depth, and swaps in toDrawable at the halfway point.
     */
    private class FlipAnimator extends Animation {

        private Camera camera;

        private float centerX;
        private float centerY;

        private Drawable toDrawable;

        /**
         * Makes the drawable swap happen once per run even though applyTransformation is called on
         * many frames past 0.5; setToDrawable resets it.
         */
        private boolean visibilitySwapped;

        public FlipAnimator() {
            // Keeps the final transformation applied after the animation ends.
            setFillAfter(true);
        }

        @Override
        protected void applyTransformation(float percentage, Transformation t) {
            // The fraction 0..1 becomes 0..π radians, so degPercentage is simply percentage × 180;
            // for example 0.25 gives 45 degrees.
            double radPercentage = percentage * Math.PI;
            float degPercentage = (float) (radPercentage * 180 / Math.PI);

            if (isRotationReversed) {
                degPercentage = -degPercentage;
            }

            // From halfway on, 180 degrees is subtracted (or added when reversed) so the new face
            // turns from -90 to 0 instead of 90 to 180 and is not seen mirrored; for example 0.75
            // gives 135 − 180 = −45.
            if (percentage >= 0.5f) {
                if (isRotationReversed) {
                    degPercentage += 180;
                } else {
                    degPercentage -= 180;
                }

                if (!visibilitySwapped) {
                    setImageDrawable(toDrawable);

                    visibilitySwapped = true;
                }
            }

            Matrix matrix = t.getMatrix();
            camera.save();
            // The depth offset is sin(π × percentage) × 150: 0 at both ends and 150 at the
            // midpoint, so the view recedes while edge-on.
            camera.translate(0, 0, (float) (Math.sin(radPercentage) * 150));
            camera.rotateX(isRotationXEnabled ? degPercentage : 0);
            camera.rotateY(isRotationYEnabled ? degPercentage : 0);
            camera.rotateZ(isRotationZEnabled ? degPercentage : 0);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the centre before the camera matrix and back after makes the
            // rotation pivot on the view's centre instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        /**
         * Run by the framework with the view's size before the animation plays; integer division
         * means a width of 101 gives centerX 50.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);

            camera = new Camera();
            centerX = width / 2;
            centerY = height / 2;
        }

        /**
         * Must be called before each startAnimation so the midpoint swap can fire again on the
         * next run.
         */
        public void setToDrawable(Drawable drawable) {
            toDrawable = drawable;
            visibilitySwapped = false;
        }
    }

    public interface OnFlipListener {

        void onClick(FlipImageView view);

        void onFlipEnd(FlipImageView view);

        void onFlipStart(FlipImageView view);
    }
}
