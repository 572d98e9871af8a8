/*
 * Holds a screen size and a rate, with the two sides reordered so that width is never smaller than
 * height.
 */
package com.sylemex.shadow.model;

public class Resolution {
    final public int width;
    final public int height;
    final public float rate;

    public Resolution(int width, int height, float rate) {
        // Width is always the longer side, regardless of orientation.
        this.width = Math.max(width, height);
        // For example, (1080, 1920, 60f) stores width 1920 and height 1080.
        this.height = Math.min(width, height);
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "Resolution{" +
                "width=" + width +
                ", height=" + height +
                ", rate=" + rate +
                '}';
    }
}
