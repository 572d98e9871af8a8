package com.dalmenex.lima.mobile.ui.utils;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the system bars over an anchor view, and tells a listener, which shows or hides
 * the screen's own controls with them.
 */
public class SystemUiHider {

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }

    private static final int HIDE_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;

    private final View anchorView;
    private OnVisibilityChangeListener listener;
    private boolean visible = true;

    private SystemUiHider(View anchorView) {
        this.anchorView = anchorView;
    }

    public static SystemUiHider getInstance(Activity activity, View anchorView) {
        return new SystemUiHider(anchorView);
    }

    /**
     * Lays the content out behind the system bars, so hiding them doesn't move it.
     */
    public void setup() {
        anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        this.listener = listener;
    }

    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        anchorView.setSystemUiVisibility(anchorView.getSystemUiVisibility() | HIDE_FLAGS);
        setVisible(false);
    }

    public void show() {
        anchorView.setSystemUiVisibility(anchorView.getSystemUiVisibility() & ~HIDE_FLAGS);
        setVisible(true);
    }

    public void toggle() {
        if (visible) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Gives the system bars back, as when the screen is left, and the controls with them.
     */
    public void reset() {
        anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setVisible(true);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
        if (listener != null) {
            listener.onVisibilityChange(visible);
        }
    }
}
