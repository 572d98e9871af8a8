/*
 * Implements a dialog preference that stores a float fraction clamped to [0, 1], which a seek bar
 * edits. The summary maps that fraction linearly onto a minimum and maximum read from XML
 * attributes. Opening the dialog turns the fraction into seek-bar steps, and user touches update a
 * pending step count. Closing with a positive result converts the steps back, asks the change
 * listener, then stores and persists the value through setValue.
 */
package com.sylemex.shadow.settings.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.sylemex.shadow.R;

public class SliderPreference extends DialogPreference {

    /**
     * Number of seek-bar steps for the full range, giving a fraction resolution of 0.0001. For
     * example, 0.25 becomes progress 2500.
     */
    private static final int SEEKBAR_RESOLUTION = 10000;
    private int mSummaryResId;
    private float mValue;
    private float mMinValue;
    private float mMaxValue;
    /**
     * Pending seek-bar position while the dialog is open. It is committed only in onDialogClosed.
     */
    private int mSeekBarValue;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public SliderPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        // Maps the fraction onto the attribute range for display. With min 10, max 20 and value
        // 0.25 the format argument is 10 + 0.25 × 10 = 12.5.
        return getContext().getString(mSummaryResId, mMinValue + (mValue * (mMaxValue - mMinValue)));
    }

    @Override
    protected View onCreateDialogView() {
        mSeekBarValue = (int) (mValue * SEEKBAR_RESOLUTION);

        View v = super.onCreateDialogView();

        SeekBar seekbar = (SeekBar) v.findViewById(R.id.slider_preference_seekbar);
        seekbar.setMax(SEEKBAR_RESOLUTION);
        seekbar.setProgress(mSeekBarValue);
        seekbar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
                        // Only user touches update the pending value, so the setProgress call
                        // above does not count as a change.
                        if (fromTouch) {
                            mSeekBarValue = value;
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seek) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seek) {
                    }
                });

        return (v);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // On a negative close the pending steps are discarded, because onCreateDialogView
        // recomputes them from mValue on the next open.
        float newValue = (float) mSeekBarValue / SEEKBAR_RESOLUTION;
        if (positiveResult && callChangeListener(newValue)) {
            setValue(newValue);
        }

        super.onDialogClosed(positiveResult);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getFloat(index, 0.0f);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the persisted float is read with the current mValue as its fallback.
        // Otherwise the XML default is used, which onGetDefaultValue reads as 0 if absent.
        setValue(restorePersistedValue ? getPersistedFloat(mValue) : (Float) defaultValue);
    }

    // Getter for mValue (for external calls).
    public float getValue() {
        return mValue;
    }

    // Setter for mValue.
    //   * Clamps value to [0, 1].
    //   * Persists value immediately.
    //   * Visual indicators / data-binding updated (notifyChanged)
    public void setValue(float value) {
        // Clamp value.
        value = Math.max(0.0f, Math.min(value, 1.0f));

        // Persist.
        if (shouldPersist())
            persistFloat(value);

        // Save and notify.
        if (value != mValue) {
            // Persisting happens even for an unchanged value, but listeners are notified only on
            // an actual change.
            mValue = value;
            notifyChanged();
        }
    }

    // Must be called from constructors.
    private void setup(Context context, AttributeSet attrs) {
        // Set dialog resource.
        setDialogLayoutResource(R.layout.dialog_slider_preference);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SliderPreference);

        try {
            // Reads by index into the styleable array: 0 is the summary resource, 1 the maximum
            // and 2 the minimum. Any exception leaves the defaults in place, and finally always
            // recycles the array.
            mSummaryResId = a.getResourceId(0, -1);
            mMinValue = a.getFloat(2, 0.0F);
            mMaxValue = a.getFloat(1, 1.0F);
        } catch (Exception ignore) {
        } finally {
            a.recycle();
        }
    }
}
