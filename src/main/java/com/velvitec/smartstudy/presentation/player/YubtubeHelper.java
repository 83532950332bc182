package com.velvitec.smartstudy.presentation.player;

import android.content.Context;
import android.os.AsyncTask;

import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfClient;
import com.velvitec.smartstudy.utility.Logging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Video id and thumbnail helpers, and the tasks that report feed and video views to the server.
 */
public class YubtubeHelper {

    private static final String TAG = "YubtubeHelper";
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/|/v/|/shorts/)([A-Za-z0-9_-]{11})");

    private Context context;

    public YubtubeHelper(Context context) {
        this.context = context;
    }

    /**
     * The 11-character video id of a video link; a bare id comes back as it is.
     */
    public static String getYoutubeVideoIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url.trim();
    }

    public String extractVideoIdFromUrl(String url) {
        return getYoutubeVideoIdFromUrl(url);
    }

    /**
     * The thumbnail of a video, served by the backend.
     */
    public static String getYoutubeThumbnailUrlFromVideoUrl(String url) {
        return ApiClient.HOST + "/vi/" + getYoutubeVideoIdFromUrl(url) + "/0.jpg";
    }

    /**
     * Counts one view of a feed post (api/feed/viewcounts).
     */
    public static class ViewCount extends AsyncTask<Void, Void, Void> {
        private String header;
        private String feedId;

        public ViewCount(String header, String feedId) {
            this.header = header;
            this.feedId = feedId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                RfClient.getRfApi().rfViewCount(header, feedId).execute();
            } catch (Exception e) {
                Logging.e(TAG, "ViewCount " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Counts one view of a study video (api/video/viewcount). viewCount is the count shown before it.
     */
    public static class SubjectVideoViewCount extends AsyncTask<Void, Void, Void> {
        private String header;
        private String videoId;
        private int viewCount;

        public SubjectVideoViewCount(String header, String videoId, int viewCount) {
            this.header = header;
            this.videoId = videoId;
            this.viewCount = viewCount;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                RfClient.getRfApi().rfVideoViewCount(header, videoId).execute();
                Logging.d(TAG, "SubjectVideoViewCount " + videoId + " was " + viewCount);
            } catch (Exception e) {
                Logging.e(TAG, "SubjectVideoViewCount " + e.getMessage());
            }
            return null;
        }
    }
}
