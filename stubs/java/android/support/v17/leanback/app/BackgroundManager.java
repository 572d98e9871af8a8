// Stand-in for the Leanback support library (TV UI, not served): one per activity; paints the
// activity's window background.
package android.support.v17.leanback.app;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import java.util.Map;
import java.util.WeakHashMap;

public final class BackgroundManager {
    private static final Map<Activity, BackgroundManager> managers = new WeakHashMap<>();

    private final Activity activity;
    private int color;

    private BackgroundManager(Activity activity) { this.activity = activity; }

    public static synchronized BackgroundManager getInstance(Activity activity) {
        BackgroundManager m = managers.get(activity);
        if (m == null) managers.put(activity, m = new BackgroundManager(activity));
        return m;
    }

    public int getColor() { return color; }

    public void setColor(int color) {
        this.color = color;
        // Paints the window directly; Leanback's manager needs attach(Window) before it paints
        // anything.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
}
