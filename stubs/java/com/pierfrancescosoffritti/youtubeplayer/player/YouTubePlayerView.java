/*
 * Stand-in for android-youtube-player (old package com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. Written from this app's callers; only what they use.
 * Nothing is played: the player only calls its listeners back so the screens run.
 * A dark FrameLayout saying which video would play. initialize() calls the init listener
 * and then the players' onReady on the main thread.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView videoView;
    private final PlayerUIController playerUIController;
    private final YouTubePlayer player = new YouTubePlayer(this);
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new TextView(context);
        videoView.setTextColor(Color.WHITE);
        videoView.setGravity(Gravity.CENTER);
        videoView.setText("Video player");
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playerUIController = new PlayerUIController(titleView);
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /**
     * handleNetworkEvents is ignored here, and the callbacks come on the next main-thread turn;
     * the library loads a web player and uses that flag to watch for network changes.
     */
    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        mainHandler.post(() -> {
            initListener.onInitSuccess(player);
            player.ready();
        });
    }

    void showVideo(String videoId) {
        videoView.setText("Video " + videoId + "\n(no player here)");
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        if (!fullScreenListeners.contains(listener)) {
            fullScreenListeners.add(listener);
        }
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Nothing in this stub sets fullScreen to true, so this returns at once; the library also
     * resizes the view when it leaves full screen.
     */
    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        player.pause();
    }

    public void release() {
        player.release();
        fullScreenListeners.clear();
    }
}
