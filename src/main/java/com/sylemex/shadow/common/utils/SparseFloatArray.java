/*
 * Wraps a SparseArray of boxed Floats and maps an absent key to a fallback chosen by the caller.
 */
package com.sylemex.shadow.common.utils;

import android.util.SparseArray;

/**
 * Floats keyed by int.
 */
public class SparseFloatArray {
    private final SparseArray<Float> values = new SparseArray<>();

    public void put(int key, float value) {
        values.put(key, value);
    }

    /**
     * A missing key reads as 0f, which cannot be told apart from a stored zero.
     */
    public float get(int key) {
        return get(key, 0f);
    }

    public float get(int key, float valueIfKeyNotFound) {
        Float value = values.get(key);
        return value == null ? valueIfKeyNotFound : value;
    }
}
