/*
 * Stand-in for android-youtube-player (old package com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. Written from this app's callers; only what they use.
 * Nothing is played: the player only calls its listeners back so the screens run.
 * Keeps the player controls' settings; the title shows on the view when enabled.
 */
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public class PlayerUIController {
    private final TextView titleView;
    private boolean showVideoTitle = true;
    private boolean showYouTubeButton = true;
    private boolean showMenuButton = true;
    private boolean showCustomAction1;
    private Drawable customAction1Icon;
    private View.OnClickListener customAction1Listener;

    public PlayerUIController(TextView titleView) {
        this.titleView = titleView;
    }

    public void showVideoTitle(boolean show) {
        showVideoTitle = show;
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void showYouTubeButton(boolean show) {
        showYouTubeButton = show;
    }

    public void showMenuButton(boolean show) {
        showMenuButton = show;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener listener) {
        customAction1Icon = icon;
        customAction1Listener = listener;
    }

    public void showCustomAction1(boolean show) {
        showCustomAction1 = show;
    }
}
