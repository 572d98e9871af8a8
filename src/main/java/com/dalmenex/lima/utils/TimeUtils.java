package com.dalmenex.lima.utils;

import android.annotation.SuppressLint;

public class TimeUtils {

    /**
     * With milliseconds true the value is truncated to whole seconds. The hours field appears only
     * when nonzero and is space-padded: 3725000 ms gives " 1:02:05" and 65000 ms gives "01:05".
     */
    public static String formatDuration(long duration, boolean milliseconds) {
        if (milliseconds)
            duration = duration / 1000;

        long minutes = duration / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        long seconds = duration % 60;

        if (hours != 0)
            return String.format("%2d:%02d:%02d", hours, minutes, seconds);
        else
            return String.format("%02d:%02d", minutes, seconds);
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long duration) {
        return formatDuration(duration, true);
    }
    
    @SuppressLint("DefaultLocale")
    public static int getMinutes(long duration){
        // Here the duration is taken as seconds, so 150 gives 2.
        return (int)(duration / 60);
    }

    /**
     * get Position in percentage of current position from duration
     * @param currentPostion milliseconds
     * @param duration milliseconds
     * @return percentage position
     */
    public static int getProgressPercentage(long currentPostion, long duration) {
        // Both values are truncated to whole seconds first, so 30500 ms of 120000 ms gives
        // 30*100/120 = 25.
        if (duration / 1000 == 0)
            return 0;
        return (int) Math.round(
                ((double) ((int) (currentPostion / 1000) * 100L) / (int) (duration / 1000)));
    }

    /**
     * get current time in milliseconds from progress based on duration
     * @param progress percentage
     * @param duration milliseconds
     * @return time in milliseconds
     */
    public static int progressToTime(int progress, long duration) {
        // Works in whole seconds and returns milliseconds. Progress 25 of 120000 ms gives
        // round(25*120/100.0) = 30, so the result is 30000.
        return (int) Math.round((progress * (duration / 1000)) / 100.0) * 1000;
    }
}
