/*
 * Formatting helpers for byte values: hex encoding of byte arrays, human-readable sizes with unit
 * prefixes, and two quadratic mappings between a progress-bar position and a scaled value that
 * undo each other.
 */
package com.valrotor.core.utils;

import android.view.animation.Interpolator;

import java.util.Locale;

public class BytesHelper {

    private static final long SIZE_KB = 1024L;
    public static final long SIZE_MB = 1024L * SIZE_KB;
    public static final long SIZE_GB = 1024L * SIZE_MB;

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] mdbytes) {
        char[] hexChars = new char[mdbytes.length * 2];
        for (int j = 0; j < mdbytes.length; j++) {
            // Masking turns a negative byte into 0..255, so byte -1 becomes 255, written as "FF"
            // from its high and low nibbles.
            int v = mdbytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String formatStringForPinnedSize(long current, long total) {
        return (humanReadableByteCount(current) + "/" + humanReadableByteCount(total));
    }

    public static String humanReadableByteCount(long bytes) {
        return humanReadableByteCountWithMinForComma(bytes, true, 0);
    }

    public static String humanReadableByteCountWithMinForComma(long bytes, boolean si, long minForComma) {
        int unit = si ? 1000 : 1024;
        String pre;

        if (bytes < unit) {
            return bytes + " B";
        }

        // exp is the power of the unit that fits. For 1,500,000 with si, the log ratio is about
        // 2.06, so exp is 2, the prefix is 'M' and the result is "1.5 MB", using the default
        // locale's decimal mark.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        int expminForComma = (int) (Math.log(minForComma) / Math.log(unit));
        pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");

        // A zero minForComma short-circuits to the one-decimal form. Otherwise sizes in a smaller
        // unit than minForComma lose the decimal: with minForComma 1,000,000, 5,300 gives "5 kB"
        // but 2,500,000 keeps "2.5 MB".
        if (minForComma == 0 || exp >= expminForComma) {
            return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(unit, exp), pre);
        } else {
            return String.format(Locale.getDefault(), "%d %sB", (int) (bytes / Math.pow(unit, exp)), pre);
        }
    }

    public static long getInterpolatedValueForProgressBytes(int maxProgressBar, int progress) {
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return input * input;
            }
        };
        // Squares the fraction: with max 100 and progress 50, 0.25 × 100 gives 25, truncated to a
        // long.
        return (long) ((float) maxProgressBar * interpolator.getInterpolation((float) progress / (float) maxProgressBar));
    }

    public static long getDesinterpolatedValueForProgressBytes(int maxProgressBar, int progress) {
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return (float) Math.sqrt(input);
            }
        };
        // Square root undoes the mapping above: with max 100 and progress 25, the result is 50.
        return (long) ((float) maxProgressBar * interpolator.getInterpolation((float) progress / (float) maxProgressBar));
    }

}
