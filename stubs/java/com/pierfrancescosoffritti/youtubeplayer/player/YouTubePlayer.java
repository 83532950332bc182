/*
 * Stand-in for android-youtube-player (old package com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. Written from this app's callers; only what they use.
 * Nothing is played: the player only calls its listeners back so the screens run.
 * loadVideo shows the video id on the view; pause has nothing to stop.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        view.showVideo(videoId);
    }

    public void pause() {
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    void release() {
        listeners.clear();
    }
}
