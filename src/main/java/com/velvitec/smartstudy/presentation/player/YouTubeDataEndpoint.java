/*
 * Wraps one blocking request for the snippet of a video id in an RxJava Single, using the
 * build-time key, and emits the title of the first returned item. A missing body or an empty items
 * array fails the Single with IllegalStateException. The request runs on whatever thread the
 * Single is subscribed on.
 */
package com.velvitec.smartstudy.presentation.player;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.repository.server.rf.RfApi;

import io.reactivex.Single;
import retrofit2.Response;

/**
 * The video title from the video data call (youtube/v3/videos, part "snippet").
 */
public class YouTubeDataEndpoint {

    public static final String YOUTUBE_DATA_API_KEY = BuildConfig.YOUTUBE_KEY;

    public static Single<String> getVideoTitleFromYouTubeDataAPIs(String videoId) {
        return Single.fromCallable(() -> {
            // execute() blocks; getClientYubtube returns the same backend client as every other
            // call.
            Response<JsonObject> response = ApiClient.getClientYubtube().create(RfApi.class)
                    .getvideoStatus("snippet", videoId, YOUTUBE_DATA_API_KEY).execute();
            JsonObject body = response.body();
            if (body == null || body.getAsJsonArray("items") == null || body.getAsJsonArray("items").size() == 0) {
                throw new IllegalStateException("no video data for " + videoId);
            }
            // A missing snippet or title throws here and also ends up as the Single's error.
            return body.getAsJsonArray("items").get(0).getAsJsonObject()
                    .getAsJsonObject("snippet").get("title").getAsString();
        });
    }
}
