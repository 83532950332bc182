/*
 * Stand-in for android-youtube-player (old package com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. Written from this app's callers; only what they use.
 * Nothing is played: the player only calls its listeners back so the screens run.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
