/*
 * Sets system UI flags on the given activity's decor view, hiding the status and navigation bars
 * with content laid out beneath them, and later clears them to show the bars again.
 */
package com.velvitec.smartstudy.presentation.player;

import android.app.Activity;
import android.view.View;

/**
 * Hides and restores the status and navigation bars around a full-screen video.
 */
public class FullScreenManager {

    private final Activity context;

    public FullScreenManager(Activity context) {
        this.context = context;
    }

    public void enterFullScreen() {
        View decorView = context.getWindow().getDecorView();
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge. The LAYOUT flags
        // stop content resizing as the bars come and go.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void exitFullScreen() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set above at once.
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
