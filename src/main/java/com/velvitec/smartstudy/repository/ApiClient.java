package com.velvitec.smartstudy.repository;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the backend. HOST (no trailing slash) is the server every call, image and
 * download goes to; it is read from the system property "smartstudy.server".
 */
public class ApiClient {

    public static String HOST = System.getProperty("smartstudy.server", "http://localhost:8089");

    private static Retrofit retrofit;

    /**
     * Callbacks run on the main thread, so onResponse may touch views.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized Retrofit getClient() {
        String baseUrl = HOST + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient.Builder().build())
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * The OTP message calls go to the same backend.
     */
    public static Retrofit getClientMsg() {
        return getClient();
    }

    /**
     * The video data calls (youtube/v3/videos) are answered by the same backend here.
     */
    public static Retrofit getClientYubtube() {
        return getClient();
    }
}
