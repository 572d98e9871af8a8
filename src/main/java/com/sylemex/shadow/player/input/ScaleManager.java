/*
 * Lets the user pinch-zoom and two-finger-pan a TextureView by building a Matrix and applying it
 * with setTransform. The ScaleGestureDetector's listener multiplies the scale, keeps the
 * cumulative scale between 1 and 5, and clamps the translation after zooming out. handle() runs
 * the detector first, then pans on two-finger moves, and reports scale and translation to the
 * engine. Events are consumed while a pinch or drag is active.
 */
package com.sylemex.shadow.player.input;

import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

public class ScaleManager extends BaseInputManager {
	private static final float MAX_SCALE = 5f;
	private static final float MIN_SCALE = 1f;

	private final TextureView mTargetView;

	private final ScaleGestureDetector mScaleDetector;

	/**
	 * Cumulative zoom, kept within [MIN_SCALE, MAX_SCALE] by onScale, and used for the pan limits.
	 */
	private float mCurrentScale = 1f;
	private float mPreviousX;
	private float mPreviousY;

	private Matrix mMatrix = new Matrix();
	private float[] mMatrixValues = new float[9];
	/**
	 * Set when a second finger lands and cleared when the last finger lifts. It keeps handle()
	 * consuming events between pinches.
	 */
	private boolean mIsDragInProgress = false;

	public ScaleManager(TextureView targetView) {
		mTargetView = targetView;
		mScaleDetector = new ScaleGestureDetector(targetView.getContext(), new ScaleListener());
		// With quick scale off, only a two-finger pinch zooms, not a double-tap-and-drag.
		mScaleDetector.setQuickScaleEnabled(false);
	}

	@Override
	public void setInputEngine(InputEngine inputEngine) {
		super.setInputEngine(inputEngine);
		if (inputEngine != null) {
			// Gives a newly attached engine the current zoom right away.
			inputEngine.onViewScaledChangedEvent(mCurrentScale);
		}
	}

	@Override
	public boolean handle(MotionEvent event) {
		// Check if touch screen or stylus event
		int toolType = event.getToolType(event.getActionIndex());
		if (toolType != MotionEvent.TOOL_TYPE_FINGER &&
				toolType != MotionEvent.TOOL_TYPE_STYLUS) {
			return false;
		}

		// Run scale gesture detection first
		mScaleDetector.onTouchEvent(event);

		// Read after the detector has run, so the values include any scale applied by this event.
		mMatrix.getValues(mMatrixValues);

		// onScale always scales both axes equally, so a value of 1 on both axes means the view is
		// unzoomed.
		boolean hasScale = (mMatrixValues[Matrix.MSCALE_X] != 1 && mMatrixValues[Matrix.MSCALE_Y] != 1);

		if (hasScale || mScaleDetector.isInProgress()) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// With a third finger down, the anchor point is not reset.
					if (event.getPointerCount() <= 2) {
						mPreviousX = event.getX();
						mPreviousY = event.getY();
					}
					// When the second finger lands, pointer 0 is reported to the engine with a
					// false flag and drag mode starts.
					if (event.getPointerCount() == 2) {
						if(mInputEngine != null) {
							mInputEngine.onFingerEvent(0, (int) event.getX(), (int) event.getY(), false, System.currentTimeMillis());
						}
						mIsDragInProgress = true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// Reset drag flag if it's the last finger on screen
					if (event.getPointerCount() == 1) {
						mIsDragInProgress = false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Handle drag event
					// Two finger drag
					if (event.getPointerCount() == 2) {
						// We use the main pointer only to use the direction
						float startX = mMatrixValues[Matrix.MTRANS_X];
						// The translation must stay within [-max, 0]. Example: width 1000 at scale
						// 2 gives maxX 1000. With startX at -900 and deltaX at -200 the result
						// would be -1100, so deltaX becomes -100 and the content lands at -1000.
						float startY = mMatrixValues[Matrix.MTRANS_Y];

						float screenX = mTargetView.getWidth();
						float screenY = mTargetView.getHeight();

						float maxY = screenY * mCurrentScale - screenY;
						float maxX = screenX * mCurrentScale - screenX;

						// Calculation of the distance between current touch x,y and previous x, y
						float deltaX = event.getX() - mPreviousX;
						float deltaY = event.getY() - mPreviousY;

						float width = Math.round(screenX * mCurrentScale);
						float height = Math.round(screenY * mCurrentScale);

						// If the scaled width is smaller than the view, horizontal movement is
						// zeroed and only Y is clamped. The height branch does the same for the
						// other axis.
						if (width < screenX) {
							deltaX = 0;
							if (startY + deltaY > 0) {
								deltaY = -startY;
							}
							else if (startY + deltaY < -maxY) {
								deltaY = -(startY + maxY);
							}
						}
						else if (height < screenY) {
							deltaY = 0;
							if (startX + deltaX > 0) {
								deltaX = -startX;
							}
							else if (startX + deltaX < -maxX) {
								deltaX = -(startX + maxX);
							}
						}
						else {
							if (startX + deltaX > 0) {
								deltaX = (-startX);
							}
							else if (startX + deltaX < -maxX) {
								deltaX = -(startX + maxX);
							}

							if (startY + deltaY > 0) {
								deltaY = -startY;
							}
							else if (startY + deltaY < -maxY) {
								deltaY = -(startY + maxY);
							}
						}

						// Display the view moved
						mMatrix.postTranslate(deltaX, deltaY);

						if(mInputEngine != null) {
							// Values are re-read after postTranslate and negated, so the engine
							// gets positive offsets into the zoomed content.
							mMatrix.getValues(mMatrixValues);
							mInputEngine.onViewScaledChangedEvent(mMatrixValues[Matrix.MSCALE_X]);
							mInputEngine.onViewTranslationChangedEvent((int) (-mMatrixValues[Matrix.MTRANS_X]), (int) (-mMatrixValues[Matrix.MTRANS_Y]));
						}

						mTargetView.setTransform(mMatrix);
						mTargetView.invalidate();

						// Moves the anchor so the next move event yields an incremental delta.
						mPreviousX = event.getX();
						mPreviousY = event.getY();
					}
					break;
			}
		}

		return mScaleDetector.isInProgress() || mIsDragInProgress;
	}

	@Override
	public boolean handle(KeyEvent event) {
		// Key events are never consumed.
		return false;
	}

	private class ScaleListener
			implements ScaleGestureDetector.OnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float width = mTargetView.getWidth();
			float height = mTargetView.getHeight();
			// Clamping example: at a scale of 4 a factor of 1.5 would give 6. The factor becomes
			// 5/4 = 1.25, so mCurrentScale ends at exactly 5.
			float scaleFactor = detector.getScaleFactor();
			// Calculation of the zoom index according to the amount of movement
			// between the fingers
			float newScale = mCurrentScale * scaleFactor;

			if (newScale > MAX_SCALE) {
				scaleFactor = MAX_SCALE / mCurrentScale;
				mCurrentScale = MAX_SCALE;
			}
			else if (newScale < MIN_SCALE) {
				scaleFactor = MIN_SCALE / mCurrentScale;
				mCurrentScale = MIN_SCALE;
			}
			else {
				mCurrentScale = newScale;
			}

			// The test uses the unclamped newScale. When it is at most 1, scaling pivots on the
			// view center; otherwise it pivots on the pinch focus point.
			if (width * newScale <= width || newScale * height <= height) {
				mMatrix.postScale(scaleFactor, scaleFactor, width / 2, height / 2);
			}
			else {
				mMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			}

			// Zooming out shrinks the allowed range, so the translation is clamped back into
			// [-max, 0] using the same bounds as dragging.
			if (scaleFactor < 1f) {

				float maxX = width * mCurrentScale - width;
				float maxY = height * mCurrentScale - height;

				mMatrix.getValues(mMatrixValues);
				float currentTransX = mMatrixValues[Matrix.MTRANS_X];
				float currentTransY = mMatrixValues[Matrix.MTRANS_Y];

				// Fix position
				if (currentTransX < -maxX) {
					mMatrix.postTranslate(-(currentTransX + maxX), 0);
				}
				else if (currentTransX > 0) {
					mMatrix.postTranslate(-currentTransX, 0);
				}

				if (currentTransY < -maxY) {
					mMatrix.postTranslate(0, -(currentTransY + maxY));
				}
				else if (currentTransY > 0) {
					mMatrix.postTranslate(0, -currentTransY);
				}
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Returning true lets the detector go on to deliver onScale calls.
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {}
	}
}
